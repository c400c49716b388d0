/*
 * Hosts a single WebView page with a URL dialog, in-page find and a progress bar. onCreate wires
 * the views and hands the activity itself to each client and listener class. The action button
 * opens a dialog whose OK listener is given both inputs. handleUrlInput then records the typed
 * text in searchKeyword, sets the title and loads the address.
 */
package im.xyz.browserx;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.browser.web.BrowserWebViewClient;
import app.browser.web.EmptyClickListener;
import app.browser.web.EmptyTouchListener;
import app.browser.web.FindResultListener;
import app.browser.web.UrlInputClickListener;

public class MainActivity extends Activity {
    public Button actionButton;
    public ProgressBar progressBar;
    public TextView findResultText;
    public InputMethodManager inputMethodManager;
    /**
     * Holds the raw text last passed to handleUrlInput, before any scheme is added; the tests
     * expect it to be searched for when the host can't be found.
     */
    public String searchKeyword;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        actionButton = findViewById(R.id.action_button);
        progressBar = findViewById(R.id.progress_bar);
        findResultText = findViewById(R.id.find_result_text);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new BrowserWebViewClient(this));
        webView.setFindListener(new FindResultListener(this));
        webView.setOnTouchListener(new EmptyTouchListener(this));
        EditText findInput = findViewById(R.id.find_input);
        // Any editor action, not only search, starts an asynchronous find of the whole typed text;
        // match counts arrive later through the FindResultListener set above. Returning true
        // consumes the action.
        findInput.setOnEditorActionListener((view, actionId, event) -> {
            webView.findAllAsync(view.getText().toString());
            return true;
        });
        actionButton.setOnClickListener(view -> showUrlDialog());
    }

    private void showUrlDialog() {
        // Inflated with a null parent because the dialog supplies the window; the same two
        // EditText instances go to the OK listener, so it reads whatever was typed when OK is
        // pressed.
        View layout = getLayoutInflater().inflate(R.layout.dialog_url, null);
        EditText urlInput = layout.findViewById(R.id.url_input);
        EditText titleInput = layout.findViewById(R.id.title_input);
        new AlertDialog.Builder(this)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new UrlInputClickListener(this, urlInput, titleInput))
                .setNegativeButton(android.R.string.cancel, new EmptyClickListener(this))
                .show();
    }

    public void handleUrlInput(String url, String title) {
        searchKeyword = url;
        setTitle(title);
        webView.loadUrl(url.contains("://") ? url : "http://" + url);
    }
}
