/*
 * One drawable cell of a grid table: position, text, style reference, visibility and clickability.
 */
package com.torrinia.tvchart11x5.widget;

import android.graphics.Rect;
import android.view.View;

/**
 * 表示图形表格中的一个格子，这个格子可按Rect来绘图，大部分情况按RowIndex,ColumnIndex来绘图。 <br>
 * 与DrawGridCellStyle对应，本类的样式由Style确定
 * */
public class DrawGridCell {
	/** 绘制区域 */
	public Rect BorderRect;
	/** 显示内容 */
	public String Text;
	/** 显示内容2 */
	public String Text2;
	/** 样式 */
	public DrawGridCellStyle Style;
	/** 宿主表格的行号 */
	public int RowIndex;
	/** 宿主表格的列号 */
	public int ColumnIndex;
	/** 取值同View的可见性 */
	public int Visibility;
	/** 是否可单击 */
	public boolean Clickable;

	/**
	 * Starts with an empty zero-sized rectangle, visible and not clickable; Style stays null until
	 * the owner assigns one.
	 */
	public DrawGridCell() {
		BorderRect = new Rect(0, 0, 0, 0);
		Text2 = null;
		Visibility = View.VISIBLE;
		Clickable = false;
	}
}
