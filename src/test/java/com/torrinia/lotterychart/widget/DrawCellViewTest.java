/*
 * Draws a DrawCellView set up by initGrid(3, 1, 20, 20), given a single text and no style, onto a
 * 60 by 20 bitmap; the test passes if drawing throws nothing.
 */
package com.torrinia.lotterychart.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawCellViewTest {

    @Test
    public void drawsWithFewerTextsThanCellsAndNoStyle() {
        DrawCellView view = new DrawCellView(RuntimeEnvironment.getApplication(), null);
        view.initGrid(3, 1, 20, 20);
        view.setCellText(new String[]{"01"});
        view.onDraw(new Canvas(Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888)));
    }
}
