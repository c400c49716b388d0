/*
 * Robolectric tests that drive MainActivity through its public fields and the WebViewClient it
 * installed, reading results from shadows of the WebView, toast and dialog. setUp builds a fresh
 * activity for each test, so state such as the last loaded URL starts empty every time. Client
 * callbacks are called directly rather than through real network loads.
 */
package im.xyz.browserx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.EditText;

import java.time.Duration;

import app.browser.web.FindResultListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    private MainActivity activity;
    private ShadowWebView web;
    private WebViewClient client;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(MainActivity.class);
        web = shadowOf(activity.webView);
        client = web.getWebViewClient();
    }

    /**
     * Opens the URL dialog from the action button, fills both fields, presses OK and then idles
     * the main looper, so work posted by the click finishes before the assertions run.
     */
    private void submitUrlDialog(String url, String title) {
        activity.actionButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.url_input)).setText(url);
        ((EditText) dialog.findViewById(R.id.title_input)).setText(title);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashStartsMainActivityAfterDelay() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void opensTypedUrlWithTitle() {
        // Shows the keyboard first so the test can check that submitting the dialog hides it
        // again.
        activity.inputMethodManager.showSoftInput(activity.webView, 0);
        submitUrlDialog("example.com", "Example");
        assertEquals("http://example.com", web.getLastLoadedUrl());
        assertEquals("Example", activity.getTitle());
        assertFalse(shadowOf(activity.inputMethodManager).isSoftInputVisible());
        // An empty URL must not trigger a load, so the last loaded URL stays the earlier one.
        submitUrlDialog("", "Empty");
        assertEquals("http://example.com", web.getLastLoadedUrl());
    }

    @Test
    public void progressBarFollowsPageLoad() {
        // Disabled first, so the true result after onPageStarted proves the client re-enables it.
        activity.actionButton.setEnabled(false);
        client.onPageStarted(activity.webView, "http://example.com", null);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertTrue(activity.actionButton.isEnabled());
        client.onPageFinished(activity.webView, "http://example.com");
        assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
    }

    @Test
    public void linkRules() {
        // A matching link is consumed and rewritten: the id value "abc" becomes the path of the
        // .m3u8 address loaded in its place.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "https://baiduyunbo.com/?id=abc"));
        assertEquals("https://m3u8.cdnpan.com/abc.m3u8", web.getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "https://cdn-haokanapk.baidu.com/a.apk"));
        // Apk downloads and intent links are also consumed, yet the last loaded URL is unchanged,
        // so neither is loaded in the WebView.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "intent://scan"));
        assertEquals("https://m3u8.cdnpan.com/abc.m3u8", web.getLastLoadedUrl());
    }

    @Test
    public void hostLookupErrorSearchesKeyword() {
        activity.handleUrlInput("kittens", "");
        // Error code -2 is WebViewClient.ERROR_HOST_LOOKUP; the client should toast the code and
        // load a search for "kittens", the keyword saved by handleUrlInput.
        client.onReceivedError(activity.webView, -2, "", "http://kittens");
        assertEquals("ReceivedError:-2", ShadowToast.getTextOfLatestToast());
        assertEquals("http://m.baidu.com/s?word=kittens", web.getLastLoadedUrl());
    }

    @Test
    public void offlineErrorShowsOfflinePage() {
        // A null active network simulates being offline, so error -6 (ERROR_CONNECT) should fall
        // back to HTML loaded with loadDataWithBaseURL.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        client.onReceivedError(activity.webView, -6, "", "http://example.com");
        assertEquals("text/html", web.getLastLoadDataWithBaseURL().mimeType);
    }

    @Test
    public void findResultShowsOrdinalOfMatches() {
        FindResultListener listener = new FindResultListener(activity);
        // Ordinal 0 of 3 is shown as "1/3", but with no matches the ordinal stays 0, giving "0/0".
        listener.onFindResultReceived(0, 3, true);
        assertEquals("1/3", activity.findResultText.getText().toString());
        listener.onFindResultReceived(0, 0, true);
        assertEquals("0/0", activity.findResultText.getText().toString());
    }
}
