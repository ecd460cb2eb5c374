// Stand-in for the RongCloud IM SDK (io.rong): keeps state in memory; there is no IM cloud here.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The connection and the message store. connect() accepts any non-empty token and takes the token
 * itself as the user id. Conversations and messages live in memory until logout().
 */
public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    private String currentUserId;
    private int nextMessageId = 1;
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new LinkedHashMap<>();
    private final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();

    public enum ErrorCode {
        UNKNOWN("unknown error");

        private final String message;

        ErrorCode(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Posts onTokenIncorrect() for a null or blank token, else remembers the token as the user id and posts onSuccess(it). */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        final boolean ok = token != null && !token.trim().isEmpty();
        if (ok) {
            synchronized (INSTANCE) {
                INSTANCE.currentUserId = token;
            }
        }
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (ok) {
                        callback.onSuccess(token);
                    } else {
                        callback.onTokenIncorrect();
                    }
                }
            });
        }
        return INSTANCE;
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    /** Forgets the current user and that user's conversations. */
    public void logout() {
        synchronized (this) {
            currentUserId = null;
            conversations.clear();
            messages.clear();
        }
        notifyChanged();
    }

    /** Posts the conversations, the one with the latest message first. */
    public void getConversationList(final ResultCallback<List<Conversation>> callback) {
        final List<Conversation> list;
        synchronized (this) {
            list = new ArrayList<>(conversations.values());
        }
        Collections.reverse(list);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(list);
            }
        });
    }

    /** The stored messages of one conversation, oldest first. */
    public synchronized List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    /** Stores a message in its conversation (created on first use); a RECEIVE message counts as unread. */
    public Message insertMessage(Message message) {
        synchronized (this) {
            String key = key(message.getConversationType(), message.getTargetId());
            Conversation conversation = conversations.remove(key);
            if (conversation == null) {
                conversation = new Conversation(message.getConversationType(), message.getTargetId());
                messages.put(key, new ArrayList<Message>());
            }
            conversations.put(key, conversation);
            if (message.getSentTime() == 0) {
                message.setSentTime(System.currentTimeMillis());
            }
            message.setMessageId(nextMessageId++);
            messages.get(key).add(message);
            conversation.setLatestMessage(message.getContent());
            conversation.setSentTime(message.getSentTime());
            if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
            }
        }
        notifyChanged();
        return message;
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        synchronized (this) {
            Conversation conversation = conversations.get(key(type, targetId));
            if (conversation == null || conversation.getUnreadMessageCount() == 0) {
                return;
            }
            conversation.setUnreadMessageCount(0);
        }
        notifyChanged();
    }

    /** Unread messages in conversations of the given types (all types when none is given). */
    public synchronized int getUnreadCount(Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = types == null || types.length == 0
                ? Arrays.asList(Conversation.ConversationType.values()) : Arrays.asList(types);
        int count = 0;
        for (Conversation conversation : conversations.values()) {
            if (wanted.contains(conversation.getConversationType())) {
                count += conversation.getUnreadMessageCount();
            }
        }
        return count;
    }

    /** The listener runs on the main thread after any change of the store or the user info cache. */
    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    public void notifyChanged() {
        post(new Runnable() {
            @Override
            public void run() {
                for (Runnable listener : changeListeners) {
                    listener.run();
                }
            }
        });
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return (type == null ? "" : type.getName()) + ":" + targetId;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
