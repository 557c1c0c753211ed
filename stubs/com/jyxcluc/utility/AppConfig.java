// Stand-in for the channel SDK's config (com.jyxcluc, the maker's own, not served):
// key=value pairs from assets/jyxcluc_config.properties.
package com.jyxcluc.utility;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class AppConfig {
    private static AppConfig instance;
    private final Properties config = new Properties();

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public void load(Context context) {
        try (InputStream in = context.getAssets().open("jyxcluc_config.properties")) {
            config.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("AppConfig", "no SDK config", e);
        }
    }

    /** The value, or "" when the config has none. */
    public String getConfigValue(String key) {
        return config.getProperty(key, "");
    }

    public void setConfigValue(String key, String value) {
        config.setProperty(key, value);
    }
}
