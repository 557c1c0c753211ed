// Stand-in for the channel SDK (com.jyxcluc, the maker's own, not served): channel types from the SDK config.
package com.jyxcluc;

import com.jyxcluc.utility.AppConfig;

public class Extend {
    private static Extend instance;

    public static Extend getInstance() {
        if (instance == null) {
            instance = new Extend();
        }
        return instance;
    }

    public int getChannelType() {
        return Integer.parseInt(AppConfig.getInstance().getConfigValue("channelType"));
    }

    public int getParentChannelType() {
        return Integer.parseInt(AppConfig.getInstance().getConfigValue("parentChannelType"));
    }
}
