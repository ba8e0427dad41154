/*
 * Runs Twitter authorization for a host activity through the provider's auth flow. authorize
 * checks the host, logs an impression, chooses a login handler and starts it in the flow's shared
 * state. A ResultCallback wrapping a TwitterLoginCallback lets either handler report to the same
 * sessions and callback. Activity results come back through onActivityResult to the handler held
 * in that state, which is cleared once it consumes one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.twitter.sdk.android.core.TwitterAuthException;

public class TwitterLoginHelper extends FragmentAnimation
{

	private static final String TAG = TwitterLoginHelper.class.getSimpleName();
    /**
     * Supplies the auth flow whose state, config and sessions are shared by authorize and
     * onActivityResult.
     */
    public TwitterProvider provider;

    public TwitterLoginHelper(ToolbarHost toolbarhost, TwitterProvider twitterprovider)
    {
        super(toolbarhost);
        provider = twitterprovider;
    }

    /**
     * Only traces, so nothing is set up at start, and onStop below does nothing either.
     */
    @Override
    protected final void onStart()
    {
    	DebugLog.trace();
    }
    
    @Override
    protected final void onActivityResult(int i, int j, Intent intent)
    {
        AuthFlow authFlow = provider.authFlow;
        TwitterLog.logger().debug("Twitter", new StringBuilder("onActivityResult called with ").append(i).append(" ").append(j).toString());
        // Results that arrive with no authorization in progress are logged and dropped.
        if(!authFlow.state.isInProgress())
        {
            TwitterLog.logger().warn("Twitter", "Authorize not in progress", null);
        } else
        {
            // The handler is cleared only if it accepts this result; a result it rejects leaves it
            // in place for a later one.
            LoginHandler handler = authFlow.state.handlerRef.get();
            if(handler != null && handler.onActivityResult(i, j, intent))
                authFlow.state.handlerRef.set(null);
        }
    }

    @Override
    protected final void onStop()
    {
    }

    public final void authorize()
    {
        boolean flag;
        boolean started = false;
        TwitterProvider twitterprovider = provider;
        ToolbarHost toolbarhost = host;
        AuthFlow authFlow = twitterprovider.authFlow;
        // The callback is built before the host checks, so a null or finishing host still creates
        // it, but nothing here calls it.
        TwitterLoginCallback callback = new TwitterLoginCallback(twitterprovider);
        // The host is cast to Activity and Context below, so it must be an Activity.
        if(toolbarhost == null)
            throw new IllegalArgumentException("Activity must not be null.");
        // A finishing activity returns without reporting success or failure to the callback.
        if(((Activity)toolbarhost).isFinishing())
        {
            TwitterLog.logger().warn("Twitter", "Cannot authorize, activity is finishing.", null);
            return;
        }
        // The impression event is logged only when an event client is set, and all of its fields
        // are fixed values.
        EventClient eventClient = TwitterEvents.client;
        if(eventClient != null)
        {
            EventName.Builder builder = new EventName.Builder();
            builder.client = "android";
            builder.page = "login";
            builder.section = "";
            builder.component = "";
            builder.element = "";
            builder.action = "impression";
            eventClient.log(builder.build());
        }
        // Built once and handed to whichever handler starts, and used directly when neither does.
        AuthFlow.ResultCallback resultCallback = new AuthFlow.ResultCallback(authFlow.sessions, callback);
        PackageManager packagemanager = ((Context)toolbarhost).getPackageManager();
        // The release package is checked first, then the beta. Each check passes the package name
        // with its own fixed string, and either one passing sets flag.
        if(SsoLoginHandler.isAppInstalled(packagemanager, "com.twitter.android","3082025d308201c6a00302010202044bd76cce300d06092a864886f70d01010505003073310b3009060355040613025553310b3009060355040813024341311630140603550407130d53616e204672616e636973636f31163014060355040a130d547769747465722c20496e632e310f300d060355040b13064d6f62696c65311630140603550403130d4c656c616e6420526563686973301e170d3130303432373233303133345a170d3438303832353233303133345a3073310b3009060355040613025553310b3009060355040813024341311630140603550407130d53616e204672616e636973636f31163014060355040a130d547769747465722c20496e632e310f300d060355040b13064d6f62696c65311630140603550403130d4c656c616e642052656368697330819f300d06092a864886f70d010101050003818d003081890281810086233c2e51c62232d49cc932e470713d63a6a1106b38f9e442e01bc79ca4f95c72b2cb3f1369ef7dea6036bff7c4b2828cb3787e7657ad83986751ced5b131fcc6f413efb7334e32ed9787f9e9a249ae108fa66009ac7a7932c25d37e1e07d4f9f66aa494c270dbac87d261c9668d321c2fba4ef2800e46671a597ff2eac5d7f0203010001300d06092a864886f70d0101050500038181003e1f01cb6ea8be8d2cecef5cd2a64c97ba8728aa5f08f8275d00508d64d139b6a72c5716b40a040df0eeeda04de9361107e123ee8d3dc05e70c8a355f46dbadf1235443b0b214c57211afd4edd147451c443d49498d2a7ff27e45a99c39b9e47429a1dae843ba233bf8ca81296dbe1dc5c5434514d995b0279246809392a219b"))
            flag = true;
        else
        if(SsoLoginHandler.isAppInstalled(packagemanager, "com.twitter.android.beta", "308203523082023aa00302010202044fd0006b300d06092a864886f70d0101050500306b310b3009060355040613025553310b3009060355040813024341311630140603550407130d53616e204672616e636973636f3110300e060355040a130754776974746572310f300d060355040b13064d6f62696c65311430120603550403130b4a6f6e617468616e204c65301e170d3132303630373031313431395a170d3339313032343031313431395a306b310b3009060355040613025553310b3009060355040813024341311630140603550407130d53616e204672616e636973636f3110300e060355040a130754776974746572310f300d060355040b13064d6f62696c65311430120603550403130b4a6f6e617468616e204c6530820122300d06092a864886f70d01010105000382010f003082010a028201010089e6cbdfed4288a9c0a215d33d4fa978a5bdd20be426ef4b497d358a9fd1c6efec9684f059f6955e60e5fda1b5910bb2d097e7421a78f9c81e95cd8ef3bf50add7f8d9f073c0478736a6c7fd38c5871559783a76420d37f3f874f2114ec02532e85587791d24037485b1b95ec8cbc75b52042867988b51c7c3589d5b5972fd20a2e8a7c9ced986873f5008a418b2921daa7cfb78afc174eecdb8a79dc0961bea9740d09c4656ac9b8c86263a788e35af1d4a3f86ce053a1aefb5369def91614a390219f896f378712376baa05934a341798950e229f4f735b86004952b259f23cc9fc3b8c1bc8171984884dc92940e91f2e9a78a84a78f0c2946b7e37bbf3b9b0203010001300d06092a864886f70d010105050003820101001cf15250365e66cc87bb5054de1661266cf87907841016b20dfa1f9f59842020cbc33f9b4d41717db0428d11696a0bade6a4950a48cc4fa8ae56c850647379a5c2d977436b644162c453dd36b7745ccb9ff0b5fc070125024de73dab6dcda5c69372e978a49865f569927199ed0f61d7cbee1839079a7da2e83f8c90f7421a8c81b3f17f1cc05d52aedac9acd6e092ffd9ad572960e779a5b91a78e1aeb2b3c7b24464bd223c745e40abd74fc586310809520d183443fcca3c6ade3be458afedbd3325df9c0e552636e35bb55b240eb8c0ba3973c4fb81213f22363be2d70e85014650c2f4fc679747a7ec31ea7b08da7dd9b9ba279a7fbbc1bd440fbe831bf4"))
            flag = true;
        else
            flag = false;

        // Single sign-on through an installed Twitter app first, web login as fallback.
        if(flag)
        {
            TwitterLog.logger().debug("Twitter", "Using SSO");
            // begin reports whether the SSO handler started; false leaves started false and leads
            // to the web path.
            started = authFlow.state.begin(toolbarhost, new SsoLoginHandler(authFlow.authConfig, resultCallback, AuthRequestCodes.get()));
        }
        // started also stays false when neither Twitter package passes its check, so the web
        // handler is tried then.
        if(!started)
        {
            TwitterLog.logger().debug("Twitter", "Using OAuth");
            // If the web handler cannot start either, the callback gets a failure rather than no
            // answer.
            if(!authFlow.state.begin(toolbarhost, new WebLoginHandler(authFlow.authConfig, resultCallback, AuthRequestCodes.get())))
                resultCallback.onFailure(new TwitterAuthException("Authorize failed."));
        }
    }

}
