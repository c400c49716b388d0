/*
 * Dialog button handler whose click does nothing, so only the dialog's own default handling
 * follows the press.
 */
package app.browser.web;

import android.content.DialogInterface;

import im.xyz.browserx.MainActivity;

public class EmptyClickListener implements DialogInterface.OnClickListener {

    public EmptyClickListener(MainActivity activity) {
    }

    // 啥都不干
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
