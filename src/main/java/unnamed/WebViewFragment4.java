/*
 * Shows the URL held by a UrlState in a WebView, routes link clicks and reports page events to the
 * activity's EventListener. setUrlState and onCreate both try to subscribe a ChangeObserver to the
 * state, which works once the state and the observer both exist. Each change posts to
 * refreshHandler, whose handler calls showUrl. PageClient sends every clicked URL through
 * handleUrl, which loads it in place, sends it out as an intent, logs out or treats it as an
 * in-app link. onPageFinished uses firstPage and pendingReload to skip intermediate pages, and in
 * offer-box mode widens the collapsed content on a later load.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.deezer.android.ui.widget.DeezerWebview;
import com.deezer.navigation.deeplink.DeepLinkException;

public class WebViewFragment4 extends Fragment implements View.OnClickListener {

    protected DeezerWebview webView;
    protected UrlState urlState;
    /**
     * Created in onCreate and nulled in onDestroy; registerObserver skips while it is null.
     */
    protected ChangeObserver observer;
    protected View contentView;
    private TextView errorView;
    private ImageView closeButton;

    private boolean showCloseButton = true;
    private boolean offerBox = false;
    /**
     * Set by one finished load while the offer box is collapsed, then consumed by the next
     * finished load, which widens the content.
     */
    private boolean expanded = false;
    private ProgressBar progressBar;
    /**
     * True between a finished page and the next load; false from the moment a load is started or a
     * page starts.
     */
    private boolean firstPage = true;
    /**
     * Set when a new URL is loaded over a page that is still loading. The next onPageFinished
     * consumes it and skips its work.
     */
    private boolean pendingReload = false;
    private FragmentActivity activity;
    public EventListener listener;
    /**
     * Runs showUrl on the looper of the thread that created the fragment, whatever thread notifies
     * the UrlState.
     */
    private final Handler refreshHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            WebViewFragment4.this.showUrl();
        }
    };

    /**
     * Every return is true, so the WebView never follows a link itself; what happens depends on
     * the rewritten URL.
     */
    private boolean handleUrl(WebView view, String url) {

        if (shouldInterceptUrl(url)) {
            return true;
        }
        String deezerUrl = url;
        if (isDeezerUrl(deezerUrl)){
            if (!deezerUrl.contains("/relog")) {
                if (deezerUrl.contains("/autolog")) {
                    deezerUrl = deezerUrl.replace("http://", "musicapp://").replace("https://", "musicapp://");
                }
            } else {
                deezerUrl = deezerUrl.replace("http://", "musicapp://").replace("https://", "musicapp://");
            }
        }

        // startsWith("http") also matches https. A URL without a query gains
        // ?insideApp=1&appInstalled=1, and one with a query gains &insideApp=1&appInstalled=1,
        // before AnalyticsContext decorates it.
        if (!deezerUrl.startsWith("musicapp://")) {
            if (deezerUrl.startsWith("http")) {
                if (deezerUrl.contains("?")) {
                    deezerUrl = deezerUrl + "&insideApp=1&appInstalled=1";
                } else {
                    deezerUrl += "?insideApp=1&appInstalled=1";
                }
                deezerUrl = AnalyticsContext.getInstance().decorateUrl(deezerUrl);
                // A URL handled after onPageStarted but before onPageFinished, such as a redirect,
                // marks a pending reload, so the interrupted page's finish is skipped.
                if (!firstPage) {
                    pendingReload = true;
                }
                firstPage = false;
                view.loadUrl(deezerUrl);
                return true;
            }

            // Any other scheme leaves the fragment: the listener is told, and the URI goes to an
            // ACTION_VIEW intent in a new task. If no activity can handle it, only a log call
            // happens.
            listener.onNavigating();
            Uri uri = Uri.parse(deezerUrl);
            Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                activity.startActivity(myIntent);
            } catch (ActivityNotFoundException e) {
                new StringBuilder("Can't find an app to open ").append(uri);
                Log2.i();
            }
            return true;
        }

        if (deezerUrl.endsWith("logout")) {
            listener.onLogout();
            return true;
        }

        listener.onNavigating();
        try {
            ((UrlHandler.Factory) null).getHandler(activity).handleUrl(deezerUrl).execute();
            return true;
        } catch (DeepLinkException e) {
            Log2.warn();
            return true;
        }
    }

    /**
     * Checked before any rewriting; this default intercepts nothing.
     */
    protected boolean shouldInterceptUrl(String url) {
        return false;
    }

    /**
     * A plain substring test, so a match anywhere in the URL counts, the path and query included.
     */
    public static boolean isDeezerUrl(@NonNull String url) {
        return url.contains("musicapp.example") || url.contains("musicapp-dev.example");
    }

    /**
     * Called from both setUrlState and onCreate, so whichever of the two runs last does the
     * subscribing.
     */
    private void registerObserver() {
        if (urlState != null && observer != null) {
            urlState.registerObserver(observer);
        }
    }

    /**
     * Does nothing until the state and the view exist, which is why onViewCreated calls it. When
     * the state is marked loaded and the WebView has history, it goes back one page and clears the
     * flag through setLoaded. That call notifies the subscribed observer, which posts another
     * showUrl; that call sees loaded false and loads the state's URL.
     */
    protected final void showUrl() {
        if (urlState == null || webView == null) {
            return;
        }

        // Transparent background (during the loading)
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Cleared before each attempt; onReceivedError shows it again on failure.
        errorView.setVisibility(View.GONE);

        if (urlState.loaded && webView.canGoBack()) {
            webView.goBack();
            urlState.setLoaded(false);
        } else {
            String url = urlState.url;
            progressBar.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        }
    }

    public final void setUrlState(UrlState urlState) {
        this.urlState = urlState;
        registerObserver();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ToolbarHost is optional here; the activity registers this fragment only if it implements
        // it.
        if (activity != null && activity instanceof ToolbarHost) {
            ToolbarHost host = (ToolbarHost) activity;
            host.registerFragment(this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both casts fail at attach time. The host must be a FragmentActivity that also implements
        // EventListener, because handleUrl and PageClient call the listener directly.
        try {
            this.activity = (FragmentActivity) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must extend " + FragmentActivity.class.getName());
        }

        try {
            listener = (EventListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement " + this.getClass().getName() + ".EventListener");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close button's id is handled; any other view id is ignored.
        if (listener != null) {
            switch (v.getId()) {
                case R.id.webview_close:
                    listener.onCloseClicked();
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, the close button shows and offer-box mode stays off.
        if (args != null) {
            showCloseButton = args.getBoolean("show_close_button", true);
            offerBox = args.getBoolean("webview_offerbox", false);
        }
        observer = new ChangeObserver();
        registerObserver();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);

        contentView = view.findViewById(R.id.webview_content);
        // In offer-box mode the content starts at a fixed collapsed width from resources;
        // onPageFinished later sets it to MATCH_PARENT.
        if (offerBox) {
            ViewGroup.LayoutParams layout = contentView.getLayoutParams();
            layout.width = getResources().getDimensionPixelSize(R.dimen.offerbox_collapsed_width);
        }
        errorView = (TextView)contentView.findViewById(R.id.webview_error);
        errorView.setText(Strings.get("message.error.network.nonetwork"));
        errorView.setVisibility(View.GONE);
        webView = (DeezerWebview) contentView.findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new WebChromeClient());
        closeButton = (ImageView) contentView.findViewById(R.id.webview_close);
        closeButton.setOnClickListener(this);
        progressBar = (ProgressBar)view.findViewById(R.id.progress);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First display. Until the view exists, showUrl returns early, so refreshes posted before
        // this point do nothing.
        showUrl();
    }

    /**
     * Unsubscribes and drops any queued refresh message, so no showUrl runs after destruction.
     */
    @Override
    public void onDestroy() {
        if (urlState != null && observer != null) {
            urlState.unregisterObserver(observer);
        }
        observer = null;
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public interface EventListener {
        void onLoadingStateChanged(boolean loading);

        void onResultsReceived(Object[] results);

        void onNavigating();

        void onCloseClicked();

        void onLogout();
    }

    final class ChangeObserver extends DataSetObserver {
        @Override
        public final void onChanged() {
            WebViewFragment4.this.refreshHandler.sendEmptyMessage(0);
        }
    }

    final class PageClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            return WebViewFragment4.this.handleUrl(view, url);
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Marks a load in progress, so a URL handled before this page finishes sets
            // pendingReload.
            firstPage = false;
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Without a pending reload, firstPage becomes true and the method goes on. With one,
            // the flag is cleared and this page's finish is skipped.
            if (!pendingReload) {
                firstPage = true;
            }
            if (!firstPage || pendingReload) {
                pendingReload = false;
                return;
            }

            // Reports whether the finished URL is on the app's own hosts.
            listener.onLoadingStateChanged(WebViewFragment4.isDeezerUrl(url));
            progressBar.setVisibility(View.GONE);
            // For example, with a collapsed offer box, the first finished load sets expanded; the
            // second one sets the width to MATCH_PARENT and clears it.
            if (expanded) {
                contentView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                contentView.requestLayout();
                expanded = false;
            }

            // On the first finished load that finds the content not visible, the content is shown,
            // and the close button is shown or removed according to the show_close_button
            // argument.
            if (contentView.getVisibility() != View.VISIBLE) {
                int closeVisibility = showCloseButton ? View.VISIBLE : View.GONE;
                closeButton.setVisibility(closeVisibility);
                contentView.setVisibility(View.VISIBLE);
            }
            boolean collapsed = contentView.getLayoutParams().width != ViewGroup.LayoutParams.MATCH_PARENT;
            if (offerBox && collapsed) {
                expanded = true;
            }
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (closeButton != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                closeButton.setLayoutParams(params);
            }
            errorView.setVisibility(View.VISIBLE);
            if (offerBox){
                ErrorReporter2.report(failingUrl);
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
