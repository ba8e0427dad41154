/*
 * Adapts an OkHttpClient to the connection-based client this class extends, so that callers still
 * receive a plain HttpURLConnection. Each request's URL is opened through one OkUrlFactory that is
 * built once per instance. The no-argument constructor supplies a client with a 15-second connect
 * timeout and a 20-second read timeout.
 */
package retrofit.client;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

public class OkClient extends UrlConnectionClient
{
   private final OkUrlFactory okUrlFactory;

   public OkClient()
   {
      this(generateDefaultOkHttp());
   }

   public OkClient(OkHttpClient client)
   {
      this.okUrlFactory = new OkUrlFactory(client);
   }

   private static OkHttpClient generateDefaultOkHttp()
   {
      OkHttpClient client = new OkHttpClient();
      client.setConnectTimeout(15000L, TimeUnit.MILLISECONDS);
      client.setReadTimeout(20000L, TimeUnit.MILLISECONDS);
      return client;
   }

   @Override
   public HttpURLConnection openConnection(Request request)
   {
      try
      {
         return okUrlFactory.open(new URL(request.getUrl()));
      }
      catch (IOException e)
      {
         // A checked IOException, including a malformed URL, leaves this method unwrapped even
         // though openConnection declares no throws.
         throw sneakyThrow(e);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
   {
      throw (T) thrown;
   }
}
