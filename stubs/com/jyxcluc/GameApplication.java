// Stand-in for the channel SDK (com.jyxcluc, the maker's own, not served): the host's Application,
// which loads the SDK config and registers the plug-ins that it names.
package com.jyxcluc;

import android.app.Application;

import com.jyxcluc.plugin.PluginManager;
import com.jyxcluc.utility.AppConfig;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.getInstance().load(this);
        PluginManager.getInstance().loadPlugins(AppConfig.getInstance().getConfigValue("pluginInits"));
    }
}
