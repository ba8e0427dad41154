/*
 * Shows a web view screen inflated from layout_fragment_webview. It sets progressHidden, starts
 * with the web view invisible and hands its toolbar to the hosting activity. It also pins the
 * screen orientation from view creation until the fragment is destroyed.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.deezer.android.inapp.InAppWebView;
import com.deezer.android.ui.actionbar.BaseToolbar;

public final class WebViewFragment extends ProgressWebFragment {
    public WebViewFragment() {
        this.progressHidden = true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_webview, container, false);

        this.webView = (InAppWebView) view.findViewById(R.id.web_view);
        this.webView.setVisibility(View.INVISIBLE);

        this.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        this.errorContainer = (ViewGroup) view.findViewById(R.id.error_container);
        this.errorIcon = (ImageView) view.findViewById(R.id.error_icon);
        this.errorText = (TextView) view.findViewById(R.id.error_text);

        // getActivity() must implement ToolbarHost, or this cast throws ClassCastException.
        BaseToolbar toolbar = (BaseToolbar) view.findViewById(R.id.layout_toolbar_toolbar);
        ((ToolbarHost) getActivity()).setToolbar(toolbar);

        // Lock the orientation to the current one while this screen is shown
        if (this.listener.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            this.listener.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // This branch is taken for every orientation value other than portrait, including an
            // undefined one.
            this.listener.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        return view;
    }

    @Override
    public final void onDestroy() {
        // Releases the lock set in onCreateView. That method can run each time the view is
        // rebuilt, but the lock is released only here, when the fragment itself is destroyed.
        this.listener.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        super.onDestroy();
    }
}
