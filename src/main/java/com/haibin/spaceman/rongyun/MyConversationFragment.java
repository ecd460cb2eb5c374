/*
 * Makes the IMKit conversation screen build its message list with MyMessageListAdapter, so that
 * adapter's read/unread labels appear there.
 */
package com.haibin.spaceman.rongyun;

import android.content.Context;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.adapter.MessageListAdapter;

public class MyConversationFragment extends ConversationFragment {
    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        return new MyMessageListAdapter(context);
    }
}
