/*
 * Replaces the default plugin list for every conversation type with exactly two entries, the
 * picture plugin and then the camera plugin.
 */
package com.haibin.spaceman.rongyun;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class MyExtensionMoudle extends DefaultExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> list = super.getPluginModules(conversationType);
        // Clearing the list returned by super drops every default plugin, so only the two added
        // below are shown.
        list.clear();
        //自定义我们的插件
        list.add(new MyImagePlugin());
        list.add(new TakePhotoPlugin());
        return list;
    }
}
