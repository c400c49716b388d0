/*
 * Touch listener that never consumes an event, so the view keeps its normal touch handling.
 */
package app.browser.web;

import android.view.MotionEvent;
import android.view.View;

import im.xyz.browserx.MainActivity;

public class EmptyTouchListener implements View.OnTouchListener {

    /**
     * The activity argument is not stored.
     */
    public EmptyTouchListener(MainActivity activity) {
    }

    // 返回false则触摸事件分发给WebView的其他的View处理，否则表示自己已经处理了。
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
