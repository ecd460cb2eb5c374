// Stand-in for the RongCloud IM SDK (io.rong): keeps state in memory; there is no IM cloud here.
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.IExtensionClickListener;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One conversation: the message list (through onResolveAdapter), an input box with 发送, and the
 * plugin bar. The conversation comes from the hosting activity's intent data
 * rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=&lt;id&gt;.
 */
public class ConversationFragment extends Fragment {
    private Conversation.ConversationType mConversationType = Conversation.ConversationType.PRIVATE;
    private String mTargetId;
    private MessageListAdapter mAdapter;
    private ListView mListView;
    private RongExtension mExtension;
    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        Uri data = requireActivity().getIntent().getData();
        if (data != null) {
            mTargetId = data.getQueryParameter("targetId");
            for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
                if (type.getName().equalsIgnoreCase(data.getLastPathSegment())) {
                    mConversationType = type;
                }
            }
        }

        mAdapter = onResolveAdapter(context);
        mListView = new ListView(context);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                if (listener != null) {
                    listener.onMessageClick(view.getContext(), view, mAdapter.getItem(position).getMessage());
                }
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                return listener != null && listener.onMessageLongClick(view.getContext(), view, mAdapter.getItem(position).getMessage());
            }
        });

        // A bare EditText and 发送 button stand in for the input area; in the SDK that input box
        // lives inside RongExtension, together with the voice and emoji switches.
        final EditText input = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (!text.trim().isEmpty()) {
                    send(TextMessage.obtain(text));
                    input.setText("");
                }
            }
        });
        LinearLayout inputBar = new LinearLayout(context);
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputBar.addView(send);

        mExtension = new RongExtension(context);
        mExtension.setFragment(this);
        mExtension.setExtensionClickListener(new IExtensionClickListener() {
            @Override
            public void onImageResult(LinkedHashMap<String, Integer> selectedMedias, boolean sendOrigin) {
                for (String key : selectedMedias.keySet()) {
                    send(ImageMessage.obtain(key.startsWith("/") ? Uri.fromFile(new File(key)) : Uri.parse(key), sendOrigin));
                }
            }
        });
        mExtension.setConversation(mConversationType, mTargetId);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(mExtension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private void send(MessageContent content) {
        RongIM.getInstance().sendMessage(Message.obtain(mTargetId, mConversationType, content));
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

    /**
     * Each change rebuilds the whole list from every stored message and clears the unread status.
     * The SDK's fragment instead loads history page by page as the user scrolls up.
     */
    private void refresh() {
        if (mAdapter == null) {
            return;
        }
        List<UIMessage> list = new ArrayList<>();
        for (Message message : RongIMClient.getInstance().getMessages(mConversationType, mTargetId)) {
            list.add(UIMessage.obtain(message));
        }
        mAdapter.clear();
        mAdapter.addCollection(list);
        mAdapter.notifyDataSetChanged();
        mListView.setSelection(mAdapter.getCount() - 1);
        RongIMClient.getInstance().clearMessagesUnreadStatus(mConversationType, mTargetId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mExtension.onActivityPluginResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mExtension.onRequestPermissionResult(requestCode, permissions, grantResults);
    }
}
