// Stand-in for the RongCloud IM SDK (io.rong): keeps state in memory; there is no IM cloud here.
package io.rong.imkit.model;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class UIConversation {
    private final Conversation conversation;
    private final String title;

    private UIConversation(Conversation conversation, String title) {
        this.conversation = conversation;
        this.title = title;
    }

    /** The title is the target's name from RongIM's user info cache, else the target id. */
    public static UIConversation obtain(Conversation conversation) {
        UserInfo user = RongIM.getInstance().getUserInfo(conversation.getTargetId());
        boolean named = user != null && user.getName() != null && !user.getName().isEmpty();
        return new UIConversation(conversation, named ? user.getName() : conversation.getTargetId());
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getUIConversationTitle() {
        return title;
    }

    public int getUnReadMessageCount() {
        return conversation.getUnreadMessageCount();
    }

    public MessageContent getMessageContent() {
        return conversation.getLatestMessage();
    }
}
