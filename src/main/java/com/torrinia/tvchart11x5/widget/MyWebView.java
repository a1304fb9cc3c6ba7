/*
 * A WebView built from layout attributes whose draw only hands the canvas to WebView.
 */
package com.torrinia.tvchart11x5.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWebView extends WebView {

    final boolean topDown = true;

    public MyWebView(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }
}
