package com.torrinia.tvchart11x5.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Turns its content by a multiple of 90 degrees, for screens mounted on their side. Any angle is
 * taken modulo 360, so 450 turns like 90; at 90 and 270 the content's width and height swap.
 */
public class RotateLayout extends FrameLayout {

    private int angle;

    public RotateLayout(Context context) {
        super(context);
    }

    public RotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAngle(int degrees) {
        angle = ((degrees % 360) + 360) % 360;
        requestLayout();
    }

    public int getAngle() {
        return angle;
    }

    private boolean isSideways() {
        return angle % 180 != 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!isSideways()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The content is measured with the two sides swapped, and so is the result.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = isSideways() ? height : width;
            int childHeight = isSideways() ? width : height;
            int childLeft = (width - childWidth) / 2;
            int childTop = (height - childHeight) / 2;
            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
            child.setPivotX(childWidth / 2f);
            child.setPivotY(childHeight / 2f);
            child.setRotation(angle);
        }
    }
}
