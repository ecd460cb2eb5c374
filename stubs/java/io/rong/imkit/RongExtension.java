// Stand-in for the RongCloud IM SDK (io.rong): keeps state in memory; there is no IM cloud here.
package io.rong.imkit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

/**
 * The plugin bar under the input box: one button per plugin of the registered extension modules.
 * Activity and permission requests of a plugin go through the hosting fragment, which hands the
 * results back to {@link #onActivityPluginResult} and {@link #onRequestPermissionResult}.
 */
public class RongExtension extends LinearLayout {
    private IExtensionClickListener mExtensionClickListener;
    private Fragment mFragment;
    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private final Map<Integer, IPluginModule> mActivityRequests = new HashMap<>();
    private final Map<Integer, IPluginModule> mPermissionRequests = new HashMap<>();

    public RongExtension(Context context) {
        this(context, null);
    }

    /**
     * Builds only a row of plugin buttons, with no input box, emoji or voice panel as in the SDK.
     */
    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    public void setExtensionClickListener(IExtensionClickListener listener) {
        mExtensionClickListener = listener;
    }

    public IExtensionClickListener getExtensionClickListener() {
        return mExtensionClickListener;
    }

    /** Sets the conversation and (re)builds the plugin buttons. */
    public void setConversation(Conversation.ConversationType conversationType, String targetId) {
        mConversationType = conversationType;
        mTargetId = targetId;
        removeAllViews();
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            for (final IPluginModule plugin : module.getPluginModules(conversationType)) {
                TextView button = new TextView(getContext());
                button.setText(plugin.obtainTitle(getContext()));
                button.setGravity(Gravity.CENTER);
                button.setPadding(size / 4, size / 4, size / 4, size / 4);
                Drawable icon = plugin.obtainDrawable(getContext());
                if (icon != null) {
                    icon.setBounds(0, 0, size, size);
                    button.setCompoundDrawables(null, icon, null, null);
                }
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        plugin.onClick(mFragment, RongExtension.this);
                    }
                });
                addView(button);
            }
        }
    }

    public Conversation.ConversationType getConversationType() {
        return mConversationType;
    }

    public String getTargetId() {
        return mTargetId;
    }

    /**
     * Passes the request code to the fragment unchanged and keys the plugin by that code alone, so
     * a later plugin using the same code replaces the earlier one.
     */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule pluginModule) {
        mActivityRequests.put(requestCode, pluginModule);
        mFragment.startActivityForResult(intent, requestCode);
    }

    public void requestPermissionForPluginResult(String[] permissions, int requestCode, IPluginModule pluginModule) {
        mPermissionRequests.put(requestCode, pluginModule);
        mFragment.requestPermissions(permissions, requestCode);
    }

    public void showRequestPermissionFailedAlter(String content) {
        new AlertDialog.Builder(getContext()).setMessage(content).setPositiveButton(android.R.string.ok, null).show();
    }

    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        IPluginModule plugin = mActivityRequests.remove(requestCode);
        if (plugin != null) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    public boolean onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        IPluginModule plugin = mPermissionRequests.remove(requestCode);
        if (plugin instanceof IPluginRequestPermissionResultCallback) {
            return ((IPluginRequestPermissionResultCallback) plugin)
                    .onRequestPermissionResult(mFragment, this, requestCode, permissions, grantResults);
        }
        return false;
    }
}
