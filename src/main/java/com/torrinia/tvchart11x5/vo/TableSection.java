/*
 * Describes one column block of a chart table: its mode (fill numbers, count, or per-cell
 * formatting), which draw positions feed it (NOIndex), which table columns it writes (Columns),
 * and its drawing flags and styles. Every constructor calls ChartInit.init before reading
 * ColorConstants.BORDER_COLOR. getPosInSection classifies a column index as the block's first,
 * last or inner column for alignment.
 */
package com.torrinia.tvchart11x5.vo;

import android.graphics.Typeface;

import com.torrinia.tvchart11x5.util.ChartInit;
import com.torrinia.tvchart11x5.util.ColorConstants;
import com.torrinia.tvchart11x5.widget.CellStyle;

import java.util.List;

/**
 * 表分段的定义，描述段的样式和行为。
 */
public class TableSection {

	/* 模式：填充号码 */
	public static final int FillNO = 0;
	/* 模式：统计出现次数 */
	public static final int DoCount = 1;
	/* 模式：单元格样式解析 */
	public static final int Analyse = 2;

	/* 表的数字列表的对齐定义：居中显示 */
	public static final int Center = 0;
	/* 表的数字列表的特殊列定义：第一列 */
	public static final int Left = 1;
	/* 表的数字列表的特殊列定义：最后一列 */
	public static final int Right = 2;

	/** 边框的颜色 */
	public int BorderColor;
	/** 段落的特殊模式 */
	public int Mode = 0;
	/** 连接线经过的列位置，仅DrawLine时创建 */
	public List<Integer> Points;
	/** 与更上面的段落合并 */
	public boolean Merge = false;
	/** 显示彩球 */
	public boolean DrawBall = false;
	/** 显示玩法内的连接线 */
	public boolean DrawLine = false;
	/** 段落在表格中的所有列索引，范围大于或等于NOIndex */
	public int[] Columns;
	/** 号码在本段中的列索引。 */
	public int[] NOIndex;
	/** 各号码的计数，仅DoCount模式有效 */
	public int[] Counter;
	public CellStyle HeadStyle;
	public CellStyle CellStyle;
	public CellStyle BallStyle;
	public Typeface TextFont;
	public Typeface BallFont;
	public int ColumnFit = -1;

	public TableSection() {
		// Runs first so BORDER_COLOR is read only after ChartInit.init has run.
		ChartInit.init();
		this.BorderColor = ColorConstants.BORDER_COLOR;
	}

	public TableSection(int mode, int[] index, int[] columns, boolean merge) {
		this(mode, index, columns, merge, false);
	}

	public TableSection(int mode, int[] index, int[] columns, boolean merge,
			boolean drawball) {
		ChartInit.init();
		this.BorderColor = ColorConstants.BORDER_COLOR;
		this.Mode = mode;
		this.NOIndex = index;
		this.Columns = columns;
		this.Merge = merge;
		this.DrawBall = drawball;
	}

	/**
	 * 判断单元格在分段中的位置。
	 * 
	 * @param index 列索引
	 * @return Center、Left或Right
	 */
	public int getPosInSection(int index) {
		// A one-column section returns Left, and an empty Columns array throws.
		int key = Center;
		if (this.Columns == null) {
			// 如果分段数组为空，默认返回Center，居中对齐。
			key = Center;
		} else if (index == this.Columns[0]) {
			// 是第一列。
			key = Left;
		} else if (index == this.Columns[this.Columns.length - 1]) {
			// 是最后一列。
			key = Right;
		}
		// Example: Columns {3,4,5} gives Left for 3, Right for 5 and Center for 4; an index
		// outside Columns also gives Center.
		return key;
	}

	/**
	 * NOIndex stays null, which makes CompositeTable.fillCells pass all raw and int codes to
	 * formatValue instead of a selected subset.
	 */
	public TableSection(int mode, int[] columns) {
		this(mode, null, columns, false, false);
	}
}
