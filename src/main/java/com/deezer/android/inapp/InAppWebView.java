package com.deezer.android.inapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.deezer.android.ui.widget.DeezerWebview;

/**
 * The web view of the app's in-app web pages: it tells its listener when the page's title changed,
 * so that the page shown around it can update the toolbar.
 */
public class InAppWebView extends DeezerWebview {

    /**
     * Told that the toolbar of the page around the web view must show again (the web page's title
     * changed). Pages are written with one of two names for it; the first hands on to the second.
     */
    public interface Listener {
        default void notifyToolbarChanged() {
            canNotifyStartedAndVisible();
        }

        default void canNotifyStartedAndVisible() {
        }
    }

    /** The same as {@link Listener}. */
    public interface Callback extends Listener {
    }

    /** The same as {@link Listener}. */
    public interface PageListener extends Listener {
    }

    private Listener listener;

    public InAppWebView(Context context) {
        super(context);
        // Titles are followed from the start, also before a page sets its own client.
        setWebChromeClient(null);
    }

    public InAppWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Titles are followed from the start, also before a page sets its own client.
        setWebChromeClient(null);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The client keeps getting the page's progress and title; the listener is told of each new
     * title too.
     */
    @Override
    public void setWebChromeClient(final WebChromeClient client) {
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (client != null) {
                    client.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (client != null) {
                    client.onReceivedTitle(view, title);
                }
                if (listener != null) {
                    listener.notifyToolbarChanged();
                }
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                if (client != null) {
                    client.onReceivedIcon(view, icon);
                }
            }
        });
    }
}
