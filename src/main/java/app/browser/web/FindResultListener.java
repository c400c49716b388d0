/*
 * Shows WebView find-in-page progress as "current/total" in the activity's result text view.
 */
package app.browser.web;

import android.webkit.WebView;

import im.xyz.browserx.MainActivity;

public class FindResultListener implements WebView.FindListener {
    public final MainActivity activity;

    public FindResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFindResultReceived(int matchOrdinal, int numberOfMatches, boolean isDoneCounting) {
        // matchOrdinal is zero-based, so match 0 of 3 shows as 1/3, while no matches stay 0/0.
        activity.findResultText.setText((numberOfMatches == 0 ? matchOrdinal : matchOrdinal + 1) + "/" + numberOfMatches);
    }
}
