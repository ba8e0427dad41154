/*
 * Base class for API clients. The constructor keeps the auth config, endpoint and socket factory,
 * and builds a User-Agent string from a fixed SDK name and version plus device build fields. It
 * then builds a Retrofit RestAdapter on the endpoint's base URL that sends requests through an
 * SslClient over the given socket factory. An interceptor adds the User-Agent header to every
 * request, and subclasses build services from restAdapter.
 */
package unnamed;

import android.os.Build;

import javax.net.ssl.SSLSocketFactory;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

public abstract class ApiClient {
  public final ApiEndpoint endpointConfig;
  protected final RestAdapter restAdapter;
  final String userAgent;
  public final ClientCore authConfig;
  private final SSLSocketFactory sslSocketFactory;

  public ApiClient(ClientCore authConfig, SSLSocketFactory sslSocketFactory,
                   ApiEndpoint endpointConfig) {
    this.authConfig = authConfig;
    this.sslSocketFactory = sslSocketFactory;
    this.endpointConfig = endpointConfig;
    this.userAgent = new StringBuilder()
            .append("TwitterAndroidSDK")
            .append('/')
            .append("1.6.4.99")
            .append(' ')
            .append(Build.MODEL)
            .append('/')
            .append(Build.VERSION.RELEASE)
            .append(" (")
            .append(Build.MANUFACTURER)
            .append(';')
            .append(Build.MODEL)
            .append(';')
            .append(Build.BRAND)
            .append(';')
            .append(Build.PRODUCT)
            .append(')')
            .toString();

    // The anonymous interceptor reads userAgent through ApiClient.this when each request is made,
    // not when the adapter is built.
    restAdapter = new RestAdapter.Builder()
            .setEndpoint(this.endpointConfig.baseUrl)
            .setClient(new SslClient(this.sslSocketFactory))
            .setRequestInterceptor(new RequestInterceptor() {
              @Override
              public final void intercept(RequestFacade request) {
                request.addHeader("User-Agent", ApiClient.this.userAgent);
              }
            })
            .build();
  }
}
