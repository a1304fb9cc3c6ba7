/*
 * Draws a grid of rectangular cells on one canvas and turns taps into cell indexes. A caller
 * supplies background images with setCellBackground, builds the cells with initGrid, then fills in
 * texts and styles. Measurement sizes the view from the cell size and counts, and in FillSpace
 * mode also stretches cell widths to the measured width. onDraw walks the cell list, lets an
 * optional OnDrawCellListener adjust each cell, then paints background, border and text according
 * to the cell's state and style. onTouchEvent records the touch point, and the click listener set
 * in the constructor maps it to the first clickable cell under it.
 */
package com.torrinia.lotterychart.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class DrawCellView extends View {

    /**
     * Decoded background images indexed by DrawCellStyle.backgroundColor; entry 0 also sizes the
     * cells when initGrid gets a zero width or height.
     */
    private Bitmap[] mCellBackground;

    private Paint mCellBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mCellBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set on the canvas before backgrounds are drawn; it clears no flags and adds bitmap
     * filtering, so scaled images are smoothed.
     */
    PaintFlagsDrawFilter mBitmapFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG);
    private PaintFlagsDrawFilter mAntiAliasFilter;

    private OnItemClickListener mItemClickListener;
    private View.OnTouchListener mOnTouchListener;

    private Typeface mTextFont;

    /**
     * Stays -1 until initGrid sets it, or until AutoColumn measurement derives it from the width.
     */
    private int mColumnCount = -1;

    /**
     * Content area inside the padding, refreshed by each measure pass; taps on or outside its
     * edges are ignored.
     */
    private Rect mClickable = new Rect();

    private int mRowCount;
    private int mCellWidth, mCellHeight;

    private int mCellTextSize = 18;
    @ColorInt
    private int mCellTextColor = Color.BLACK;


    /**
     * Marks columns that share the leftover width; the chart subclass's calcColumnWidth methods
     * read it as a column mode and also park it in the width array as a placeholder.
     */
    public static final int AUTO_FIT = -1;

    /**
     * Values for Mode: AutoColumn derives the column count from the width, FillSpace derives the
     * cell width from the column count, and any other value leaves both alone; WrapContent also
     * serves as a per-column mode in the chart subclass's width calculators.
     */
    public static final int AutoColumn = 0;
    public static final int FillSpace = 1;
    public static final int FillOption = 2;
    public static final int WrapContent = 3;
    public static final int Manual = 4;

    /**
     * Gap in pixels between neighbouring cells of a row, used by both cell layout and the width
     * formulas.
     */
    public int HorizontalSpacing = 0;

    /**
     * One grid cell: its bounds in view coordinates, its text (displayText replaces what is drawn
     * when non-null), the style that drives painting, and a state where 0 draws normally and 4
     * draws background and border only.
     */
    public static class DrawCell {
        public String text;
        public Rect bounds = new Rect(0, 0, 0, 0);
        public String displayText = null;

        public DrawCellStyle style;

        public int state = 0;

        public int column;
        public int row;

        public boolean clickable = false;
    }

    /**
     * Row-major list of cells, null until initGrid; setCellText, setCellStyle and FillSpace
     * measurement all need it to exist.
     */
    protected ArrayList<DrawCell> mCellList = null;

    private int mTouchX = 0;
    private int mTouchY = 0;

    private int VerticalSpacing = 0;

    public void setOnDrawCell(OnDrawCellListener onDrawCell) {
        this.mOnDrawCell = onDrawCell;
    }

    /**
     * Called for every non-null cell just before it is painted, so the cell's text, style or state
     * can be changed on each draw.
     */
    private OnDrawCellListener mOnDrawCell;

    public interface OnDrawCellListener {
        void onDrawCell(int index, DrawCell cell);
    }

    public DrawCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clicks are resolved from the coordinates saved by onTouchEvent, because onClick itself
        // carries no position.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {

                    // Strict comparisons, so a touch exactly on a padding edge counts as outside.
                    if (mTouchX > mClickable.left && mTouchX < mClickable.right
                            && mTouchY > mClickable.top && mTouchY < mClickable.bottom) {
                        for (int i = 0; i < getCellList().size(); i++) {
                            DrawCell cell = mCellList.get(i);
                            if (cell.clickable) {
                                if (cell.bounds.contains(mTouchX, mTouchY)) {
                                    mItemClickListener.onItemClick((DrawCellView) v, i);
                                    // Only the clicked cell's area is redrawn, so listener-side
                                    // changes to it show up; the loop stops at the first hit, so
                                    // overlapping clickable cells resolve to the lowest index.
                                    invalidate(cell.bounds);
                                    break;
                                }
                            }
                        }

                    }

                }
            }
        });

        mAntiAliasFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG| Paint.FILTER_BITMAP_FLAG);
    }

    /**
     * Scans cells in list order and returns the first clickable one containing the last recorded
     * touch point, or null if none does.
     */
    public DrawCell getPointCell(int x, int y) {
        for (int i = 0; i < getCellList().size(); i++) {
            DrawCell cell = mCellList.get(i);
            if (cell.clickable) {
                if (cell.bounds.contains(mTouchX, mTouchY)) {
                    return cell;
                }
            }
        }
        return null;
    }

    public void setTextFont(Typeface typeface) {
        this.mTextFont = typeface;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The sizes set by super are replaced by the grid-based sizes computed below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = measureWidth(widthMeasureSpec);
        int measuredHeight = measureHeight(heightMeasureSpec);

        setMeasuredDimension(measuredWidth, measuredHeight);

    }

    protected int calcHeight() {
        // Rows are stacked without vertical gaps: 5 rows of 40 with padding 8 top and bottom give
        // 216.
        return mRowCount * mCellHeight + getPaddingTop() + getPaddingBottom();
    }

    protected int calcWidth() {
        // HorizontalSpacing is not included: 6 columns of 50 with padding 10 on each side give
        // 320.
        return mCellWidth * getColumnCount() + getPaddingLeft() + getPaddingRight();
    }

    protected int calcVerticalSpace() {
        return (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / (getColumnCount() - 1)
                - mCellWidth;
    }

    private int calcSpaceWidth(int measuredWidth) {
        return (measuredWidth - getPaddingLeft() - getPaddingRight() - HorizontalSpacing
                * (mColumnCount - 1)) / mColumnCount;
    }

    private int calcCellWidth(int measuredWidth) {
        // Splits the content width, minus the gaps between columns, evenly and drops the
        // remainder: width 300, padding 10 per side, spacing 4 and 5 columns give (300 - 20 - 16)
        // / 5 = 52.
        return (measuredWidth - getPaddingLeft() - getPaddingRight() - HorizontalSpacing
                * (mColumnCount - 1)) / mColumnCount;
    }

    protected int calcNumColumn(int measuredWidth) {

        // Counts the cell-plus-gap slots that fit and rounds down: (300 - 20) / (52 + 4) = 5. A
        // width holding exactly 5 cells of 52 and 4 gaps of 4 is 276, and 276 / 56 yields 4.
        return (measuredWidth - getPaddingLeft() - getPaddingRight()) / (mCellWidth + HorizontalSpacing);

    }

    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = 0;

        // AT_MOST returns the computed grid height even when it exceeds the parent's limit.
        if (specMode == MeasureSpec.AT_MOST) {
            specSize = calcHeight();

        } else if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            specSize = MeasureSpec.getSize(measureSpec);
        } else if (specMode == MeasureSpec.UNSPECIFIED) {
            specSize = calcHeight();
        }

        // The vertical extent of the clickable area follows the measured height, not the grid's
        // own height.
        mClickable.top = getPaddingTop();
        mClickable.bottom = specSize - getPaddingBottom();

        return specSize;
    }

    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = 0;

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            specSize = MeasureSpec.getSize(measureSpec);

        } else if (specMode == MeasureSpec.AT_MOST) {
            specSize = calcWidth();

        } else if (specMode == MeasureSpec.UNSPECIFIED) {
            specSize = calcWidth();
        }

        // The horizontal edges of mClickable are set here and the vertical ones in measureHeight,
        // so clicks map correctly only after a full measure pass.
        mClickable.left = getPaddingLeft();
        mClickable.right = specSize - getPaddingRight();

        // AutoColumn changes only mColumnCount and does not rebuild cell bounds; FillSpace keeps
        // the column count and recomputes cell widths and horizontal positions, which needs the
        // cell list from initGrid.
        if (Mode == AutoColumn) {
            mColumnCount = calcNumColumn(specSize);
        } else if (Mode == FillSpace) {
            mCellWidth = calcCellWidth(specSize);
            calcCellRect(mColumnCount, mRowCount, mCellWidth, mCellHeight);
        }

        return specSize;
    }

    /**
     * Layout mode taken from the constants above; it is read on every width measurement.
     */
    public int Mode = FillSpace;

    /**
     * Re-lays only the horizontal edges of the existing cells, row-major with HorizontalSpacing
     * between neighbours; top and bottom keep the values set by initCellList.
     */
    protected void calcCellRect(int columnCount, int rowCount, int cellWidth, int cellHeight) {

        int x = getPaddingLeft();
        int y = getPaddingTop();

        for (int i = 0; i < mCellList.size(); i++) {
            DrawCell cell = mCellList.get(i);
            cell.bounds.left = x;
            cell.bounds.right = x + cellWidth;

            // After every columnCount-th cell, x returns to the left padding; with 3 columns,
            // cells 0, 3 and 6 start new rows.
            if (((i + 1) % columnCount) == 0) {
                // 下一个
                x = getPaddingLeft();
                y = y + cellHeight;
            } else {
                x += (HorizontalSpacing + cellWidth);
            }
        }

    }

    /**
     * Creates columnCount * rowCount fresh cells with full bounds, placed left to right and then
     * top to bottom, each row cellHeight below the previous one with no vertical gap.
     */
    protected ArrayList<DrawCell> initCellList(int columnCount, int rowCount, int cellWidth,
            int cellHeight) {

        int totalCount = columnCount * rowCount;

        ArrayList<DrawCell> cellList = new ArrayList<DrawCell>(totalCount);

        int x = getPaddingLeft();
        int y = getPaddingTop();

        int row = 0;
        int column = 0;

        for (int i = 0; i < totalCount; i++) {
            DrawCell cell = new DrawCell();
            cell.bounds.set(x, y, x + cellWidth, y + cellHeight);
            // column holds (i + 1) % columnCount, so with 3 columns cells 0, 1 and 2 get 1, 2 and
            // 0; the 0 marks the last cell of a row and triggers the move to the next row.
            column = (i + 1) % columnCount;
            cell.column = column;
            cell.row = row;
            cellList.add(cell);

            if (column == 0) {
                // 下一个
                x = getPaddingLeft();
                y = y + cellHeight;
                row++;
            } else {
                x += (HorizontalSpacing + cellWidth);
            }
        }

        return cellList;

    }

    public void initCell(int cellWidth, int cellHeight) {
        // Only stores the sizes; no cells are created or moved.
        this.mCellWidth = cellWidth;
        this.mCellHeight = cellHeight;
    }

    /**
     * Replaces the whole cell list, so texts, styles and states set earlier are lost. A zero size
     * requires setCellBackground to have run first, because it reads the first image and adds 2
     * pixels: a 48x48 image gives 50x50 cells.
     */
    public void initGrid(int columnCount, int rowCount, int cellWidth, int cellHeight) {

        // 为0时按第一张背景图的尺寸计算
        if (cellWidth == 0) {
            mCellWidth = mCellBackground[0].getWidth() + 2;
        } else {
            mCellWidth = cellWidth;
        }
        if (cellHeight == 0) {
            mCellHeight = mCellBackground[0].getHeight() + 2;
        } else {
            mCellHeight = cellHeight;
        }

        mColumnCount = columnCount;
        mRowCount = rowCount;

        mCellList = initCellList(mColumnCount, mRowCount, mCellWidth, mCellHeight);

    }

    /**
     * texts must not outnumber the cells. Cells from texts.length onward are put into state 4,
     * which onDraw paints without text; earlier cells keep whatever state they already had.
     */
    public void setCellText(String[] texts) {

        for (int i = 0; i < texts.length; i++) {
            mCellList.get(i).text = texts[i];
        }

        // 没有文字的格子只绘制背景和边框
        for (int i = texts.length; i < mCellList.size(); i++) {
            mCellList.get(i).state = 4;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        DrawCell cell;
        if (this.mCellList != null) {

            // Cells are painted in list order, so a later cell overlaps an earlier one where their
            // bounds meet; states other than 0 and 4 are skipped entirely.
            for (int i = 0; i < mCellList.size(); i++) {
                cell = mCellList.get(i);

                if (cell != null) {
                    if (mOnDrawCell != null) {
                        mOnDrawCell.onDrawCell(i, cell);
                    }

                    // A state-0 cell without a style draws only its text, and a state-4 one nothing.
                    if (cell.state == 0) {

                        if (cell.style != null) {
                            drawCellBackground(canvas, cell);
                            drawCellBorder(canvas, cell);
                        }

                        drawCellText(canvas, cell);

                    } else if (cell.state == 4 && cell.style != null) {
                        drawCellBackground(canvas, cell);
                        drawCellBorder(canvas, cell);
                    }

                }
            }
        }

    }

    /**
     * Writes segment number index as four consecutive floats x1, y1, x2, y2, the layout
     * Canvas.drawLines expects; index 2 fills slots 8 to 11.
     */
    static void fillpoint(float[] points, int index, int x1, int y1, int x2, int y2) {
        points[index * 4 + 0] = x1;
        points[index * 4 + 1] = y1;
        points[index * 4 + 2] = x2;
        points[index * 4 + 3] = y2;
    }

    protected void drawCellBorder(Canvas canvas, DrawCell cell) {

        // Only whether each padding side is nonzero matters, not its size; lines use
        // highlightColor, and the stroke width is never set here.
        mCellBorderPaint.setColor(cell.style.highlightColor);

        // Room for four segments, in the order left, right, top, bottom; a side whose padding is
        // zero leaves its four slots at 0.
        float[] points = new float[16];

        if (cell.style.padding.left != 0) {
            fillpoint(points, 0, cell.bounds.left, cell.bounds.top, cell.bounds.left,
                    cell.bounds.bottom);
        }
        if (cell.style.padding.right != 0) {
            fillpoint(points, 1, cell.bounds.right, cell.bounds.top, cell.bounds.right,
                    cell.bounds.bottom);
        }
        if (cell.style.padding.top != 0) {
            fillpoint(points, 2, cell.bounds.left, cell.bounds.top, cell.bounds.right,
                    cell.bounds.top);
        }
        if (cell.style.padding.bottom != 0) {
            fillpoint(points, 3, cell.bounds.left, cell.bounds.bottom, cell.bounds.right,
                    cell.bounds.bottom);
        }

        canvas.drawLines(points, mCellBorderPaint);

    }

    // 检查text是否存在
    protected void drawCellText(Canvas canvas, DrawCell cell) {

        // Cells with null or empty text draw nothing here; displayText is consulted only after
        // this check, so it cannot make a text-less cell show anything.
        if (cell.text != null && cell.text.length() != 0) {
            // The paint is shared by all cells, so its typeface is saved here and restored at the
            // end; color, size and scale are instead set fresh for every cell.
            Typeface oldType = mTextPaint.getTypeface();
            // The font from setTextFont applies unless the cell's style names its own typeface.
            if (mTextFont != null) {
                mTextPaint.setTypeface(mTextFont);
            }

            if (cell.style != null) {
                mTextPaint.setColor(cell.style.textColor);
                mTextPaint.setTextSize(cell.style.textSize);

                if (cell.style.typeface != null) {
                    mTextPaint.setTypeface(cell.style.typeface);
                }

            } else {
                mTextPaint.setColor(mCellTextColor);
                mTextPaint.setTextSize(mCellTextSize);
            }

            mTextPaint.setTextAlign(Paint.Align.CENTER);

            String text;

            if (cell.displayText == null) {
                text = cell.text;
            } else {
                text = cell.displayText;
            }

            // Two-character strings are squeezed to half width; every other length resets the
            // scale to 1, since the shared paint would otherwise keep the last value.
            if (text.length() == 2) {
                mTextPaint.setTextScaleX(0.5f);
            } else {
                mTextPaint.setTextScaleX(1f);
            }

            // The text is centred horizontally by Align.CENTER; vertically, the baseline sits
            // below the cell centre by half the text's rise above the baseline, so bounds top -20
            // gives centerY + 10.
            mTextPaint.getTextBounds(text, 0, text.length(), mTextBounds);

            canvas.drawText(text, cell.bounds.centerX(), cell.bounds.centerY()
                    + Math.abs(mTextBounds.top >> 1), mTextPaint);

            mTextPaint.setTypeface(oldType);

        }
    }

    /**
     * Reused for every text measurement, so onDraw allocates no new Rect per cell.
     */
    private Rect mTextBounds = new Rect();

    private float mPX = 1 / getResources().getDisplayMetrics().density;

    /**
     * Parallel to mCellBackground; an entry stays null when its image carries no nine-patch data.
     */
    private NinePatch[] mNinePatch;

    /**
     * Paints up to three layers in this order: fillColor as a rectangle over the whole cell,
     * borderColor as a filled circle, then the image picked by backgroundColor, which is an index
     * into the background arrays rather than a color. A color value of 0, or an index below 0,
     * skips its layer.
     */
    protected void drawCellBackground(Canvas canvas, DrawCell cell) {

        // A copy, because the bold branch shrinks it and the cell's own bounds must stay intact.
        Rect rect = new Rect(cell.bounds);
        canvas.setDrawFilter(mBitmapFilter);
        
        // 颜色色块
        if (cell.style.fillColor != 0) {
            mCellBgPaint.setColor(cell.style.fillColor);
            canvas.drawRect(rect, mCellBgPaint);
        }
        if (cell.style.borderColor != 0) {
            // The circle fits the shorter side with a pixel to spare: a 40x30 cell gets radius 14.
            int radius = Math.min(rect.height(), rect.width()) / 2 - 1;
            mCellBgPaint.setColor(cell.style.borderColor);
            canvas.drawCircle(rect.centerX(), rect.centerY(), radius, mCellBgPaint);
        }
        // 背景图
        if (cell.style.backgroundColor > -1) {
            Bitmap bitmap = mCellBackground[cell.style.backgroundColor];
            NinePatch ninePatch = mNinePatch[cell.style.backgroundColor];

            // Bold cells with a nine-patch stretch it over a centred square whose half-side is
            // half the shorter side minus one, so a 40x30 cell gets a 28x28 square.
            if (cell.style.bold && (ninePatch != null)) {
                int centerX = rect.centerX();
                int centerY = rect.centerY();
                int target = (Math.min(rect.width(), rect.height()) >> 1) - 1;
                rect.left = centerX - target;
                rect.right = centerX + target;
                rect.top = centerY - target;
                rect.bottom = centerY + target;
                
                mCellBgPaint.setFilterBitmap(true);
                ninePatch.setPaint(mCellBgPaint);
                ninePatch.draw(canvas, rect);
            } else {
                // Otherwise the image is drawn centred at its own size, and it can spill past a
                // cell smaller than the image.
                canvas.drawBitmap(bitmap,
                        cell.bounds.centerX() - (bitmap.getWidth() >> 1),
                        cell.bounds.centerY() - (bitmap.getHeight() >> 1), null);
            }
        }
    }

    /**
     * Decodes each resource into a bitmap and wraps it in a NinePatch when the bitmap carries a
     * nine-patch chunk; a null array leaves the earlier images in place.
     */
    public void setCellBackground(int[] resId) {
        if (resId != null) {
            mCellBackground = new Bitmap[resId.length];
            mNinePatch = new NinePatch[resId.length];
            for (int i = 0; i < resId.length; i++) {
                mCellBackground[i] = BitmapFactory.decodeResource(getResources(), resId[i]);
                if (mCellBackground[i].getNinePatchChunk() != null) {
                    mNinePatch[i] = new NinePatch(mCellBackground[i],
                            mCellBackground[i].getNinePatchChunk(), null);
                }
            }
        }
    }

    public int getCellHeight() {
        return mCellHeight;
    }

    /**
     * Stores the size without moving existing cells; calcHeight uses it at the next measure.
     */
    public void setCellHeight(int cellHeight) {
        this.mCellHeight = cellHeight;
    }

    public int getCellWidth() {
        return mCellWidth;
    }

    public void setCellWidth(int cellWidth) {
        this.mCellWidth = cellWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event updates the saved touch position before it is handled. When a listener is
        // set, its result replaces View's own handling, and that View handling is what turns a tap
        // into the onClick registered in the constructor.
        mTouchX = (int) event.getX();
        mTouchY = (int) event.getY();
        if (mOnTouchListener != null) {
            return mOnTouchListener.onTouch(this, event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface OnItemClickListener {

        /**
         * Called when a clickable cell is clicked.
         * @param view The view that contains the cell
         * @param position The index of the cell in the cell list
         */
        void onItemClick(DrawCellView view, int position);
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        mOnTouchListener = l;
    }

    public ArrayList<DrawCell> getCellList() {
        return mCellList;
    }

    public int getRowCount() {
        return mRowCount;
    }

    public int getColumnCount() {
        return mColumnCount;
    }

    public int getCellTextSize() {
        return mCellTextSize;
    }

    /**
     * Applies only to cells without a style, and drawCellText re-applies it to each such cell
     * anyway.
     */
    public void setCellTextSize(int textSize) {
        this.mCellTextSize = textSize;
        mTextPaint.setTextSize(mCellTextSize);
    }

    public int getCellTextColor() {
        return mCellTextColor;
    }

    public void setCellTextColor(int color) {
        this.mCellTextColor = color;
        mTextPaint.setColor(mCellTextColor);
    }

    private Paint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Styles cycle by absolute cell index, not by offset from start: start 2, count 3 and two
     * styles give cells 2, 3 and 4 the styles 0, 1 and 0. Each cell gets its own copy() result,
     * the range is clipped to the list size, and an empty styles array throws ArithmeticException
     * when the range is not empty.
     */
    public void setCellStyle(int start, int count, DrawCellStyle[] styles) {
        int end;
        end = Math.min(start + count, mCellList.size());
        int total = styles.length;
        for (int i = start; i < end; i++) {
            mCellList.get(i).style = styles[i % total].copy();
        }
    }

    public void setCellStyle(DrawCellStyle[] styles) {
        setCellStyle(0, mCellList.size(), styles);
    }

    public void setCellStyle(DrawCellStyle style) {
        // Gives every cell the one style.
        setCellStyle(0, mCellList.size(), new DrawCellStyle[] {style});
    }

}
