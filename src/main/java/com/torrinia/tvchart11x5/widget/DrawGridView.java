package com.torrinia.tvchart11x5.widget;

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
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torrinia.tvchart11x5.R;

import java.util.ArrayList;

public class DrawGridView extends View {

	public interface OnCellClickListener {
		public void onCellClick(DrawGridView parent, int position);
	}

	private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private Typeface textTypeface;
	private int columnCount = -1;
	private int rowCount;
	private Rect gridBounds = new Rect();
	private int cellHeight;
	private int cellTextSize = 18;
	private int cellTextColor = Color.BLACK;
	public int cellSpacing = 0;
	protected ArrayList<Cell> cells = null;
	private int touchX = 0;
	private int touchY = 0;
	private int touchFlag = 0;
	public int layoutMode = 1;
	private Rect textBounds = new Rect();
	private int cellWidth;
	int ballHeight = getResources().getDimensionPixelSize(R.dimen.chart_ball_height);
	private float lineWidth = 1.0f / getResources().getDisplayMetrics().density;
	private PaintFlagsDrawFilter drawFilter;
	protected Bitmap[] cellBitmaps;
	protected NinePatch[] cellPatches;
	private OnTouchListener touchListener;
	private OnCellClickListener itemClickListener;

	public DrawGridView(Context context, AttributeSet attr) {
		super(context, attr);
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Clicks land here only after onTouchEvent passed the event to View; touchX and
				// touchY then hold the point of the last touch.
				if (itemClickListener == null)
					return;
				// Determine cell position
				if (touchX > gridBounds.left && touchX < gridBounds.right && touchY > gridBounds.top
						&& touchY < gridBounds.bottom) {

					// Needs setGridLayout to have run; cells is null until then.
					int cellCount = getCellList().size();
					for (int i = 0; i < cellCount; i++) {
						Cell cell = cells.get(i);
						if (!cell.clickable)
							continue;
						if (cell.bounds.contains(touchX, touchY)) {
							// The position is the index in getCellList(), not a row or column.
							itemClickListener.onCellClick((DrawGridView) view, i);
							invalidate(cell.bounds);
							return;
						}
					}
				}
			}
		});
		drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	}

	public void setTextFont(Typeface font) {
		this.textTypeface = font;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Height is measured before width; measuring width also relays the cells in mode 1.
		int measuredHeight = measureHeight(heightMeasureSpec);
		int measuredWidth = measureWidth(widthMeasureSpec);
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	protected int contentHeight() {
		return rowCount * cellHeight + getPaddingTop() + getPaddingBottom();
	}

	protected int contentWidth() {
		return cellWidth * getColumnCount() + cellSpacing * (getColumnCount() - 1) + getPaddingLeft() + getPaddingRight();
	}

	private int cellWidthFor(int widthSize) {
		// Integer division drops the remainder: width 500, padding 10+10, spacing 4, 5 columns
		// gives (500 - 20 - 16) / 5 = 92.
		return (widthSize - getPaddingLeft() - getPaddingRight() - cellSpacing * (columnCount - 1)) / columnCount;
	}

	protected int columnCountFor(int width) {
		// Each column is counted with its spacing: 480 px of content, width 92 and spacing 4 give
		// 480 / 96 = 5.
		return (width - getPaddingLeft() - getPaddingRight()) / (cellWidth + cellSpacing);
	}

	/**
	 * Determines the height of this grid view. If the <code>heightMeasureSpec</code> is
	 * {@link android.view.View.MeasureSpec#EXACTLY EXACTLY}, that value is used. Otherwise the
	 * height is the space needed to layout all the cells.
	 *
	 * @param heightMeasureSpec
	 *            Vertical space requirements as imposed by the parent
	 * @return The measured height of this grid view
	 */
	private int measureHeight(int heightMeasureSpec) {
		int heightSize = 0;
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		if (heightMode == MeasureSpec.AT_MOST) {
			heightSize = contentHeight();
		} else if (heightMode == MeasureSpec.EXACTLY) {
			heightSize = MeasureSpec.getSize(heightMeasureSpec);
		} else if (heightMode == MeasureSpec.UNSPECIFIED) {
			heightSize = contentHeight();
		}

		gridBounds.top = getPaddingTop();
		gridBounds.bottom = heightSize - getPaddingBottom();
		return heightSize;
	}

	/**
	 * Determines the width of this grid view. If the <code>widthMeasureSpec</code> is
	 * {@link android.view.View.MeasureSpec#EXACTLY EXACTLY}, that value is used. Otherwise the
	 * width is the space needed to layout all the cells.
	 *
	 * @param widthMeasureSpec
	 *            Horizontal space requirements as imposed by the parent
	 *
	 * @return The measured width of this grid view
	 */
	private int measureWidth(int widthMeasureSpec) {
		int widthSize = 0;
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);

		if (widthMode == MeasureSpec.EXACTLY) {
			widthSize = MeasureSpec.getSize(widthMeasureSpec);
		} else if (widthMode == MeasureSpec.AT_MOST) {
			widthSize = contentWidth();
		} else if (widthMode == MeasureSpec.UNSPECIFIED) {
			widthSize = contentWidth();
		}
		gridBounds.left = getPaddingLeft();
		gridBounds.right = widthSize - getPaddingRight();
		// layoutMode 0 derives the column count from the width, 1 derives the cell width from the
		// column count; other values change neither.
		if (layoutMode == 0) { // column count from the width
			columnCount = columnCountFor(widthSize);
		} else if (layoutMode == 1) { // cell width from the column count
			// Mode 1 relays the cells, so setGridLayout must run before the first measure.
			cellWidth = cellWidthFor(widthSize);
			layoutCells(columnCount, rowCount, cellWidth, cellHeight);
		}
		return widthSize;
	}

	/**
	 * Recomputes the horizontal position of each cell.
	 *
	 * @param newColumns
	 *            The number of columns in the grid
	 * @param newRows
	 *            The number of rows in the grid
	 * @param width
	 *            The width of a cell
	 * @param height
	 *            The height of a cell
	 */
	protected void layoutCells(int newColumns, int newRows, int width, int height) {
		// Only left and right are rewritten; top and bottom keep the values set by createCells.
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int count = cells.size();
		for (int i = 0; i < count; i++) {
			Cell cell = cells.get(i);
			cell.bounds.left = x;
			cell.bounds.right = x + width;
			if ((i + 1) % newColumns == 0) {
				x = getPaddingLeft();
				y += height;
			} else
				x += width + cellSpacing;
		}
	}

	/**
	 * Create the grid's cells.
	 *
	 * @param newColumns
	 *            The number of columns in the grid
	 * @param newRows
	 *            The number of rows in the grid
	 * @param width
	 *            The width of a cell
	 * @param height
	 *            The height of a cell
	 *
	 * @return A list of {@link Cell cells}
	 */
	protected ArrayList<Cell> createCells(int newColumns, int newRows, int width, int height) {
		// Each call builds a new list, so earlier text, styles and states are lost.
		int count = newColumns * newRows;
		ArrayList<Cell> cellList = new ArrayList<Cell>(count);

		int x = getPaddingLeft();
		int y = getPaddingTop();
		int column = 0;
		int row = 0;

		for (int i = 0; i < count; i++) {
			Cell cell = new Cell();
			cell.bounds.set(x, y, x + width, y + height);
			// column is the next cell's column: 0 ends the row. The cell stores its own, i modulo
			// the column count.
			column = (i + 1) % newColumns;
			cell.column = i % newColumns;
			cell.row = row;
			cellList.add(cell);
			if (column == 0) {
				x = getPaddingLeft();
				y += height;
				row++;
			} else
				x += width + cellSpacing;
		}
		return cellList;
	}

	/**
	 * Set the layout for the grid. The layout includes the number of columns and rows in the grid
	 * and the size of (width and height) of each cell. A size of 0 takes the size of the first
	 * background bitmap plus 2.
	 *
	 * @param newColumns
	 *            The number of columns in the grid
	 * @param newRows
	 *            The number of rows on the grid
	 * @param width
	 * @param height
	 *
	 * @see #getColumnCount()
	 * @see #getRowCount()
	 */
	public void setGridLayout(int newColumns, int newRows, int width, int height) {
		// A size of 0 reads cellBitmaps[0], so setCellBackground must be called first. A 40x40
		// bitmap gives 42x42 cells.
		if (width == 0)
			cellWidth = cellBitmaps[0].getWidth() + 2;
		else
			cellWidth = width;
		if (height == 0)
			cellHeight = cellBitmaps[0].getHeight() + 2;
		else
			cellHeight = height;

		columnCount = newColumns;
		rowCount = newRows;

		cells = createCells(columnCount, rowCount, cellWidth, cellHeight);
	}

	/**
	 * Set the text displayed in each cell. Cells beyond the length of cellTexts are switched to
	 * state 4, which draws no text.
	 *
	 * @param cellTexts
	 *            Text to display
	 */
	public void setCellText(String[] cellTexts) {
		// More texts than cells throws. Cells given text keep their current state.
		for (int i = 0; i < cellTexts.length; i++) {
			cells.get(i).text = cellTexts[i];
		}
		for (int i = cellTexts.length; i < cells.size(); i++) {
			// the remaining cells show no text
			cells.get(i).state = 4;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (cells == null)
			return;
		int count = cells.size();

		for (int i = 0; i < count; i++) {
			Cell cell = cells.get(i);
			if (cell == null)
				continue;
			// State 0 draws text and, with a style, background and borders; state 4 draws no text
			// but requires a style; other states draw nothing.
			if (cell.state == 0) {
				if (cell.style != null) {
					drawCellBackground(canvas, cell);
					drawBorders(canvas, cell);
				}
				drawCellText(canvas, cell);
			} else if (cell.state == 4) {
				// draw background
				drawCellBackground(canvas, cell);
				drawBorders(canvas, cell);
			}
		}
	}

	static void putLine(float[] lines, int offset, int startX, int startY, int stopX, int stopY) {
		lines[offset * 4 + 0] = startX;
		lines[offset * 4 + 1] = startY;
		lines[offset * 4 + 2] = stopX;
		lines[offset * 4 + 3] = stopY;
	}

	/**
	 * Render the border decorator.
	 *
	 * @param canvas
	 *            The canvas to paint the background
	 * @param cell
	 *            The cell that the border belongs to
	 */
	protected void drawBorders(Canvas canvas, Cell cell) {
		linePaint.setColor(cell.style.borderColor);
		linePaint.setDither(true);
		// The stroke is 1/density pixels, so 0.5 px at density 2.0.
		linePaint.setStrokeWidth(lineWidth);

		// Four slots of four floats: left, right, top, bottom, in that order.
		float[] lines = new float[16];
		if (cell.style.borders.left != 0) {
			putLine(lines, 0, cell.bounds.left, cell.bounds.top, cell.bounds.left, cell.bounds.bottom);
		}
		if (cell.style.borders.right != 0) {
			putLine(lines, 1, cell.bounds.right, cell.bounds.top, cell.bounds.right, cell.bounds.bottom);
		}
		if (cell.style.borders.top != 0) {
			putLine(lines, 2, cell.bounds.left, cell.bounds.top, cell.bounds.right, cell.bounds.top);
		}
		if (cell.style.borders.bottom != 0) {
			putLine(lines, 3, cell.bounds.left, cell.bounds.bottom, cell.bounds.right, cell.bounds.bottom);
		}

		canvas.drawLines(lines, linePaint);
	}

	/**
	 * Render the cell's text, if any. Without a cell style, the text is drawn in the color
	 * provided by {@link #getCellTextColor()} and with the font size provided by
	 * {@link #getCellTextSize()}.
	 *
	 * @param cell
	 *            The cell that the text belongs to
	 * @param canvas
	 *            The canvas to paint the text
	 */
	protected void drawCellText(Canvas canvas, Cell cell) {
		if (cell.text == null || cell.text.length() == 0)
			return;
		if (cell.style != null) {
			textPaint.setColor(cell.style.textColor);
			textPaint.setTextSize(cell.style.textSize);
			textPaint.setTypeface(cell.style.typeface);
		} else {
			textPaint.setColor(cellTextColor);
			textPaint.setTextSize(cellTextSize);
			textPaint.setTypeface(textTypeface);
		}
		textPaint.setTextAlign(Paint.Align.CENTER);
		if (cell.style != null && cell.style.condensed) {
			textPaint.setTextScaleX(0.8f);
		} else {
			textPaint.setTextScaleX(1.0f);
		}
		if (cell.displayText == null) {
			textPaint.getTextBounds(cell.text, 0, cell.text.length(), textBounds);
			canvas.drawText(cell.text, cell.bounds.centerX(),
					cell.bounds.centerY() + Math.abs(textBounds.top >> 1), textPaint);
		} else {
			// Display texts of two or more characters are drawn 2 units smaller than the style or
			// default size.
			if (cell.displayText.length() >= 2) {
				textPaint.setTextSize((cell.style != null ? cell.style.textSize : cellTextSize) - 2);
			}
			textPaint.getTextBounds(cell.displayText, 0, cell.displayText.length(), textBounds);
			canvas.drawText(cell.displayText, cell.bounds.centerX(),
					cell.bounds.centerY() + Math.abs(textBounds.top >> 1), textPaint);
		}
	}

	/**
	 * Render the cell's background. The background color fills the cell inside its borders, then
	 * the background bitmap selected by the cell style is drawn in the center of the cell, or its
	 * nine-patch is stretched over a centered square. You can override this method to create your
	 * own effects.
	 *
	 * @param canvas
	 *            The canvas to paint the background
	 * @param cell
	 *            The cell that the background belongs to.
	 */
	protected void drawCellBackground(Canvas canvas, Cell cell) {
		// A copy, so the insets below never move the cell's own bounds, which the border lines and
		// the centered bitmap use.
		Rect bounds = new Rect(cell.bounds);
		// A color of 0 means no fill.
		if (cell.style.backgroundColor != 0) {
			backgroundPaint.setColor(cell.style.backgroundColor);
			// Each bordered side is inset by 1 px so the fill leaves the border line visible.
			if ((cell.style.borders.left != 0))
				bounds.left += 1;
			if ((cell.style.borders.right != 0))
				bounds.right -= 1;
			if ((cell.style.borders.top != 0))
				bounds.top += 1;
			if ((cell.style.borders.bottom != 0))
				bounds.bottom -= 1;
			canvas.drawRect(bounds, backgroundPaint);
		}
		// An index of -1 means no bitmap; any other must be below the length of the array passed
		// to setCellBackground.
		if (cell.style.backgroundIndex > -1) {
			Bitmap bitmap = cellBitmaps[cell.style.backgroundIndex];
			NinePatch ninePatch = cellPatches[cell.style.backgroundIndex];
			if (cell.style.fitBackground && ninePatch != null) {
				int bX = bounds.centerX();
				int bY = bounds.centerY();
				// The nine-patch fills a square centered in the inset area: a 42x42 cell with all
				// borders becomes 40x40, size 19, a 38 px square.
				int size = (Math.min(bounds.width(), bounds.height()) >> 1) - 1;
				bounds.left = bX - size;
				bounds.right = bX + size;
				bounds.top = bY - size;
				bounds.bottom = bY + size;
				ninePatch.setPaint(backgroundPaint);
				ninePatch.draw(canvas, bounds);
			} else {
				// Without fitBackground or a nine-patch, the bitmap is drawn unscaled around the
				// cell's center.
				canvas.drawBitmap(bitmap, cell.bounds.centerX() - (bitmap.getWidth() >> 1),
						cell.bounds.centerY() - (bitmap.getHeight() >> 1), null);
			}
		}
	}

	public void setCellBackground(int[] drawableId) {
		// A null array leaves the previous bitmaps in place.
		if (drawableId != null) {
			cellBitmaps = new Bitmap[drawableId.length];
			cellPatches = new NinePatch[drawableId.length];
			for (int i = 0; i < drawableId.length; i++) {
				cellBitmaps[i] = BitmapFactory.decodeResource(getResources(), drawableId[i]);
				// Only resources that carry a nine-patch chunk get a NinePatch; other slots stay
				// null and use the plain bitmap.
				if (cellBitmaps[i].getNinePatchChunk() != null) {
					cellPatches[i] = new NinePatch(cellBitmaps[i],
							cellBitmaps[i].getNinePatchChunk(), null);
				}
			}
		}
	}

	/**
	 * Returns the height of each cell in this grid, in pixels.
	 *
	 * @return A height in pixels
	 */
	public int getCellHeight() {
		return cellHeight;
	}

	/**
	 * Sets the height for all cells in the grid.
	 *
	 * @param cellHeight
	 *            The desired cell height
	 */
	public void setCellHeight(int cellHeight) {
		this.cellHeight = cellHeight;
	}

	/**
	 * Returns the width of each cell in this grid, in pixels.
	 *
	 * @return A width in pixels
	 */
	public int getCellWidth() {
		return cellWidth;
	}

	/**
	 * Sets the width for all cells in the grid.
	 *
	 * @param cellWidth
	 *            The desired cell width
	 */
	public void setCellWidth(int cellWidth) {
		this.cellWidth = cellWidth;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Coordinates are stored before any delegation because the click handler tests the last
		// recorded touch point, not the click itself.
		touchX = (int) event.getX();
		touchY = (int) event.getY();
		// A listener set with setOnTouchListener replaces the default handling, so View never sees
		// the touch and no cell click is reported.
		if (touchListener != null) {
			return this.touchListener.onTouch(this, event);
		} else {
			return super.onTouchEvent(event);
		}
	}

	/**
	 * Register a callback to be invoked when a cell is clicked.
	 *
	 * @param listener
	 *            The callback that will be invoked.
	 *
	 * @see OnCellClickListener
	 */
	public void setOnItemClickListener(OnCellClickListener listener) {
		this.itemClickListener = listener;
	}

	/**
	 * Register a callback to be invoked when a cell is touched.
	 *
	 * @param listener
	 *            The callback that will be invoked.
	 */
	@Override
	public void setOnTouchListener(OnTouchListener listener) {
		// The listener is kept here instead of by View, so onTouchEvent can call it after
		// recording the coordinates.
		this.touchListener = listener;
	}

	/**
	 * Returns the cells in this grid.
	 *
	 * @return A list of {@link Cell cells}
	 */
	public ArrayList<Cell> getCellList() {
		return cells;
	}

	/**
	 *
	 * @return number of rows in the grid
	 */
	public int getRowCount() {
		return rowCount;
	}

	/**
	 *
	 * @return number of columns in the grid
	 */
	public int getColumnCount() {
		return columnCount;
	}

	/**
	 * Returns the size of the font used to render the text in every cell.
	 *
	 * @return The desired size
	 */
	public int getCellTextSize() {
		return cellTextSize;
	}

	/**
	 * Sets the size of the font used to render the text in every cell.
	 *
	 * @param cellTextSize
	 *            The desired size
	 *
	 * @see #getCellTextSize()
	 * @see #setCellTextColor(int)
	 */
	public void setCellTextSize(int cellTextSize) {
		this.cellTextSize = cellTextSize;
		textPaint.setTextSize(this.cellTextSize);
	}

	/**
	 * Returns the color of the text drawn in every cell.
	 *
	 * @return A color value
	 */
	public int getCellTextColor() {
		return cellTextColor;
	}

	/**
	 * Sets the color of the text drawn in every cell.
	 *
	 * @param cellTextColor
	 *            The color to set for the text
	 *
	 * @see #getCellTextColor()
	 * @see #setCellTextSize(int)
	 */
	public void setCellTextColor(int cellTextColor) {
		this.cellTextColor = cellTextColor;
		textPaint.setColor(this.cellTextColor);
	}

	/**
	 * Applies the styles in turn to the cells starting at fromCell.
	 *
	 * @param fromCell
	 *            Index of the first cell
	 * @param cellCount
	 *            Number of cells to style
	 * @param styles
	 *            Styles, chosen by cell index modulo their count
	 */
	public void applyStyles(int fromCell, int cellCount, CellStyle[] styles) {
		int styleLength = styles.length;
		// cellCount is clipped to the cell list: fromCell 8, cellCount 5, 10 cells styles cells 8
		// and 9.
		int end = Math.min(fromCell + cellCount, cells.size());
		for (int i = fromCell; i < end; i++) {
			// Styles follow the absolute index, so with 2 styles cell 3 gets styles[1]. An empty
			// array throws when any cell is in range.
			cells.get(i).style = styles[i % styleLength];
		}
	}

	/**
	 * Set styles for all cells, applied in turn.
	 *
	 * @param style
	 */
	public void setCellStyle(CellStyle[] style) {
		applyStyles(0, cells.size(), style);
	}

	public void setCellStyle(CellStyle style) {
		applyStyles(0, cells.size(), new CellStyle[] {
				style
		});
	}
}
