/*
 * Claims to be focused at all times, so a TextView set to marquee ellipsizing keeps scrolling its
 * text even when another view holds focus.
 */
package com.torrinia.tvchart11x5.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose marquee keeps scrolling without focus.
 */
public class AlwaysMarqueeTextView extends TextView {

    public AlwaysMarqueeTextView(Context context) {
        super(context);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        // TextView starts its marquee when the view reports focus, so this constant true keeps it
        // running.
        return true;
    }
}
