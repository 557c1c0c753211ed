// Stand-in for the channel SDK's server client (com.jyxcluc, the maker's own, not served):
// POSTs the params as JSON to the configured baseUrl + path and returns the reply's "data".
package com.jyxcluc.net;

import android.app.Activity;

import com.jyxcluc.utility.AppConfig;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONObject;

public class Connect {
    private static Connect instance;

    public static Connect getInstance() {
        if (instance == null) {
            instance = new Connect();
        }
        return instance;
    }

    public ApiResult<JSONObject> extramsNetApi(Activity activity, String path, HashMap<String, Object> params) throws Exception {
        URL url = new URL(AppConfig.getInstance().getConfigValue("baseUrl") + path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(new JSONObject(params).toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = conn.getInputStream()) {
                String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                return new ApiResult<>(new JSONObject(reply).optJSONObject("data"));
            }
        } finally {
            conn.disconnect();
        }
    }
}
