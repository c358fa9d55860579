// Stand-in for the platform's android.net.http.AndroidHttpClient (gone from android-all 15; not the real class): httpclient 4.0.1's DefaultHttpClient with the given user agent.
package android.net.http;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;

public final class AndroidHttpClient extends DefaultHttpClient {
    private AndroidHttpClient() {
        super();
    }

    public static AndroidHttpClient newInstance(String userAgent) {
        // Sets no timeouts, unlike the platform class.
        AndroidHttpClient client = new AndroidHttpClient();
        HttpProtocolParams.setUserAgent(client.getParams(), userAgent);
        return client;
    }

    public void close() {
        getConnectionManager().shutdown();
    }
}
