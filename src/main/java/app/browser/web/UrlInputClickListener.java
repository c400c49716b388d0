/*
 * Dialog confirm handler that passes the entered address and title to the activity and then hides
 * the soft keyboard.
 */
package app.browser.web;

import android.content.DialogInterface;
import android.widget.EditText;

import im.xyz.browserx.MainActivity;

public class UrlInputClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final EditText urlInput;
    public final EditText titleInput;

    public UrlInputClickListener(MainActivity activity, EditText urlInput, EditText titleInput) {
        this.activity = activity;
        this.urlInput = urlInput;
        this.titleInput = titleInput;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String url = urlInput.getText().toString();
        // An empty address does nothing and leaves the keyboard open; whitespace-only text is not
        // empty and is passed on.
        if (!url.equals("")) {
            activity.handleUrlInput(url,
                    titleInput.getText().toString());
            // The keyboard is hidden through the title field's window token, only after the
            // activity has handled the input.
            activity.inputMethodManager.hideSoftInputFromWindow(titleInput.getWindowToken(), 0);
        }
    }
}
