package com.torrinia.ltrs.appframework.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Covers a list while it loads. setErrorType(HIDE_LAYOUT) hides it once the list is set up.
 */
public class LoadingLayout extends FrameLayout {

    public static final int LOADING = 1;
    public static final int HIDE_LAYOUT = 2;

    public LoadingLayout(Context context) {
        super(context);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setErrorType(int type) {
        setVisibility(type == HIDE_LAYOUT ? View.GONE : View.VISIBLE);
    }
}
