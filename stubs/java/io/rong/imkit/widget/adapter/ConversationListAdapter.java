// Stand-in for the RongCloud IM SDK (io.rong): keeps state in memory; there is no IM cloud here.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** One row per conversation: title (with the unread count) and the latest message. */
public class ConversationListAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<UIConversation> mList = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        mContext = context;
    }

    public void clear() {
        mList.clear();
    }

    public void addCollection(Collection<UIConversation> collection) {
        mList.addAll(collection);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : newView(mContext, position, parent);
        bindView(v, position, getItem(position));
        return v;
    }

    /**
     * Each row is only a bold title and one line of latest content. The SDK's adapter also shows
     * the portrait and the time of the last message.
     */
    protected View newView(Context context, int position, ViewGroup group) {
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setTextSize(16);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        TextView latest = new TextView(context);
        latest.setSingleLine(true);
        layout.addView(title);
        layout.addView(latest);
        return layout;
    }

    protected void bindView(View v, int position, UIConversation data) {
        LinearLayout layout = (LinearLayout) v;
        int unread = data.getUnReadMessageCount();
        ((TextView) layout.getChildAt(0)).setText(data.getUIConversationTitle() + (unread > 0 ? " (" + unread + ")" : ""));
        MessageContent content = data.getMessageContent();
        ((TextView) layout.getChildAt(1)).setText(content instanceof TextMessage ? ((TextMessage) content).getContent()
                : content instanceof ImageMessage ? "[图片]" : content == null ? "" : "[消息]");
    }
}
