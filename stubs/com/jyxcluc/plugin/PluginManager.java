// Stand-in for the channel SDK's plug-in registry (com.jyxcluc, the maker's own, not served).
package com.jyxcluc.plugin;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PluginManager {
    private static PluginManager instance;
    private final HashMap<String, List<IPlugin>> plugins = new HashMap<>();

    public static PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    /** Creates each comma-separated IPluginInit class and lets it register its plug-ins. */
    public void loadPlugins(String initClasses) {
        plugins.clear();
        for (String name : initClasses.split(",")) {
            try {
                ((IPluginInit) Class.forName(name.trim()).newInstance()).registerPlugins(this);
            } catch (ReflectiveOperationException e) {
                Log.e("PluginManager", "cannot load " + name, e);
            }
        }
    }

    public void registerPlugin(String node, IPlugin plugin) {
        plugins.computeIfAbsent(node, k -> new ArrayList<>()).add(plugin);
    }

    public void callPlugin(String node, Object... objects) {
        List<IPlugin> list = plugins.get(node);
        if (list != null) {
            for (IPlugin plugin : list) {
                plugin.callPlugin(objects);
            }
        }
    }
}
