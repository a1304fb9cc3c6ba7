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

/**
 * Draws a list of cells whose bounds start in content coordinates and reports clicks on selectable
 * cells. Cell types other than 0 and 4 are not drawn.
 */
public class DrawCellView
  extends View
{
  /**
   * Flag 1 is Paint.ANTI_ALIAS_FLAG, and all four paints use it.
   */
  private Paint cellBackgroundPaint = new Paint(1);
  private Bitmap[] cellBitmaps;
  private Paint cellBorderPaint = new Paint(1);
  private int cellHeight;
  public int cellSpacing = 5;
  private Paint cellTextPaint = new Paint(1);
  private int cellWidth;
  protected ArrayList<Cell> cellList = new ArrayList();
  private int columnCount = 9;
  private Rect contentBounds = new Rect();
  private int rowCount;
  private Paint viewBorderPaint = new Paint(1);
  private OnCellClickListener onItemClickListener;
  private int borderColor = 0;
  private int borderWidth = 0;
  
  public DrawCellView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View paramAnonymousView)
      {
        // The click uses the point stored by onTouchEvent. That point must fall strictly inside
        // contentBounds, which is an empty rect until the first measure pass, so no click reaches
        // a cell before then.
        if ((DrawCellView.this.onItemClickListener != null) && (DrawCellView.this.touchX > DrawCellView.this.contentBounds.left) && (DrawCellView.this.touchX < DrawCellView.this.contentBounds.right) && (DrawCellView.this.touchY > DrawCellView.this.contentBounds.top) && (DrawCellView.this.touchY < DrawCellView.this.contentBounds.bottom)) {
          for (int i = 0;; i++)
          {
            if (i >= DrawCellView.this.getCellList().size()) {
              return;
            }
            Cell localCell = (Cell)DrawCellView.this.cellList.get(i);
            // Only the first selectable cell that contains the point is reported, with its index
            // in cellList, and only that cell's area is redrawn.
            if ((localCell.selectable) && (localCell.bounds.contains(DrawCellView.this.touchX, DrawCellView.this.touchY)))
            {
              DrawCellView.this.onItemClickListener.onCellClick((DrawCellView)paramAnonymousView, i);
              DrawCellView.this.invalidate(localCell.bounds);
              return;
            }
          }
        }
      }
    });
  }
  
  private int measureHeight(int paramInt)
  {
    int i = View.MeasureSpec.getMode(paramInt);
    int j = 0;
    // -2147483648 is MeasureSpec.AT_MOST and 0 is UNSPECIFIED. Both take the content height, and
    // only EXACTLY (1073741824) takes the given size.
    if (i == -2147483648) {
      j = getContentHeight();
    }
    else if (i == 1073741824) {
      j = View.MeasureSpec.getSize(paramInt);
    }
    else if (i == 0) {
      j = getContentHeight();
    }
    // Measuring also sets the vertical content bounds that click hit-testing relies on.
    this.contentBounds.top = getPaddingTop();
    this.contentBounds.bottom = (j - getPaddingBottom());
    return j;
  }
  
  private int measureWidth(int paramInt)
  {
    int j;
    int i = View.MeasureSpec.getMode(paramInt);
    if (i == 1073741824) {
      j = View.MeasureSpec.getSize(paramInt);
    }
    else if (i == -2147483648) {
      j = getContentWidth();
    }
    else {
      j = 0;
      if (i == 0) {
        j = getContentWidth();
      }
    }
    // The horizontal content bounds run from the left padding to the measured width minus the
    // right padding.
    this.contentBounds.left = getPaddingLeft();
    this.contentBounds.right = (j - getPaddingRight());
    return j;
  }

  // Last touch point, used to find the clicked cell
  private int touchX = 0;
  private int touchY = 0;
  @Override
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    // The point is stored on every event, truncated to int, before super runs. A click fired by
    // the up event therefore sees the up point.
    touchX = (int)paramMotionEvent.getX();
    touchY = (int)paramMotionEvent.getY();
    return super.onTouchEvent(paramMotionEvent);
  }
  
  @Override
  protected void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
    int i = 0;
    for (;;)
    {
      if (i >= getCellList().size())
      {
        // The view border is drawn last so it lies over the cells.
        drawViewBorder(paramCanvas);
        return;
      }
      Cell localCell = (Cell)getCellList().get(i);
      // Type 0 is a full cell with text, and type 4 draws the same box without text.
      if (localCell.type == 0)
      {
        drawCellBackground(paramCanvas, localCell);
        drawCellBorders(paramCanvas, localCell);
        drawCellText(paramCanvas, localCell);
      }
      else if (localCell.type == 4)
      {
        drawCellBackground(paramCanvas, localCell);
        drawCellBorders(paramCanvas, localCell);
      }
      i++;
    }
  }

  /**
   * Writes line slot paramInt1 as four floats; for example, slot 2 fills indices 8 to 11.
   */
  static void setLineCoords(float[] paramArrayOfFloat, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5)
  {
    paramArrayOfFloat[(0 + paramInt1 * 4)] = paramInt2;
    paramArrayOfFloat[(1 + paramInt1 * 4)] = paramInt3;
    paramArrayOfFloat[(2 + paramInt1 * 4)] = paramInt4;
    paramArrayOfFloat[(3 + paramInt1 * 4)] = paramInt5;
  }
  
  protected void drawCellBorders(Canvas paramCanvas, Cell paramCell)
  {
    this.cellBorderPaint.setColor(paramCell.borderColor);
    this.cellBorderPaint.setStrokeWidth(paramCell.borderWidth);
    // There are four slots, one per side, and the slots for sides that are turned off stay all
    // zero.
    float[] arrayOfFloat = new float[16];
    if (paramCell.borderSides.left != 0) {
      setLineCoords(arrayOfFloat, 0, paramCell.bounds.left, paramCell.bounds.top, paramCell.bounds.left, paramCell.bounds.bottom);
    }
    if (paramCell.borderSides.right != 0) {
      setLineCoords(arrayOfFloat, 1, paramCell.bounds.right, paramCell.bounds.top, paramCell.bounds.right, paramCell.bounds.bottom);
    }
    if (paramCell.borderSides.top != 0) {
      setLineCoords(arrayOfFloat, 2, paramCell.bounds.left, paramCell.bounds.top, paramCell.bounds.right, paramCell.bounds.top);
    }
    if (paramCell.borderSides.bottom != 0) {
      setLineCoords(arrayOfFloat, 3, paramCell.bounds.left, paramCell.bounds.bottom, paramCell.bounds.right, paramCell.bounds.bottom);
    }
    paramCanvas.drawLines(arrayOfFloat, this.cellBorderPaint);
  }
  
  protected void drawCellText(Canvas paramCanvas, Cell paramCell)
  {
    this.cellTextPaint.setColor(paramCell.textColor);
    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so textSize is given in dp.
    int i = (int)TypedValue.applyDimension(1, paramCell.textSize, getResources().getDisplayMetrics());
    this.cellTextPaint.setTextSize(i);
    this.cellTextPaint.setTextAlign(Paint.Align.CENTER);
    Rect localRect = new Rect();
    // The glyph height comes from the first character only, so text must hold at least one
    // character.
    this.cellTextPaint.getTextBounds(paramCell.text, 0, 1, localRect);
    String str = paramCell.text;
    float j = paramCell.bounds.centerX();
    int k = paramCell.bounds.centerY();
    // Lowers the baseline by half the glyph's height above it. With top = -21, -21 >> 1 = -11, so
    // the baseline sits 11 px below the centre.
    paramCanvas.drawText(str, j, k + Math.abs(localRect.top >> 1), this.cellTextPaint);
  }
  
  protected void drawCellBackground(Canvas paramCanvas, Cell paramCell)
  {
    // A backgroundColor of 0 means no fill.
    if (paramCell.backgroundColor != 0)
    {
      this.cellBackgroundPaint.setColor(paramCell.backgroundColor);
      paramCanvas.drawRect(paramCell.bounds, this.cellBackgroundPaint);
    }
    // A negative bitmapIndex means no image. Otherwise it indexes the array built by
    // setCellBackground, which must already have been called.
    if (paramCell.bitmapIndex > -1)
    {
      Bitmap localBitmap = this.cellBitmaps[paramCell.bitmapIndex];
      // Centres the bitmap in the cell; a 30 px wide bitmap in a cell centred at x = 50 starts at
      // x = 35.
      paramCanvas.drawBitmap(localBitmap, paramCell.bounds.centerX() - (localBitmap.getWidth() >> 1), paramCell.bounds.centerY() - (localBitmap.getHeight() >> 1), null);
    }
  }
  
  // Draws the top, left, bottom and right edges of the whole view; a border color of 0 draws none
  protected void drawViewBorder(Canvas paramCanvas)
  {
    if ((getBorderColor() != 0 & borderWidth > 0))
    {
      this.viewBorderPaint.setColor(getBorderColor());
      this.viewBorderPaint.setStrokeWidth(borderWidth);
      float[] arrayOfFloat = new float[16];
      // The slots are top (0,0)-(w,0), left (0,0)-(0,h), bottom (0,h)-(w,h) and right (w,0)-(w,h),
      // and entries left unset stay 0.
      arrayOfFloat[2] = getWidth();
      arrayOfFloat[7] = getHeight();
      arrayOfFloat[9] = getHeight();
      arrayOfFloat[10] = getWidth();
      arrayOfFloat[11] = getHeight();
      arrayOfFloat[12] = getWidth();
      arrayOfFloat[14] = getWidth();
      arrayOfFloat[15] = getHeight();
      paramCanvas.drawLines(arrayOfFloat, this.viewBorderPaint);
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
    // This is rows times cell height, plus padding, plus one pixel; 3 rows of 40 with 10 px
    // padding on each side give 141.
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
    // The bounds are changed in place, so each call shifts the cells again.
    int i = getPaddingLeft();
    int j = getPaddingTop();
    for (int k = 0; k < this.cellList.size(); k++)
    {
      Cell localCell = (Cell)this.cellList.get(k);
      localCell.bounds.left += i;
      localCell.bounds.top += j;
      localCell.bounds.right += i;
      localCell.bounds.bottom += j;
    }
  }
  
  @Override
  protected void onMeasure(int paramInt1, int paramInt2)
  {
    super.onMeasure(paramInt1, paramInt2);
    setMeasuredDimension(measureWidth(paramInt1), measureHeight(paramInt2));
  }
  
  public void setBorderColor(int paramInt)
  {
    this.borderColor = paramInt;
  }
  
  public void setBorderWidth(int paramInt)
  {
    borderWidth = paramInt;
  }
  
  public void setCellBackground(int[] paramArrayOfInt)
  {
    // Each entry is a resource id, and its array position is the bitmapIndex that cells refer to.
    this.cellBitmaps = new Bitmap[paramArrayOfInt.length];
    for (int i = 0;; i++)
    {
      if (i >= paramArrayOfInt.length) {
        return;
      }
      this.cellBitmaps[i] = BitmapFactory.decodeResource(getResources(), paramArrayOfInt[i]);
    }
  }
  
  public void setCellHeight(int paramInt)
  {
    this.cellHeight = paramInt;
  }
  
  public void setCellList(ArrayList<Cell> paramArrayList)
  {
    // The old list is emptied before it is replaced, unless it is the list passed back. The new
    // list is kept without copying, so its own cells' bounds get shifted here; null clears the cells.
    if (this.cellList != paramArrayList) {
      this.cellList.clear();
    }
    this.cellList = paramArrayList == null ? new ArrayList() : paramArrayList;
    if (this.cellList != null) {
      offsetCells();
    }
  }
  
  public void setCellWidth(int paramInt)
  {
    this.cellWidth = paramInt;
  }
  
  public void setColumnCount(int paramInt)
  {
    this.columnCount = paramInt;
  }
  
  public void setOnItemClickListener(OnCellClickListener paramOnCellClickListener)
  {
    this.onItemClickListener = paramOnCellClickListener;
  }
  
  public void setRowCount(int paramInt)
  {
    this.rowCount = paramInt;
  }
  
  public static abstract interface OnCellClickListener
  {
    public abstract void onCellClick(DrawCellView paramDrawCellView, int paramInt);
  }
}
