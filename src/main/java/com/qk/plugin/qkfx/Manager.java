/*
 * Registers one plugin at startup: a new SetGameRolePlugin bound to the PluginManager's
 * PluginNode.SET_GAME_ROLE node, logging the call first.
 */
package com.qk.plugin.qkfx;

import android.util.Log;

import com.jyxcluc.plugin.IPluginInit;
import com.jyxcluc.plugin.PluginManager;
import com.jyxcluc.plugin.PluginNode;

public class Manager implements IPluginInit {

	public static final String TAG = "plugin.qkfx";
    @Override
    public void registerPlugins(PluginManager pm) {
		Log.d(TAG, "registerPlugins");

		pm.registerPlugin(PluginNode.SET_GAME_ROLE, new SetGameRolePlugin());
    }
}
