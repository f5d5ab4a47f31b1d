/*
 * Sends one blocking HTTP request over HttpURLConnection and returns the status, message and body
 * in a response object created by reflection. execute sets timeouts, method and headers, connects,
 * and writes any body as UTF-8. It reads the body only for status 200, then closes each stream it
 * opened, and the connection, in finally. The one-argument form fills a DefaultHttpResponse.
 */
package com.pridalio.android.http;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.util.Map;

import app.support.Preconditions;

public class HttpClient {
    @WorkerThread
    public static HttpResponse execute(@NonNull HttpRequest request) throws IOException {
        return execute(request, DefaultHttpResponse.class);
    }

    @NonNull
    @WorkerThread
    public static <T extends HttpResponse> T execute(
            @NonNull HttpRequest request, @NonNull Class<T> cls) throws IOException {
        // Fails fast on the main thread, since connecting and reading both block.
        Preconditions.checkNotMainThread(
                HttpClient.class.getCanonicalName() + "#execute(HttpRequest, Class<T>) method should be called from the worker thread");
        Preconditions.checkNotNull(request, "request cannot be null");

        HttpURLConnection conn = null;
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader reader = null;
        OutputStream os = null;
        OutputStreamWriter osw = null;
        BufferedWriter writer = null;
        try {
            conn = (HttpURLConnection) request.getUrl().openConnection();
            conn.setReadTimeout(request.getReadTimeout());
            conn.setConnectTimeout(request.getConnectTimeout());
            conn.setRequestMethod(request.getMethod());
            conn.setDoInput(true);

            // Only a POST request is set up for output here; other methods keep doOutput at its
            // default.
            if (HttpMethod.POST.equals(request.getMethod())) {
                conn.setDoOutput(true);
            }

            Map<String, String> headers = request.getHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            // Method and headers are set before connect because the connection accepts no request
            // properties once it is connected.
            conn.connect();

            String body = request.getBody();
            if (body != null) {
                os = conn.getOutputStream();
                if (os != null) {
                    // The body is encoded with HttpRequest.CHARSET, UTF-8, and flush pushes the
                    // buffered characters out before the response is read.
                    osw = new OutputStreamWriter(os, HttpRequest.CHARSET);
                    writer = new BufferedWriter(osw);
                    writer.write(body);
                    writer.flush();
                }
            }

            String responseBody = null;
            // Blocks until the status line has arrived.
            int responseCode = conn.getResponseCode();
            String responseMessage = conn.getResponseMessage();
            // Any other status, such as 404 or 500, leaves the body null, and the error stream is
            // not read.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                if (is != null) {
                    // The reader uses the platform default charset, unlike the UTF-8 writer above.
                    isr = new InputStreamReader(is);
                    reader = new BufferedReader(isr);
                    StringBuilder sb = new StringBuilder();
                    int ch;
                    // Read character by character so line terminators are kept as sent.
                    // For example, "a\nb" stays "a\nb".
                    while ((ch = reader.read()) != -1) {
                        sb.append((char) ch);
                    }
                    responseBody = sb.toString();
                }
            }

            T client;
            try {
                // cls needs an accessible no-argument constructor; any failure creating or filling
                // the instance is rethrown as IllegalStateException.
                client = cls.newInstance();
                client.setCode(responseCode);
                client.setMessage(responseMessage);
                client.setBody(responseBody);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }

            return client;
        } finally {
            // Each resource is closed separately, readers before their streams, so a failing close
            // is printed and the rest still close.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (osw != null) {
                try {
                    osw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // disconnect comes last, after every stream on the connection has been closed.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

}
