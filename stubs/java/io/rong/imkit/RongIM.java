// Stand-in for the RongCloud IM SDK (io.rong): keeps state in memory; there is no IM cloud here.
package io.rong.imkit;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The kit: user info cache, sending, unread observers and the rong:// screens of the app.
 * Conversations are opened as ACTION_VIEW of rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=..&amp;title=..
 * and the list as rong://&lt;package&gt;/conversationlist?&lt;type&gt;=&lt;bool&gt;..; the app's manifest maps them.
 */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static final List<Class<? extends MessageContent>> messageTypes = new CopyOnWriteArrayList<>();
    private static ConversationClickListener conversationClickListener;

    private final Map<String, UserInfo> userInfoCache = Collections.synchronizedMap(new HashMap<String, UserInfo>());
    private final List<UnreadEntry> unreadObservers = new CopyOnWriteArrayList<>();
    private UserInfo currentUserInfo;
    private boolean messageAttachedUserInfo;
    private OnSendMessageListener sendMessageListener;

    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode sentMessageErrorCode);
    }

    /**
     * Has a single constant, unlike the SDK's list of error codes.
     */
    public enum SentMessageErrorCode { UNKNOWN }

    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    private static final class UnreadEntry {
        final IUnReadMessageObserver observer;
        final Conversation.ConversationType[] types;
        int last;

        UnreadEntry(IUnReadMessageObserver observer, Conversation.ConversationType[] types) {
            this.observer = observer;
            this.types = types;
        }
    }

    private RongIM() {
        RongIMClient.getInstance().addChangeListener(new Runnable() {
            @Override
            public void run() {
                for (UnreadEntry entry : unreadObservers) {
                    int count = RongIMClient.getInstance().getUnreadCount(entry.types);
                    if (count != entry.last) {
                        entry.last = count;
                        entry.observer.onCountChanged(count);
                    }
                }
            }
        });
    }

    /**
     * Does nothing, and the overload below is empty too; no SDK is set up.
     */
    public static void init(Context context) {
    }

    public static void init(Application application, String appKey) {
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        if (!messageTypes.contains(type)) {
            messageTypes.add(type);
        }
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, callback);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null) {
            userInfoCache.put(userInfo.getUserId(), userInfo);
            RongIMClient.getInstance().notifyChanged();
        }
    }

    /**
     * Returns only cached entries; no provider is asked, so an unknown id gives null.
     */
    public UserInfo getUserInfo(String userId) {
        return userInfoCache.get(userId);
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        refreshUserInfoCache(userInfo);
    }

    public void setMessageAttachedUserInfo(boolean state) {
        messageAttachedUserInfo = state;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    /**
     * Passes the message through OnSendMessageListener.onSend (a null result cancels it), marks it
     * sent by the current user, stores it, then posts onSent(message, null).
     */
    public void sendMessage(Message message) {
        final OnSendMessageListener listener = sendMessageListener;
        final Message m = listener == null ? message : listener.onSend(message);
        if (m == null) {
            return;
        }
        m.setMessageDirection(Message.MessageDirection.SEND);
        m.setSenderUserId(RongIMClient.getInstance().getCurrentUserId());
        if (messageAttachedUserInfo && currentUserInfo != null && m.getContent() != null) {
            m.getContent().setUserInfo(currentUserInfo);
        }
        m.setSentStatus(Message.SentStatus.SENT);
        // Nothing is transmitted; the message is only inserted into the in-memory client store.
        RongIMClient.getInstance().insertMessage(m);
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onSent(m, null);
                }
            });
        }
    }

    public void startConversation(Context context, Conversation.ConversationType conversationType, String targetId, String title, Bundle bundle) {
        Uri uri = new Uri.Builder().scheme("rong").authority(context.getPackageName())
                .appendPath("conversation").appendPath(conversationType.getName())
                .appendQueryParameter("targetId", targetId == null ? "" : targetId)
                .appendQueryParameter("title", title == null ? "" : title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        start(context, intent);
    }

    public void startConversationList(Context context, Map<String, Boolean> supportedConversation) {
        Uri.Builder builder = new Uri.Builder().scheme("rong").authority(context.getPackageName())
                .appendPath("conversationlist");
        if (supportedConversation != null) {
            for (Map.Entry<String, Boolean> entry : supportedConversation.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        start(context, new Intent(Intent.ACTION_VIEW, builder.build()));
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback) {
        RongIMClient.getInstance().getConversationList(callback);
    }

    /** Posts the current unread count of the given types at once, and again whenever it changes. */
    public void addUnReadMessageCountChangedObserver(final IUnReadMessageObserver observer, Conversation.ConversationType... conversationTypes) {
        final UnreadEntry entry = new UnreadEntry(observer, conversationTypes);
        final int count = RongIMClient.getInstance().getUnreadCount(conversationTypes);
        entry.last = count;
        unreadObservers.add(entry);
        post(new Runnable() {
            @Override
            public void run() {
                observer.onCountChanged(count);
            }
        });
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        for (UnreadEntry entry : unreadObservers) {
            if (entry.observer == observer) {
                unreadObservers.remove(entry);
            }
        }
    }

    private static void start(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
