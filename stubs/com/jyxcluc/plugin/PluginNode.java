// Stand-in for the channel SDK's plug-in nodes (com.jyxcluc, the maker's own, not served).
package com.jyxcluc.plugin;

public class PluginNode {
    public static final String SET_GAME_ROLE = "setGameRole";
}
