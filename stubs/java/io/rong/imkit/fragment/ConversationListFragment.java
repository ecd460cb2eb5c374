// Stand-in for the RongCloud IM SDK (io.rong): keeps state in memory; there is no IM cloud here.
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/** Lists the in-memory conversations; tapping one starts it through RongIM.startConversation. */
public class ConversationListFragment extends Fragment {
    private ConversationListAdapter mAdapter;
    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public ConversationListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAdapter = new ConversationListAdapter(requireContext());
        ListView list = new ListView(requireContext());
        list.setAdapter(mAdapter);
        // Only taps on items are handled here. The SDK's list also answers a long press with
        // options such as pinning or removing the conversation.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UIConversation item = mAdapter.getItem(position);
                RongIM.getInstance().startConversation(requireActivity(), item.getConversationType(),
                        item.getConversationTargetId(), item.getUIConversationTitle(), null);
            }
        });
        return list;
    }

    @Override
    public void onStart() {
        super.onStart();
        RongIMClient.getInstance().addChangeListener(mRefresh);
        refresh();
    }

    @Override
    public void onStop() {
        RongIMClient.getInstance().removeChangeListener(mRefresh);
        super.onStop();
    }

    private void refresh() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (mAdapter == null || !isAdded()) {
                    return;
                }
                List<UIConversation> list = new ArrayList<>();
                for (Conversation conversation : conversations) {
                    list.add(UIConversation.obtain(conversation));
                }
                mAdapter.clear();
                mAdapter.addCollection(list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
