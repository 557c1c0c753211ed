// Stand-in for the channel SDK's plug-in entry (com.jyxcluc, the maker's own, not served).
package com.jyxcluc.plugin;

public interface IPluginInit {
    void registerPlugins(PluginManager pm);
}
