// Stand-in for the RongCloud IM SDK (io.rong): keeps state in memory; there is no IM cloud here.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The messages of a conversation: sender name, text or image, and a sent-status line (hidden here). */
public class MessageListAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<UIMessage> mList = new ArrayList<>();

    public static class ViewHolder {
        public LinearLayout layout;
        public TextView nameView;
        public TextView contentView;
        public ImageView imageView;
        public TextView sentStatus;
    }

    public MessageListAdapter(Context context) {
        mContext = context;
    }

    public void clear() {
        mList.clear();
    }

    public void addCollection(Collection<UIMessage> collection) {
        mList.addAll(collection);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mList.get(position).getMessage().getMessageId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : newView(mContext, position, parent);
        bindView(v, position, getItem(position));
        return v;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        ViewHolder holder = new ViewHolder();
        holder.layout = new LinearLayout(context);
        holder.layout.setOrientation(LinearLayout.VERTICAL);
        holder.layout.setPadding(pad, pad, pad, pad);
        holder.nameView = new TextView(context);
        holder.nameView.setTextSize(12);
        holder.contentView = new TextView(context);
        holder.contentView.setTextSize(16);
        holder.imageView = new ImageView(context);
        holder.imageView.setAdjustViewBounds(true);
        holder.imageView.setMaxHeight(pad * 20);
        holder.imageView.setMaxWidth(pad * 20);
        holder.sentStatus = new TextView(context);
        holder.sentStatus.setTextSize(10);
        holder.layout.addView(holder.nameView);
        holder.layout.addView(holder.contentView);
        holder.layout.addView(holder.imageView);
        holder.layout.addView(holder.sentStatus);
        holder.layout.setTag(holder);
        return holder.layout;
    }

    protected void bindView(View v, int position, final UIMessage data) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Each message is only a vertical stack of name, content, image and status text in this
        // stub, aligned right when sent; IMKit's adapter draws portraits, bubbles and a layout per
        // message type.
        holder.layout.setGravity(data.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START);
        final UserInfo user = RongIM.getInstance().getUserInfo(data.getSenderUserId());
        holder.nameView.setText(user != null && user.getName() != null ? user.getName()
                : data.getSenderUserId() == null ? "" : data.getSenderUserId());
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                if (listener != null) {
                    listener.onUserPortraitClick(view.getContext(), data.getConversationType(), user, data.getTargetId());
                }
            }
        });
        holder.nameView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                return listener != null
                        && listener.onUserPortraitLongClick(view.getContext(), data.getConversationType(), user, data.getTargetId());
            }
        });
        MessageContent content = data.getContent();
        boolean image = content instanceof ImageMessage;
        holder.imageView.setVisibility(image ? View.VISIBLE : View.GONE);
        holder.contentView.setVisibility(image ? View.GONE : View.VISIBLE);
        if (image) {
            Glide.with(holder.imageView).load(((ImageMessage) content).getLocalUri()).into(holder.imageView);
        } else if (content instanceof TextMessage) {
            holder.contentView.setText(((TextMessage) content).getContent());
        } else {
            MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
            holder.contentView.setText("[" + (tag == null ? "?" : tag.value()) + "]");
        }
        // The sent-status line is always hidden in this stub, whereas IMKit's adapter shows
        // whether a sent message is still sending or has failed.
        holder.sentStatus.setVisibility(View.GONE);
    }
}
