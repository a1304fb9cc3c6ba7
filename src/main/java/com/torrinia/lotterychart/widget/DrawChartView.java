/*
 * Turns the cell grid into one row of a trend chart: cells get per-column widths and texts, and
 * connecting lines are drawn over them toward the rows above and below. The view runs in Manual
 * mode, so measuring never changes the column count or cell widths; setColumnWidths sets the
 * horizontal bounds instead, from widths that calcColumnWidth or calcColumnWidth2 can compute.
 * After the grid is painted, onDraw draws one line pair per index triple, taken from the list
 * built with setPointList when that list exists, or otherwise from the single triple given to
 * setPoint.
 */
package com.torrinia.lotterychart.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class DrawChartView extends DrawCellView {

    private Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Stroke width of 1 / density pixels, for example 0.5 on a density-2 screen.
     */
    private final float mPX = 1 / getResources().getDisplayMetrics().density;

    public DrawChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Manual mode keeps measureWidth from touching the column count and cell widths, so
        // setColumnWidths stays in control of them.
        Mode = Manual;

        mLinePaint.setColor(Color.RED);
        mLinePaint.setStrokeWidth(mPX);
    }

    private String[] mTexts;
    /**
     * When true, each line pair takes its color from the middle cell's style textColor;
     * setLineColor switches this off.
     */
    private boolean mUseTextColor;

    /**
     * Texts beyond the cell count are ignored, and cells beyond the text count keep their old
     * text; displayText is cleared so the new text is what gets drawn.
     */
    public void setTexts(String[] texts) {
        if (texts == null) {
            throw new NullPointerException("Texts is null!");
        }

        mTexts = texts;

        int end = Math.min(texts.length, mCellList.size());

        for (int i = 0; i < end; i++) {
            mCellList.get(i).text = mTexts[i];
            mCellList.get(i).displayText = null;
        }
    }

    public void setLineColor(@ColorInt int color) {
        mLinePaint.setColor(color);
        mUseTextColor = false;
    }

    public void setUseTextColor(boolean b) {
        mUseTextColor = b;
    }

    /**
     * With style null, onDraw paints state-0 cells as plain text in the view's default color and
     * size, and paints state-4 cells not at all.
     */
    public void clearStyle() {
        ArrayList<DrawCell> allCells = getCellList();
        for (int i = 0; i < allCells.size(); i++) {
            allCells.get(i).style = null;
            allCells.get(i).displayText = null;
        }
    }

    private int[] mPoints;

    /**
     * The triple is kept by reference and drawn only while no point list exists.
     */
    public void setPoint(int[] points) {
        mPoints = points;
    }

    public int[] getPoint() {
        return mPoints;
    }

    private List<int[]> mPointList;

    /**
     * Appends rather than replaces; once the list exists, onDraw ignores setPoint even when the
     * list is empty.
     */
    public void setPointList(int[] points) {
        if (mPointList == null) {
            mPointList = new ArrayList<int[]>();
        }
        mPointList.add(points);
    }

    public void clearPointList() {
        if (mPointList == null) {
            mPointList = new ArrayList<int[]>();
        }
        mPointList.clear();
    }

    /**
     * Walks the cells in row-major order with widths cycling per row, and changes only the left
     * and right edges. The context must be an Activity, because the right limit comes from the
     * default display's width.
     */
    public void setColumnWidths(int[] widths) {

        if (widths == null) {
            throw new NullPointerException("widths is null");
        }

        int left = getPaddingLeft();
        int width = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
        int right = width - getPaddingRight();

        ArrayList<DrawCell> cells = getCellList();
        int index = 0;

        for (int i = 0; i < cells.size(); i++) {
            DrawCell cell = cells.get(i);
            index = i % widths.length;
            if (index == 0) {
                left = getPaddingLeft();
            }

            cell.bounds.left = left;
            left += widths[index];
            // Right edges are clamped to the display width minus the right padding: widths 100 and
            // 200 on a 250-pixel display with no padding give cells spanning 0-100 and 100-250.
            if (left > right) {
                cell.bounds.right = right;
            } else {
                cell.bounds.right = left;
            }
        }

    }

    /**
     * Reserves each WrapContent column's measured tag width plus 8 first, then splits what is left
     * of width minus both paddings evenly among the other columns.
     */
    public int[] calcColumnWidth2(int width, int textSize, String[] tags, int[] modes) {
        int allowedWidth = width - getPaddingLeft();

        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Rect rect = new Rect();

        int[] widths = new int[getColumnCount()];

        int type;

        int wrapCount = 0;

        int inset = 8;
        for (int i = 0; i < getColumnCount(); i++) {
            // Columns beyond modes get -1, which equals AUTO_FIT, so they share the leftover
            // width; any other mode leaves the width at 0 but still counts in the divisor below.
            if (i < modes.length) {
                type = modes[i];
            } else {
                type = -1;
            }
            if (type == DrawCellView.WrapContent) {
                // tags needs an entry for every WrapContent column.
                paint.getTextBounds(tags[i], 0, tags[i].length(), rect);
                widths[i] = rect.width() + inset;
                allowedWidth -= widths[i];
                wrapCount++;
            } else if (type == DrawCellView.AUTO_FIT) {
                widths[i] = DrawCellView.AUTO_FIT;
            }

        }

        // 剩余的宽度均分,余数加到第一列
        if (getColumnCount() - wrapCount > 0) {
            // For example, width 400, no padding, and modes WrapContent, AUTO_FIT, AUTO_FIT with a
            // 42-pixel tag give 50, then 350 / 2 = 175 for each shared column.
            int remain = allowedWidth - getPaddingRight();
            int pwidth = remain / (getColumnCount() - wrapCount);

            for (int i = 0; i < getColumnCount(); i++) {
                if (widths[i] == DrawCellView.AUTO_FIT) {
                    widths[i] = pwidth;
                }
            }
            // The whole remainder goes to column 0, whatever its mode.
            widths[0] += remain % (getColumnCount() - wrapCount);
        }

        return widths;
    }

    /**
     * Uses the same scheme as calcColumnWidth2, except that the usable width is first divided by
     * divisor, text gets only 2 pixels of inset, and the remainder is spread one pixel at a time.
     */
    public int[] calcColumnWidth(int divisor, int width, int textSize, String[] tags, int[] modes) {

        int allowedWidth = (width - getPaddingLeft()) / divisor;

        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Rect rect = new Rect();

        int[] widths = new int[getColumnCount()];

        int type;

        int wrapCount = 0;

        int inset = 2;
        for (int i = 0; i < getColumnCount(); i++) {
            if (i < modes.length) {
                type = modes[i];
            } else {
                type = -1;
            }

            if (type == DrawCellView.WrapContent) {
                paint.getTextBounds(tags[i], 0, tags[i].length(), rect);
                widths[i] = rect.width() + inset;
                allowedWidth -= widths[i];
                wrapCount++;
            } else if (type == DrawCellView.AUTO_FIT) {
                widths[i] = DrawCellView.AUTO_FIT;
            }

        }

        // 剩余的宽度均分,余数从第一列起逐列加一
        if (getColumnCount() - wrapCount > 0) {
            int remain = allowedWidth - getPaddingRight();
            int pwidth = remain / (getColumnCount() - wrapCount);
            int residual = remain % (getColumnCount() - wrapCount);

            for (int i = 0; i < getColumnCount(); i++) {
                if (widths[i] == DrawCellView.AUTO_FIT) {
                    widths[i] = pwidth;
                }
                // The extra pixels go to the first columns by position, wrap columns included: 100
                // pixels over 3 shared columns give 34, 33 and 33.
                if (residual > 0) {
                    widths[i]++;
                    residual--;
                }
            }
        }

        return widths;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Lines are drawn after super.onDraw, so they lie on top of the cells.
        if (mPointList != null) {
            for (int i = 0; i < mPointList.size(); i++) {
                drawPointLine(canvas, mPointList.get(i));
            }
        } else {
            drawPointLine(canvas, mPoints);
        }
    }

    /**
     * points holds three cell indexes: previous, current and next, where -1 means none. The middle
     * one must be a valid index. Each chart row is its own view, so previous and next are columns
     * of the rows above and below: their lines aim one row up and one row down (centerY minus or
     * plus bottom) and the neighbouring row draws the rest.
     */
    public void drawPointLine(Canvas canvas, int[] points) {
        Rect[] cells;

        // A null triple draws nothing.
        if (points == null) {
            return;
        }

        cells = new Rect[points.length];
        // points needs at least three entries, and each entry other than -1 must be a valid cell
        // index.
        for (int i = 0; i < cells.length; i++) {
            if (points[i] == -1) {
                cells[i] = null;
            } else {
                cells[i] = getCellList().get(points[i]).bounds;
            }
        }

        DrawCellStyle style = getCellList().get(points[1]).style;
        if (mUseTextColor && (style != null)) {
            mLinePaint.setColor(style.textColor);
        }
        // 默认连续线
        int inset = (cells[1].height() / 8);
        if (cells[0] != null) {
            // With top 0 and height 40, the incoming line runs from y = 20 - 40 + 5 = -15, above
            // the view, down to y = 16 at the middle cell.
            canvas.drawLine(cells[0].centerX(), cells[0].centerY() - cells[0].bottom + inset,
                    cells[1].centerX(), cells[1].centerY() - inset + 1, mLinePaint);
        }
        if (cells[2] != null) {
            // 前后都有点
            canvas.drawLine(cells[1].centerX(), cells[1].centerY() + inset + 1, cells[2].centerX(),
                    cells[2].centerY() + cells[2].bottom - inset, mLinePaint);
        }
    }
}
