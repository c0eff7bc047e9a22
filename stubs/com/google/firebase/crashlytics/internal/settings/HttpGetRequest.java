// Stand-in for Firebase Crashlytics' HTTP GET request (Crashlytics is not served).
package com.google.firebase.crashlytics.internal.settings;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class HttpGetRequest {
    public final HashMap<String, String> headers = new HashMap<>();
    private final Map<String, String> queryParams;
    private final String url;

    public HttpGetRequest(Map<String, String> queryParams, String url) {
        this.queryParams = queryParams;
        this.url = url;
    }

    /** Sends the request and gives the status code and body. */
    public Response execute() throws IOException {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        // No timeouts are set, so a silent server blocks this call; Crashlytics sets ten-second
        // connect and read timeouts.
        HttpURLConnection connection = (HttpURLConnection) new URL(builder.build().toString()).openConnection();
        try {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
            int code = connection.getResponseCode();
            // Codes of 400 and up give the error body here, where Crashlytics reads
            // getInputStream, which throws IOException for them.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
                in.close();
            }
            return new Response(code, body.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }

    public static class Response {
        public final int code;
        public final String body;

        public Response(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }
}
