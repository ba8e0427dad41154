/*
 * Drives Google Sign-In through the Google API client held in the inherited container. startSignIn
 * launches the sign-in intent with request code 9001. handleActivityResult turns the matching
 * result into onSignedIn or onSignInFailed on the listener, and signOut reports onSignedOut once
 * the API confirms it. The client asks only for the sign-in API with no extra scopes, and its
 * options request the user's email and an ID token for the server client id.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GoogleSignInPresenter extends
    GoogleApiPresenter<GoogleSignInPresenter.SignInListener> implements
    SignInApi {
  private static final String TAG = GoogleSignInPresenter.class.getSimpleName();

  public GoogleSignInPresenter() {

  }

  @Override
  public final Api.ApiOptions.HasOptions buildSignInOptions(Api<? extends Api.ApiOptions> api) {
    // Only the sign-in API gets custom options; every other API falls back to the superclass
    // options.
    if (Auth.GOOGLE_SIGN_IN_API.equals(api)) {
      // DEFAULT_SIGN_IN gives the base request; email and an ID token for
      // ActivityStateUtils.SERVER_CLIENT_ID are added on top of it.
      GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
      builder.requestEmail();
      String serverClientId = ActivityStateUtils.SERVER_CLIENT_ID;
      // A second, different server client id on the same builder fails the builder's check, so
      // the id must be set only once.
      builder.requestIdToken(serverClientId);
      return builder.build();
    }

    return super.buildSignInOptions(api);
  }

  @Override
  public final void startSignIn() {
    DebugLog.debug();
    Intent intent = Auth.GoogleSignInApi.getSignInIntent(container.client);
    // 9001 must match the code checked in handleActivityResult, or the result is never sent back
    // to the listener.
    container.startActivityForResult(intent, 9001);
  }

  @Override
  public final boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 9001) {
      // A 9001 result with null data still returns true but notifies no listener; a result that is
      // null or unsuccessful counts as a failure.
      if (data != null) {
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        if (result != null && result.getStatus().isSuccess()) {
          listener.onSignedIn(result.getSignInAccount());
        } else {
          listener.onSignInFailed();
        }
      }
      return true;
    }

    // Returning false marks any other request code as not handled here.
    return false;
  }

  @Override
  public final void signOut() {
    DebugLog.debug();
    FragmentContainer container = this.container;
    // Without a connected client the call only logs a warning, and the listener hears nothing.
    if (!(container.client != null && container.client.isConnected())) {
      DebugLog.warn();
      return;
    }

    Auth.GoogleSignInApi.signOut(container.client).setResultCallback(
        new ResultCallback<Status>() {
          @Override
          public void onResult(Status status) {
            // Only a successful status notifies the listener; a failed one just logs a warning.
            if (status.isSuccess()) {
              listener.onSignedOut();
            } else {
              String tag = TAG;
              new StringBuilder("onResult : could not sign out ").append(status);
              DebugLog.warn();
            }
          }
        });
  }

  @Override
  public final List<Api> getApis() {
    // The sign-in API is the only API requested, and no extra scopes are asked for.
    return Arrays.asList(new Api[]{Auth.GOOGLE_SIGN_IN_API});
  }

  @Override
  public final List<Scope> getScopes() {
    return Collections.emptyList();
  }

  public interface SignInListener {
    void onSignedIn(GoogleSignInAccount accountinfo);

    void onSignedOut();

    void onSignInFailed();

  }
}
