/*
 * Extends the IMKit message list so the status text on each message shows its read state. The text
 * is hidden for received messages, shows "未读" (unread) for sent messages in SENT state and "已读"
 * (read) for sent messages in READ state. Any other send state keeps whatever super.bindView set.
 */
package com.haibin.spaceman.rongyun;

import android.content.Context;
import android.view.View;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.Message;

public class MyMessageListAdapter extends MessageListAdapter {
    public MyMessageListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindView(View v, int position, UIMessage data) {
        // super runs first, so the changes below override the status view it binds.
        super.bindView(v, position, data);
        if (data != null) {
            // The holder is taken from the view tag. If none is set, the row stays exactly as
            // super bound it.
            ViewHolder holder = (ViewHolder) v.getTag();
            if (holder != null) {
                if (data.getMessageDirection().equals(Message.MessageDirection.RECEIVE)) {
                    //设置收到消息的已读未读属性隐藏
                    holder.sentStatus.setVisibility(View.GONE);
                } else {
                    //设置发出消息的已读未读属性显示
                    if (data.getSentStatus() == Message.SentStatus.SENT) {
                        //设置文字
                        holder.sentStatus.setText("未读");
                        holder.sentStatus.setVisibility(View.VISIBLE);
                    } else if (data.getSentStatus() == Message.SentStatus.READ) {
                        //设置文字
                        holder.sentStatus.setText("已读");
                        holder.sentStatus.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
