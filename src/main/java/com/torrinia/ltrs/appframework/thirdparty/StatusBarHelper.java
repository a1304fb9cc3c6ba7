/*
 * Lays a plain view, sized to the system's status bar height, across the top of the activity's
 * decor view. The constructor adds it hidden; setTintEnabled shows or hides it and setTintColor
 * paints its background.
 */
package com.torrinia.ltrs.appframework.thirdparty;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Tints the area under a translucent status bar (API 19-20) with a coloured view laid over the
 * top of the window's decor view.
 */
public class StatusBarHelper {

    private final View tintView;

    public StatusBarHelper(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // getIdentifier returns 0 when the dimension is not found, and the height then falls back
        // to 0, so the tint takes no space.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
        tintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.gravity = Gravity.TOP;
        tintView.setLayoutParams(params);
        tintView.setVisibility(View.GONE);
        // Added last, so it draws above the content; the TOP gravity applies because the decor
        // view is a FrameLayout.
        decorView.addView(tintView);
    }

    public void setTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setTintColor(int color) {
        tintView.setBackgroundColor(color);
    }
}
