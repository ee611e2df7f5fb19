// Stand-in for Android's legacy android.net.http.AndroidHttpClient, which the API 35 jar no
// longer carries: hands each request on to Apache httpclient 4.5.
package android.net.http;

import android.util.Log;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class AndroidHttpClient {
    private static final String TAG = "AndroidHttpClient";

    private final CloseableHttpClient client;

    private AndroidHttpClient(CloseableHttpClient client) {
        this.client = client;
    }

    public static AndroidHttpClient newInstance(String userAgent) {
        Log.i(TAG, "newInstance userAgent=\"" + userAgent + "\"");
        // The socket factories are given here rather than left to the builder: httpclient's own
        // SSLConnectionSocketFactory cannot start where the Android jar's older copies of
        // org.apache.http.conn.ssl are loaded first (as under Robolectric).
        Registry<ConnectionSocketFactory> registry = RegistryBuilder.<ConnectionSocketFactory>create()
                .register("http", PlainConnectionSocketFactory.getSocketFactory())
                .register("https", new TlsSocketFactory())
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

    /** TLS over the JDK's default SSL socket factory, checking the host name during the handshake. */
    private static final class TlsSocketFactory implements LayeredConnectionSocketFactory {

        @Override
        public Socket createSocket(HttpContext context) throws IOException {
            return new Socket();
        }

        @Override
        public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host,
                InetSocketAddress remoteAddress, InetSocketAddress localAddress,
                HttpContext context) throws IOException {
            Socket sock = socket != null ? socket : createSocket(context);
            if (localAddress != null) {
                sock.bind(localAddress);
            }
            try {
                sock.connect(remoteAddress, connectTimeout);
            } catch (IOException e) {
                sock.close();
                throw e;
            }
            if (sock instanceof SSLSocket) {
                return sock;
            }
            return createLayeredSocket(sock, host.getHostName(), remoteAddress.getPort(), context);
        }

        @Override
        public Socket createLayeredSocket(Socket socket, String target, int port,
                HttpContext context) throws IOException {
            SSLSocketFactory factory = (SSLSocketFactory) SSLSocketFactory.getDefault();
            SSLSocket sslSocket = (SSLSocket) factory.createSocket(socket, target, port, true);
            SSLParameters parameters = sslSocket.getSSLParameters();
            parameters.setEndpointIdentificationAlgorithm("HTTPS");
            sslSocket.setSSLParameters(parameters);
            try {
                sslSocket.startHandshake();
            } catch (IOException e) {
                sslSocket.close();
                throw e;
            }
            return sslSocket;
        }
    }
}
