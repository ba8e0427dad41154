/*
 * Shows the page at a PageSource's url in a WebView, with a progress bar and an error container.
 * setSource registers the fragment's observer on the source and refreshes; later source
 * notifications reach DataObserver, which posts to refreshHandler, which calls refreshView.
 * refreshView shows the error container when there is no url, and otherwise loads the url with
 * JavaScript on, keeping the WebView invisible until progress reaches 100. onAttach requires the
 * activity to implement ToolbarHost. onCreate must precede setSource so the observer exists, and
 * onCreateView must precede it because setSource writes to the error icon and message views.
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

import com.deezer.android.ui.actionbar.BaseToolbar;
import com.deezer.android.ui.widget.DeezerWebview;

public final class WebViewFragment2 extends BaseFragment {
    protected DataObserver observer;
    protected PageSource source;
    /**
     * When set, it is called after every page finishes loading.
     */
    public PageLoadListener pageListener;
    /**
     * While it reports intercepting, link navigation inside the WebView is dropped.
     */
    protected ContentFilter urlInterceptor;
    protected DeezerWebview webView;
    protected ViewGroup errorContainer;
    protected ImageView icon;
    protected TextView message;
    protected ProgressBar progressBar;
    protected ToolbarHost host;
    
    @Override
    public final void onFragmentEvent(BaseFragment2 fragment) {
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.webView.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.shade900));
        if(this.host != null) {
            // Tells the host activity the fragment exists; the host is null only if onAttach has
            // not run.
            this.host.onFragmentCreated(this);
        }

    }

    public interface PageLoadListener {
        void onPageLoaded(WebView view);
    }

    /**
     * Holds the url to show. After changing url, callers notify observers so the fragment reloads.
     */
    public static final class PageSource extends DataSetObservable {
        public String url;

        public PageSource() {
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            this.host = (ToolbarHost)activity;
        } catch (ClassCastException e) {
            // The cast failure is rethrown with a message naming the interface the activity must
            // implement.
            throw new ClassCastException(activity.toString() + " must extend " + ToolbarHost.class.getName());
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created here so setSource can register it and onPause can unregister it.
        this.observer = new WebViewFragment2.DataObserver();
    }

    @SuppressLint({"HandlerLeak"})
    private Handler refreshHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            WebViewFragment2.this.refreshView();
        }
    };

    final class DataObserver extends DataSetObserver {
        private DataObserver() {
        }

        public final void onChanged() {
            // Posting instead of calling directly moves the refresh onto the handler's looper,
            // whichever thread notified.
            WebViewFragment2.this.refreshHandler.sendEmptyMessage(0);
        }
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_web_page, container, false);
        this.webView = (DeezerWebview)view.findViewById(R.id.webview);
        // Kept invisible until the first load reports full progress.
        this.webView.setVisibility(View.INVISIBLE);
        this.webView.setWebViewClient(new WebViewFragment2.PageWebViewClient());
        this.progressBar = (ProgressBar)view.findViewById(R.id.progressbar);
        this.errorContainer = (ViewGroup)view.findViewById(R.id.error_container);
        this.icon = (ImageView)view.findViewById(R.id.icon);
        this.message = (TextView)view.findViewById(R.id.error_message);
        BaseToolbar toolbar = (BaseToolbar)view.findViewById(R.id.toolbar);
        ((ToolbarHost)this.getActivity()).setToolbar(toolbar);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears history and cache, including disk files, loads a blank page and destroys the
        // view. The field is then nulled, so refreshView treats the fragment as being in error.
        this.webView.clearHistory();
        this.webView.clearCache(true);
        this.webView.loadUrl("about:blank");
        this.webView.destroy();
        this.webView = null;
    }

    @Override
    public final void onPause() {
        super.onPause();

        try {
            if(this.source != null) {
                // DataSetObservable throws IllegalStateException when the observer is not
                // registered; that case is ignored.
                this.source.unregisterObserver(this.observer);
            }
        } catch (IllegalStateException e) {
            ;
        }

    }

    public final void setSource(PageSource source, CharSequence errorText) {
        this.source = source;
        if(this.source != null) {
            try {
                // Registering an observer twice throws IllegalStateException; it is ignored so
                // repeated calls still refresh.
                this.source.registerObserver(this.observer);
            } catch (IllegalStateException e) {
                ;
            }

            this.refreshView();
        }

        // The icon and text are set on every call, but they appear only while the error container
        // is visible.
        this.icon.setImageResource(R.drawable.ic_error);
        this.message.setText(errorText);
    }

    protected final void refreshView() {
        if(this.source != null) {
            String url = this.source.url;
            // A missing WebView or a null or empty url shows the error container instead of
            // loading.
            if(this.webView == null || url == null || url.length() <= 0) {
                this.errorContainer.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.GONE);
                if(this.webView != null) {
                    this.webView.setVisibility(View.GONE);
                }

                return;
            }

            this.errorContainer.setVisibility(View.GONE);
            WebChromeClient chromeClient = new WebChromeClient() {
                @Override
                public final void onProgressChanged(WebView view, int progress) {
                    if(progress == 100) {
                        // Only the first time progress reaches 100 is the WebView made visible
                        // with the fade_out animation; the progress bar is hidden each time.
                        if(WebViewFragment2.this.webView.getVisibility() == View.INVISIBLE) {
                            WebViewFragment2.this.webView.setVisibility(View.VISIBLE);
                            WebViewFragment2.this.webView.setAnimation(AnimationUtils.loadAnimation(WebViewFragment2.this.host, R.anim.fade_out));
                        }

                        WebViewFragment2.this.progressBar.setVisibility(View.GONE);
                    }

                }
            };
            this.webView.setWebChromeClient(chromeClient);
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.progressBar.setAnimation(AnimationUtils.loadAnimation(this.host, R.anim.fade_out));
            this.progressBar.setVisibility(View.VISIBLE);
            // Hidden again before each load so the old page is not shown while the new one loads.
            this.webView.setVisibility(View.INVISIBLE);
            this.webView.loadUrl(url);
        }
    }

    public final void setUrlInterceptor(ContentFilter urlInterceptor) {
        this.urlInterceptor = urlInterceptor;
    }

    public final class PageWebViewClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log2.verbose();
            // Returning true without loading drops the navigation while intercepting; otherwise
            // the url loads in this same view.
            if(WebViewFragment2.this.urlInterceptor != null && WebViewFragment2.this.urlInterceptor.isIntercepting()) {
                return true;
            }
            view.loadUrl(url);
            return true;
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            if(WebViewFragment2.this.pageListener != null) {
                WebViewFragment2.this.pageListener.onPageLoaded(view);
            }
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any load error swaps the WebView for the error container.
            WebViewFragment2.this.errorContainer.setVisibility(View.VISIBLE);
            WebViewFragment2.this.webView.setVisibility(View.GONE);
        }
    }
}
