// Stand-in for the channel SDK's plug-in interface (com.jyxcluc, the maker's own, not served).
package com.jyxcluc.plugin;

public interface IPlugin {
    void callPlugin(Object... objects);
}
