/*
 * Shows the page named by a UrlHolder in a WebView, with a progress bar and an error panel.
 * setErrorState stores the holder, subscribes the SourceObserver to it and loads at once. Each
 * later notifyChanged on the holder posts a message to refreshHandler, whose handleMessage calls
 * loadContent. loadContent keeps the page invisible until the chrome client reports full progress,
 * and ErrorClient shows the error panel when loading fails. setErrorState needs onCreate and
 * onCreateView to have run, since it uses the observer and the error views.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.deezer.android.ui.widget.DeezerWebview;

public class ProgressWebFragment extends BaseFragment {
    /**
     * Null until setErrorState gives a holder; while it is null, loadContent returns without
     * touching any view.
     */
    protected UrlHolder urlHolder;
    /**
     * When true, loadContent hides the progress bar instead of animating it in.
     */
    protected boolean progressHidden = false;
    protected DeezerWebview webView;
    protected ProgressBar progressBar;
    protected ViewGroup errorContainer;
    protected ImageView errorIcon;
    protected TextView errorText;
    /**
     * Read by ErrorClient. While it reports blocked, link clicks are swallowed and nothing is
     * loaded.
     */
    protected ContentFilter contentFilter;
    protected SourceObserver observer;
    /**
     * Set from the activity in onAttach. Because loadAnimation receives it, it also serves as the
     * Context for the animations.
     */
    protected ToolbarHost listener;
    @SuppressLint("HandlerLeak")
    private Handler refreshHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            ProgressWebFragment.this.loadContent();
        }
    };

    /**
     * Sets the icon and text of the error panel in every case. A null holder clears the field and
     * skips subscribing and loading.
     */
    public final void setErrorState(UrlHolder urlHolder, int imageResId, CharSequence errorMessage) {
        this.urlHolder = urlHolder;
        if (this.urlHolder != null) {
            // registerObserver throws IllegalStateException when this observer is already
            // registered, for example when the same holder is passed twice. That case is ignored
            // and loading still runs.
            try {
                this.urlHolder.registerObserver(this.observer);
            } catch (IllegalStateException e) {
            }
            this.loadContent();
        }
        errorIcon.setImageResource(imageResId);
        errorText.setText(errorMessage);
    }

    public final void setContentFilter(ContentFilter contentFilter) {
        this.contentFilter = contentFilter;
    }

    @Override
    public final void bind(BaseFragment2 baseFragment) {
    }

    /**
     * With no holder, nothing changes. With no web view, or a null or empty url, the error panel
     * is shown and the progress bar is hidden.
     */
    protected final void loadContent() {
        if (this.urlHolder == null) {
            return;
        }
        final String url = this.urlHolder.url;
        if (this.webView == null || url == null || url.length() <= 0) {
            errorContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            return;
        }
        this.errorContainer.setVisibility(View.GONE);
        // A new chrome client is set for each load. When progress reaches 100, the bar is hidden
        // and the page fades in.
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public final void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    // Once ErrorClient has shown the error panel, a later 100-percent report
                    // leaves the page hidden.
                    if (errorContainer.getVisibility() != View.VISIBLE) {
                        webView.setAnimation(AnimationUtils.loadAnimation(listener, 2131034132));
                        webView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        this.webView.getSettings().setJavaScriptEnabled(true);
        if (this.progressHidden) {
            this.progressBar.setVisibility(View.GONE);
        } else {
            this.progressBar.setAnimation(AnimationUtils.loadAnimation(this.listener, 2131034132));
            this.progressBar.setVisibility(View.VISIBLE);
        }
        // Stays invisible until onProgressChanged reports 100, so a partly loaded page is not
        // shown.
        this.webView.setVisibility(View.INVISIBLE);
        this.webView.loadUrl(url);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        webView.setBackgroundColor(ContextCompat.getColor(this.getContext(), 2131558410));
        if (this.listener != null) {
            this.listener.registerFragment(this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time with a clearer message when the activity is not a ToolbarHost.
        try {
            this.listener = (ToolbarHost) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must extend " + ToolbarHost.class.getName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, so setErrorState and onPause only see an observer once onCreate has run.
        this.observer = new SourceObserver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_progress_web, container, false);
        webView = (DeezerWebview) v.findViewById(R.id.content_web);
        // Starts invisible; only the progress callback in loadContent reveals it.
        webView.setVisibility(View.INVISIBLE);
        webView.setWebViewClient(new ErrorClient());
        progressBar = (ProgressBar) v.findViewById(R.id.web_progress);
        errorContainer = (ViewGroup) v.findViewById(R.id.error_container);
        errorIcon = (ImageView) v.findViewById(R.id.error_icon);
        errorText = (TextView) v.findViewById(R.id.error_text);
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribes so that changes made while paused post no reloads. Unregistering an
        // observer that is not registered throws IllegalStateException, which is ignored. Only
        // setErrorState subscribes again.
        try {
            if (this.urlHolder == null) {
                return;
            }
            this.urlHolder.unregisterObserver(this.observer);
        } catch (IllegalStateException e) {
        }
    }

    final class SourceObserver extends DataSetObserver {
        @Override
        public final void onChanged() {
            // Each change queues its own message, so three quick changes trigger three loadContent
            // calls.
            ProgressWebFragment.this.refreshHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Assigning url does not notify anyone. Subscribers reload only after notifyChanged is called
     * on the holder.
     */
    public static final class UrlHolder extends DataSetObservable {
        public String url;
    }

    public final class ErrorClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log2.verbose();
            if (contentFilter != null && contentFilter.isBlocked()) {
                return true;
            }
            view.loadUrl(url);
            return true;
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            errorContainer.setVisibility(View.VISIBLE);
            webView.setVisibility(8);
        }
    }
}
