package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.deezer.android.inapp.InAppWebView;

/**
 * The web part of the App Studio page: a progress web page whose web view is an
 * {@link InAppWebView} (id inappwebview), which the page finds to talk with the web app.
 */
public final class AppStudioWebFragment extends ProgressWebFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_appstudio_web, container, false);
        webView = (InAppWebView) v.findViewById(R.id.inappwebview);
        webView.setVisibility(View.INVISIBLE);
        webView.setWebViewClient(new ErrorClient());
        progressBar = (ProgressBar) v.findViewById(R.id.web_progress);
        errorContainer = (ViewGroup) v.findViewById(R.id.error_container);
        errorIcon = (ImageView) v.findViewById(R.id.error_icon);
        errorText = (TextView) v.findViewById(R.id.error_text);
        return v;
    }
}
