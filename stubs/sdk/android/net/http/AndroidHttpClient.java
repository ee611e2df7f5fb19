// Stand-in for Android's legacy android.net.http.AndroidHttpClient, which the API 35 jar no
// longer carries: hands each request on to Apache httpclient 4.5.
package android.net.http;

import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

import java.io.IOException;

public final class AndroidHttpClient {
    private static final String TAG = "AndroidHttpClient";

    private final CloseableHttpClient client;

    private AndroidHttpClient(CloseableHttpClient client) {
        this.client = client;
    }

    public static AndroidHttpClient newInstance(String userAgent) {
        Log.i(TAG, "newInstance userAgent=\"" + userAgent + "\"");
        // Plain http only (HttpUtils sends https elsewhere), given here rather than left to the
        // builder: httpclient's own SSL factory cannot start where the Android jar's older copies
        // of org.apache.http.conn.ssl are loaded first (as under Robolectric).
        Registry<ConnectionSocketFactory> registry = RegistryBuilder.<ConnectionSocketFactory>create()
                .register("http", PlainConnectionSocketFactory.getSocketFactory())
                .build();
        return new AndroidHttpClient(HttpClients.custom()
                .setUserAgent(userAgent)
                .setConnectionManager(new PoolingHttpClientConnectionManager(registry))
                .build());
    }

    public HttpResponse execute(HttpUriRequest request) throws IOException {
        Log.i(TAG, "execute " + request.getMethod() + " " + request.getURI());
        HttpResponse response = client.execute(request);
        Log.i(TAG, "response " + response.getStatusLine() + " for " + request.getURI());
        return response;
    }

    public void close() {
        try {
            client.close();
        } catch (IOException e) {
            Log.w(TAG, "close failed", e);
        }
    }
}
