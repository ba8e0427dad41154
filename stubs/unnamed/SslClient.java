package unnamed;

import com.squareup.okhttp.OkHttpClient;

import javax.net.ssl.SSLSocketFactory;

import retrofit.client.OkClient;

/**
 * Stand-in for the social-login SDK's HTTP client: an {@link OkClient} whose connections use the
 * given socket factory (the platform's when null).
 */
public class SslClient extends OkClient {
    public SslClient(SSLSocketFactory socketFactory) {
        super(create(socketFactory));
    }

    private static OkHttpClient create(SSLSocketFactory socketFactory) {
        OkHttpClient client = new OkHttpClient();
        if (socketFactory != null) {
            client.setSslSocketFactory(socketFactory);
        }
        return client;
    }
}
