/*
 * Subclasses the RongCloud IM conversation-list adapter. It keeps the parent's row creation,
 * overrides row binding with an empty body, and uses each position as its item id.
 */
package com.haibin.spaceman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

public class SubConversationListAdapter extends ConversationListAdapter {
    Context mContext;
    LayoutInflater mInflater;

    public SubConversationListAdapter(Context context) {
        super(context);
        mContext=context;
        mInflater=LayoutInflater.from(context);
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {

    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever its place in the list changes.
        return position;
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {

        return super.newView(context, position, group);
    }
}
