/*
 * Sends requests with HttpURLConnection. post builds a URL-encoded UTF-8 form from a map and
 * returns the response body as text. The static request method does the connection work for both
 * POST and GET, and StartActivity also calls it directly to download images. post reports every
 * IOException as null, while request lets IOException reach its caller.
 */
package com.vallarex.general.net;

import com.vallarex.framework.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 通过 HttpURLConnection 发送表单请求
 */
public class HttpHelper {

    private static HttpHelper instance;

    public static synchronized HttpHelper getInstance() {
        if (instance == null) {
            instance = new HttpHelper();
        }
        return instance;
    }

    /**
     * UTF-8 表单 POST
     * @return 响应内容，HTTP 200 以外或出错时为 null
     */
    public String post(String url, Map<String, String> params) {
        try {
            StringBuilder body = new StringBuilder();
            // Pairs are joined in the map's own iteration order, so {method=a b} gives method=a+b.
            // A null key or value makes URLEncoder throw NullPointerException, which the
            // IOException catch below does not handle.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            // An empty map still sends a POST, with an empty body, because the form array is never
            // null here.
            byte[] response = request(url, body.toString().getBytes("UTF-8"));
            return response == null ? null : new String(response, "UTF-8");
        } catch (IOException e) {
            LogUtil.error(" http post errors :" + url + "---" + e);
            return null;
        }
    }

    /**
     * form 为 null 时发送 GET，否则以表单 POST
     * @return 响应内容，HTTP 200 以外为 null
     */
    public static byte[] request(String url, byte[] form) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Connect and read limits are 15 s each; exceeding either throws
            // SocketTimeoutException, which is an IOException.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // Without a form, the connection keeps its default GET method.
            if (form != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // The body must be written before getResponseCode, because asking for the code
                // sends the request.
                OutputStream out = conn.getOutputStream();
                out.write(form);
                out.close();
            }
            // Any other status, including other 2xx codes, gives null, and the error body is not
            // read.
            if (conn.getResponseCode() != 200) {
                LogUtil.error(" http errors :" + url + "---" + conn.getResponseCode());
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } finally {
            // Runs on every exit path, including the null return and thrown exceptions.
            conn.disconnect();
        }
    }
}
