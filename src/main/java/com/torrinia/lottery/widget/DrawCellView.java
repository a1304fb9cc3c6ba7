/*
 * Draws a grid of cells whose bounds, colors, text and bitmap index come from a caller-supplied
 * cell list, and reports taps on selectable cells. Measurement sizes the view from row count,
 * column count, cell size and padding. As a side effect it records the padded content area in
 * contentBounds. onTouchEvent stores the last touch point, and the click listener set in the
 * constructor hit-tests that point against contentBounds and then the cells. Cell bounds are
 * expected in content coordinates; setCellList shifts them by the padding, and onDraw paints each
 * cell and then the view border.
 */
package com.torrinia.lottery.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class DrawCellView
  extends View
{
  private Paint cellBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  /**
   * Filled by setCellBackground, with a cell's bitmapIndex selecting one entry. It must be filled
   * before any cell with an index above -1 is drawn.
   */
  private Bitmap[] cellBitmaps;
  private Paint cellBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private int cellHeight;
  public int cellSpacing = 5;
  private Paint cellTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private int cellWidth;
  protected ArrayList<Cell> cellList = new ArrayList<>();
  private int columnCount = 9;
  /**
   * Padded content area in view pixels, written during measurement; clicks outside it are ignored.
   */
  private Rect contentBounds = new Rect();
  private int rowCount;
  private Paint viewBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private OnCellClickListener onItemClickListener;
  private int borderColor = 0;
  private int borderWidth = 0;
  
  public DrawCellView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // The touch point was stored by onTouchEvent before this click fires. Points on or outside
        // the content edges are rejected because every comparison is strict.
        if ((onItemClickListener != null) && (touchX > contentBounds.left) && (touchX < contentBounds.right) && (touchY > contentBounds.top) && (touchY < contentBounds.bottom)) {
          // Cells are scanned in list order, and only the first selectable cell containing the
          // point is reported, with its list index as the position. Only that cell's area is then
          // redrawn.
          for (int i = 0;; i++)
          {
            if (i >= getCellList().size()) {
              return;
            }
            Cell cell = cellList.get(i);
            if ((cell.selectable) && (cell.bounds.contains(touchX, touchY)))
            {
              onItemClickListener.onCellClick((DrawCellView)view, i);
              invalidate(cell.bounds);
              return;
            }
          }
        }
      }
    });
  }
  
  private int measureHeight(int measureSpec)
  {
    int specMode = View.MeasureSpec.getMode(measureSpec);
    int size = 0;
    // AT_MOST and UNSPECIFIED both take the content height, and only EXACTLY takes the given size.
    if (specMode == View.MeasureSpec.AT_MOST) {
      size = getContentHeight();
    }
    else if (specMode == View.MeasureSpec.EXACTLY) {
      size = View.MeasureSpec.getSize(measureSpec);
    }
    else if (specMode == View.MeasureSpec.UNSPECIFIED) {
      size = getContentHeight();
    }
    // contentBounds is derived from the measured size, so with EXACTLY 300 and paddings of 10 the
    // content runs from 10 to 290.
    this.contentBounds.top = getPaddingTop();
    this.contentBounds.bottom = (size - getPaddingBottom());
    return size;
  }
  
  private int measureWidth(int measureSpec)
  {
    int size;
    int specMode = View.MeasureSpec.getMode(measureSpec);
    if (specMode == View.MeasureSpec.EXACTLY) {
      size = View.MeasureSpec.getSize(measureSpec);
    }
    else if (specMode == View.MeasureSpec.AT_MOST) {
      size = getContentWidth();
    }
    else {
      size = 0;
      if (specMode == View.MeasureSpec.UNSPECIFIED) {
        size = getContentWidth();
      }
    }
    // For example, nine columns of 40 pixels with 10 pixels of padding on each side measure 380
    // wide under AT_MOST, leaving content from 10 to 370.
    this.contentBounds.left = getPaddingLeft();
    this.contentBounds.right = (size - getPaddingRight());
    return size;
  }

  // Last touch point, used to find the clicked cell
  private int touchX = 0;
  private int touchY = 0;
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // Stored before the superclass handles the event, so the click callback that super may trigger
    // already sees this point.
    touchX = (int)event.getX();
    touchY = (int)event.getY();
    return super.onTouchEvent(event);
  }
  
  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    int i = 0;
    for (;;)
    {
      if (i >= getCellList().size())
      {
        drawViewBorder(canvas);
        return;
      }
      Cell cell = getCellList().get(i);
      // Only types 0 and 4 are drawn: type 0 gets background, borders and text, type 4 gets
      // background and borders, and any other type is skipped. The view border is drawn after all
      // cells, so it sits on top.
      if (cell.type == 0)
      {
        drawCellBackground(canvas, cell);
        drawCellBorders(canvas, cell);
        drawCellText(canvas, cell);
      }
      else if (cell.type == 4)
      {
        drawCellBackground(canvas, cell);
        drawCellBorders(canvas, cell);
      }
      i++;
    }
  }

  /**
   * Writes line slot index as four floats; for example, slot 2 fills indices 8 to 11.
   */
  static void setLineCoords(float[] points, int index, int x1, int y1, int x2, int y2)
  {
    points[(0 + index * 4)] = x1;
    points[(1 + index * 4)] = y1;
    points[(2 + index * 4)] = x2;
    points[(3 + index * 4)] = y2;
  }
  
  protected void drawCellBorders(Canvas canvas, Cell cell)
  {
    this.cellBorderPaint.setColor(cell.borderColor);
    this.cellBorderPaint.setStrokeWidth(cell.borderWidth);
    // Each enabled side writes its own four-float slot: left is slot 0, right 1, top 2 and bottom
    // 3. Slots of disabled sides stay zero.
    float[] points = new float[16];
    if (cell.borderSides.left != 0) {
      setLineCoords(points, 0, cell.bounds.left, cell.bounds.top, cell.bounds.left, cell.bounds.bottom);
    }
    if (cell.borderSides.right != 0) {
      setLineCoords(points, 1, cell.bounds.right, cell.bounds.top, cell.bounds.right, cell.bounds.bottom);
    }
    if (cell.borderSides.top != 0) {
      setLineCoords(points, 2, cell.bounds.left, cell.bounds.top, cell.bounds.right, cell.bounds.top);
    }
    if (cell.borderSides.bottom != 0) {
      setLineCoords(points, 3, cell.bounds.left, cell.bounds.bottom, cell.bounds.right, cell.bounds.bottom);
    }
    canvas.drawLines(points, this.cellBorderPaint);
  }
  
  protected void drawCellText(Canvas canvas, Cell cell)
  {
    this.cellTextPaint.setColor(cell.textColor);
    // textSize is given in dp.
    int textSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cell.textSize, getResources().getDisplayMetrics());
    this.cellTextPaint.setTextSize(textSize);
    this.cellTextPaint.setTextAlign(Paint.Align.CENTER);
    Rect textBounds = new Rect();
    // Vertical centering uses only the first character's bounds. With textBounds.top of -20, half
    // its magnitude is 10, so the baseline sits 10 pixels below the cell's center. This needs
    // cell.text to have at least one character.
    this.cellTextPaint.getTextBounds(cell.text, 0, 1, textBounds);
    canvas.drawText(cell.text, cell.bounds.centerX(), cell.bounds.centerY() + Math.abs(textBounds.top >> 1), this.cellTextPaint);
  }
  
  protected void drawCellBackground(Canvas canvas, Cell cell)
  {
    // A background color of 0 paints no fill, but a bitmap can still be drawn.
    if (cell.backgroundColor != 0)
    {
      this.cellBackgroundPaint.setColor(cell.backgroundColor);
      canvas.drawRect(cell.bounds, this.cellBackgroundPaint);
    }
    if (cell.bitmapIndex > -1)
    {
      Bitmap bitmap = this.cellBitmaps[cell.bitmapIndex];
      // The bitmap is centered on the cell: a 40-pixel-wide bitmap in a cell centered at x 100
      // starts at x 80.
      canvas.drawBitmap(bitmap, cell.bounds.centerX() - (bitmap.getWidth() >> 1), cell.bounds.centerY() - (bitmap.getHeight() >> 1), null);
    }
  }
  
  // Draws the top, left, bottom and right edges of the whole view; a border color of 0 draws none
  protected void drawViewBorder(Canvas canvas)
  {
    // The four lines run along the view's outer edges in view coordinates, so padding does not
    // move them.
    if ((getBorderColor() != 0 & borderWidth > 0))
    {
      this.viewBorderPaint.setColor(getBorderColor());
      this.viewBorderPaint.setStrokeWidth(borderWidth);
      float[] points = new float[16];
      points[2] = getWidth();
      points[7] = getHeight();
      points[9] = getHeight();
      points[10] = getWidth();
      points[11] = getHeight();
      points[12] = getWidth();
      points[14] = getWidth();
      points[15] = getHeight();
      canvas.drawLines(points, this.viewBorderPaint);
    }
  }
  
  public int getBorderColor()
  {
    return this.borderColor;
  }
  
  public int getBorderWidth()
  {
    return borderWidth;
  }
  
  public ArrayList<Cell> getCellList()
  {
    return this.cellList;
  }
  
  public int getCellHeight()
  {
    return this.cellHeight;
  }
  
  public int getCellWidth()
  {
    return this.cellWidth;
  }
  
  public int getColumnCount()
  {
    return this.columnCount;
  }
  
  protected int getContentHeight()
  {
    // One extra pixel is added to the height; with 5 rows of 30 pixels and no padding, the content
    // height is 151.
    return 1 + (getPaddingTop() + getPaddingBottom() + this.rowCount * this.cellHeight);
  }
  
  protected int getContentWidth()
  {
    return getPaddingLeft() + getPaddingRight() + getColumnCount() * this.cellWidth;
  }
  
  public int getRowCount()
  {
    return this.rowCount;
  }
  
  // Shifts every cell's bounds by the view's padding
  protected void offsetCells()
  {
    int left = getPaddingLeft();
    int top = getPaddingTop();
    // Bounds are changed in place, so passing the same list through setCellList again shifts its
    // cells once more.
    for (int i = 0; i < this.cellList.size(); i++)
    {
      Cell cell = this.cellList.get(i);
      cell.bounds.left += left;
      cell.bounds.top += top;
      cell.bounds.right += left;
      cell.bounds.bottom += top;
    }
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
  }
  
  public void setBorderColor(int color)
  {
    this.borderColor = color;
  }
  
  public void setBorderWidth(int width)
  {
    borderWidth = width;
  }
  
  public void setCellBackground(int[] resIds)
  {
    // Each resource is decoded once here, in the order given, so positions in resIds become bitmap
    // indexes.
    this.cellBitmaps = new Bitmap[resIds.length];
    for (int i = 0;; i++)
    {
      if (i >= resIds.length) {
        return;
      }
      this.cellBitmaps[i] = BitmapFactory.decodeResource(getResources(), resIds[i]);
    }
  }
  
  public void setCellHeight(int cellHeight)
  {
    this.cellHeight = cellHeight;
  }
  
  public void setCellList(ArrayList<Cell> cells)
  {
    // The old list is emptied before it is replaced, unless it is the list passed back. The new
    // list is kept without copying, so its own cells' bounds get shifted here; null clears the cells.
    if (this.cellList != cells) {
      this.cellList.clear();
    }
    this.cellList = cells == null ? new ArrayList<>() : cells;
    if (this.cellList != null) {
      offsetCells();
    }
  }
  
  public void setCellWidth(int cellWidth)
  {
    this.cellWidth = cellWidth;
  }
  
  public void setColumnCount(int columnCount)
  {
    this.columnCount = columnCount;
  }
  
  public void setOnItemClickListener(OnCellClickListener listener)
  {
    this.onItemClickListener = listener;
  }
  
  public void setRowCount(int rowCount)
  {
    this.rowCount = rowCount;
  }
  
  /**
   * Receives the view and the index of the tapped cell within getCellList.
   */
  public static abstract interface OnCellClickListener
  {
    public abstract void onCellClick(DrawCellView view, int position);
  }
}
