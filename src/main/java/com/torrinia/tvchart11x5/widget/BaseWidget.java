/*
 * Keeps the Context for widgets built over a view; the view is ignored.
 */
package com.torrinia.tvchart11x5.widget;

import android.content.Context;
import android.view.View;

public class BaseWidget {
    protected Context context;

    public BaseWidget(Context context, View view) {
        this.context = context;
    }
}
