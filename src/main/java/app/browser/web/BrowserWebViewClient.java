/*
 * Feeds WebView page events back into the MainActivity it is built with. Page start enables the
 * action button and shows the progress bar, and page finish hides the bar. Every link navigation
 * is either reloaded through an explicit loadUrl call or dropped. A load error shows a toast with
 * its code, then renders an inline offline page, searches for the activity's keyword, or only
 * logs, depending on connectivity and the error code.
 */
package app.browser.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import im.xyz.browserx.MainActivity;

public class BrowserWebViewClient extends WebViewClient {
    /**
     * Every callback reaches the UI and the search keyword through this activity's public fields.
     */
    public final MainActivity activity;

    public BrowserWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView webView,
                              String str,
                              Bitmap bitmap) {
        activity.actionButton.setEnabled(true);
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView webView,
                               String url) {
        super.onPageFinished(webView, url);
        // INVISIBLE keeps the bar's layout space, so the page does not shift when the bar hides.
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Each navigation is logged at error level, with a stack frame's text as the tag.
        Log.e(Thread.currentThread().getStackTrace()[2] + "", url);
        // Both branches return true, so WebView never follows a link by itself. "http" also
        // matches https URLs, while links under the excluded prefix or with other schemes are
        // dropped without loading.
        if ((url.startsWith("http") || url.startsWith("ftp://")) && !url.startsWith("https://cdn-haokanapk.baidu.com/")) {
            String target = url;
            // Example: a share link whose id is abc becomes the stream host plus abc.m3u8; the id
            // is all the text left after the prefix is removed.
            if (url.startsWith("https://baiduyunbo.com/?id=")) {
                // rewrite the share link to the direct m3u8 stream address
                target = "https://m3u8.cdnpan.com/" + url.replace("https://baiduyunbo.com/?id=", "") + ".m3u8";
            }

            webView.loadUrl(target);
            return true;
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView webView,
                                int errorCode,
                                String description,
                                String url) {
        super.onReceivedError(webView, errorCode, description, url);
        Toast.makeText(activity.getApplicationContext(), "ReceivedError:" + errorCode, Toast.LENGTH_SHORT).show();

        // Stays false when there is no active network, so a missing NetworkInfo counts as offline.
        boolean available = false;
        NetworkInfo activeNetworkInfo =
                ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            available = activeNetworkInfo.isAvailable();
        }
        if (!available) {
            // Empty base and history URLs; the page is a fixed heading centred and sized to the
            // viewport.
            webView.loadDataWithBaseURL("",
                    "<html><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"/><title>\u7f51\u7edc\u672a\u8fde\u63a5</title><style>h1{font-size:10vw;margin:40vh auto;text-align:center;}</style><body><h1>\u7f51\u7edc\u672a\u8fde\u63a5</h1></body></html>",
                    "text/html", "utf-8", "");
        } else if (errorCode != ERROR_UNSUPPORTED_SCHEME) {
            // Only a failed host lookup reaches the search fallback; any other error code ends
            // here after the toast.
            if (errorCode != ERROR_HOST_LOOKUP) {
                return;
            }
            Log.e(Thread.currentThread().getStackTrace()[2] + "", url);
            // Replaces the unresolvable address with a search for the activity's current keyword.
            webView.loadUrl("http://m.baidu.com/s?word=" + activity.searchKeyword);
        } else {
            // Unsupported schemes are only logged, and the current page is left as it is.
            Log.e(Thread.currentThread().getStackTrace()[2] + "", url);
        }
    }
}
