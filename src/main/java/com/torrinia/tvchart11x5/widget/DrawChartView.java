/*
 * Extends the grid view to draw connecting lines between cells on top of the grid, and to lay out
 * column widths. Each point set names three cell indexes: previous, current and next. onDraw draws
 * every set added through setPointList, or the single point array while no list exists. setTexts
 * writes texts into cells and clears their style, setColumnWidths positions cell bounds from given
 * widths, and measureColumns computes widths from a width budget and titles.
 */
package com.torrinia.tvchart11x5.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据的可视化基本界面。
 */
public class DrawChartView extends DrawGridView {

	private final float lineWidth;

	private String[] texts;
	private int[] point;

	private boolean useTextColor;

	private Paint pointLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public DrawChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Line width is 1 divided by screen density; density 2 gives a 0.5 stroke.
		lineWidth = 1.0f / this.getResources().getDisplayMetrics().density;
		super.layoutMode = 4;
		pointLinePaint.setColor(Color.RED);
		pointLinePaint.setStrokeWidth(lineWidth);
	}

	public void setTexts(String[] values) {
		if (values == null) {
			throw new NullPointerException("Texts is null!");
		}
		this.texts = values;

		// Only as many cells as both arrays cover are written; extra texts or extra cells stay
		// unchanged.
		int len = Math.min(values.length, cells.size());
		for (int i = 0; i < len; i++) {
			cells.get(i).text = texts[i];
			cells.get(i).style = null;
		}
	}

	public void setLineColor(int color) {
		pointLinePaint.setColor(color);
		// A fixed color turns off useTextColor, so drawPointLines keeps this color instead of a
		// cell's line style.
		this.useTextColor = false;
	}

	public void setUseTextColor(boolean value) {
		this.useTextColor = value;
	}

	/**
	 * 设定一组需要连接的单元格索引。
	 * 
	 * @param pointIndex
	 *            连接点的单元格索引。
	 */
	public void setPoint(int[] pointIndex) {
		this.point = pointIndex;
	}

	public int[] getPoint() {
		return this.point;
	}

	/**
	 * 设置点的数组（可以使用多个点集）
	 */
	private List<int[]> pointList;

	/**
	 * Appends rather than replaces: each call adds one more point set for onDraw, and the array is
	 * stored as given.
	 */
	public void setPointList(int[] pointIndex) {

		if (null == pointList) {
			pointList = new ArrayList<int[]>();
		}

		pointList.add(pointIndex);

	}

	/**
	 * 清理点集，可以方便该视图重复使用。
	 */
	public void clearPointList() {

		// Creates the list if absent, so afterwards onDraw uses this list, even when empty, and no
		// longer falls back to point.
		if (null == pointList) {
			pointList = new ArrayList<int[]>();
		}

		pointList.clear();

	}

	/**
	 * 自定义列的宽度。
	 * 
	 * @param columnWidths
	 *            各列的宽度。
	 */
	public void setColumnWidths(int[] columnWidths) {
		if (columnWidths == null) {
			throw new NullPointerException("widths is null");
		}
		// Widths repeat per row: cell i takes column i % widths.length, and x restarts at the left
		// padding at column 0. Example: widths {100,50} and padding 10 give cells 0 and 1 the
		// spans 10-110 and 110-160, and cell 2 restarts at 10. Right edges are clamped to the
		// display width minus right padding, and the Context must be an Activity for the cast.
		int startX = this.getPaddingLeft();
		int maxX = ((Activity) this.getContext()).getWindowManager()
				.getDefaultDisplay().getWidth() - this.getPaddingRight();
		ArrayList<Cell> cellList = this.getCellList();
		for (int i = 0; i < cellList.size(); i++) {
			Cell cell = cellList.get(i);
			int col = i % columnWidths.length;
			if (col == 0)
				startX = this.getPaddingLeft();
			cell.bounds.left = startX;
			startX += columnWidths[col];
			if (startX > maxX) {
				cell.bounds.right = maxX;
			} else {
				cell.bounds.right = startX;
			}
		}
	}

	/**
	 * 按内容自动测算各列宽度。
	 * 
	 * @param columnsFix
	 *            可用宽度的除数
	 * @param maxWidth
	 *            最大宽度（单位：像素）
	 * @param textSize
	 *            文字尺寸（单位：像素）
	 * @param titles
	 *            列标题
	 * @param columnsFit
	 *            各列的宽度模式，3表示按标题宽度，-1表示可变
	 * 
	 * @return 各列宽度
	 */
	public int[] measureColumns(int columnsFix, int maxWidth, int textSize,
			String[] titles, int[] columnsFit) {

		int total = 0;
		// fixedCount-按标题宽度固定的列数
		int fixedCount = 0;

		// Budget is the width after left padding divided by columnsFix, e.g. (1090 - 10) / 2 =
		// 540.
		total += (maxWidth - this.getPaddingLeft()) / columnsFix;

		Paint p = new Paint();
		p.setTextSize(textSize);
		Rect rect = new Rect();
		int[] columnsWidth = new int[this.getColumnCount()];

		for (int i = 0; i < this.getColumnCount(); i++) {
			boolean isFit = false;
			int fitValue = -1;
			if (i < columnsFit.length) {
				fitValue = columnsFit[i];
			}
			// Only 3 fixes a column to its title width (text bounds plus 8 px), which is taken out
			// of the budget. -1 or a missing entry marks a flexible column, and any other value
			// leaves width 0.
			if (fitValue == 3) {
				isFit = true;

			}

			if (isFit) { // 直接使用标题的宽度，不可变
				p.getTextBounds(titles[i], 0, titles[i].length(), rect);
				columnsWidth[i] = rect.width() + 8;
				total -= columnsWidth[i];
				fixedCount++;
			} else if (fitValue == -1) { // 可变
				columnsWidth[i] = -1;
			}
		}
		// 可弹性的列
		if ((this.getColumnCount() - fixedCount) > 0) {
			// Flexible columns share the budget left after right padding equally, and the
			// remainder goes to column 0 whatever its mode. Example: budget 540, right padding 10
			// and 3 flexible columns give 530 / 3 = 176 each, plus 2 on column 0.
			int width = (total - this.getPaddingRight()) / (this.getColumnCount() - fixedCount);
			for (int i = 0; i < this.getColumnCount(); i++) {
				if (columnsWidth[i] == -1) {
					columnsWidth[i] = width;
				}
			}
			// 把余量放到第一列中
			columnsWidth[0] += (total - this.getPaddingRight()) % (this.getColumnCount() - fixedCount);
		}

		return columnsWidth;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// 先绘制表格，再绘制连接线。
		super.onDraw(canvas);

		// A non-null pointList takes priority, so point is ignored once setPointList or
		// clearPointList has run.
		if (null != pointList) {

			for (int i = 0; i < pointList.size(); i++) {
				int[] eachPointIndex = pointList.get(i);
				drawPointLines(canvas, eachPointIndex);
			}

		} else {
			drawPointLines(canvas, point);
		}

	}

	/**
	 * pointIndex needs at least three entries. Index 1 must name a real cell, while -1 at index 0
	 * or 2 skips that segment. The middle cell's lineStyle color is used only when useTextColor is
	 * set and that style exists.
	 */
	public void drawPointLines(Canvas canvas, int[] pointIndex) {

		if (pointIndex != null) {
			Rect[] points = new Rect[pointIndex.length];
			for (int i = 0; i < points.length; i++) {
				if(pointIndex[i] == -1) {
					points[i] = null;
				} else {
					points[i] = this.getCellList().get(pointIndex[i]).bounds;
				}
			}
			CellStyle cellStyle = this.getCellList().get(pointIndex[1]).lineStyle;
			if (this.useTextColor && cellStyle != null) {
				this.pointLinePaint.setColor(cellStyle.color);
			}
			// Line ends stop a quarter of the middle cell's height from its centre. Each issue row is
			// a view of its own, so indexes 0 and 2 are columns of the rows above and below: with no
			// top padding, centerY - bottom and centerY + bottom are those cells' centres.
			int gap = points[1].height() / 4;

			// 绘制第一段。
			if (points[0] != null) {
				// Example: a middle cell 40 px high gives gap 10, so each segment stops 10 px
				// short of the cell centres.
				canvas.drawLine(points[0].centerX(), points[0].centerY() - points[0].bottom + gap,
						points[1].centerX(), points[1].centerY() - gap, pointLinePaint);
			}
			// 绘制第二段。
			if (points[2] != null) {
				canvas.drawLine(points[1].centerX(), points[1].centerY() + gap, points[2].centerX(),
						points[2].centerY() + points[2].bottom - gap, pointLinePaint);
			}
		}
	}

}
