/*
 * Visual style of a grid cell, used for text, background and border drawing. The constructor sets
 * defaults, getCellStyle builds a variant from them, and clone makes an independent copy.
 */
package com.torrinia.tvchart11x5.widget;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * 表示图形表格中的一个格子的样式
 * */
public class DrawGridCellStyle {
	/** 字体样式 */
	public Typeface TextFont;
	/** 文字颜色 */
	public int TextColor;
	/** 文字大小 */
	public int TextSize;
	/** 背景图 */
	public int BackgroundIndex;
	/** 背景色 */
	public int BackgroundColor;
	/**
	 * 是否填充背景 <br>
	 * true 背景由BackgroundIndex或BackgroundColor填充 <br>
	 * false 不填充背景
	 * */
	public boolean FillBackground;
	/** 边框线颜色 */
	public int BorderColor;
	/** 边框线宽度 */
	public int BorderWidth;
	/**
	 * 四至线是否绘制 <br>
	 * 1-绘制 0-不绘制
	 * */
	public Rect DrawBorder;

	/**
	 * Defaults: black 16-unit text, transparent unfilled background, no background image
	 * (BackgroundIndex -1), and a 1-pixel red border drawn on all four sides.
	 */
	public DrawGridCellStyle() {
		TextColor = Color.BLACK;
		TextSize = 16;
		BackgroundIndex = -1;
		BorderColor = Color.RED;
		BorderWidth = 1;
		DrawBorder = new Rect(1, 1, 1, 1);
		BackgroundColor = Color.TRANSPARENT;
		FillBackground = false;
	}

	/**
	 * Starts from the defaults and only changes text size, colour and whether all four borders are
	 * drawn, for example border false sets DrawBorder to (0, 0, 0, 0).
	 */
	public static DrawGridCellStyle getCellStyle(int textSize, int textColor,
			boolean border) {
		DrawGridCellStyle dcStyle = new DrawGridCellStyle();
		dcStyle.TextColor = textColor;
		dcStyle.TextSize = textSize;
		if (border)
			dcStyle.DrawBorder.set(1, 1, 1, 1);
		else
			dcStyle.DrawBorder.set(0, 0, 0, 0);
		return dcStyle;

	}

	/**
	 * Copies DrawBorder's values into the copy's own Rect, so changing one style's borders does
	 * not affect the other; TextFont is shared by reference.
	 */
	@Override
	public DrawGridCellStyle clone() {
		DrawGridCellStyle cloned = new DrawGridCellStyle();
		cloned.BackgroundIndex = this.BackgroundIndex;
		cloned.BorderWidth = this.BorderWidth;
		cloned.BorderColor = this.BorderColor;
		cloned.TextSize = this.TextSize;
		cloned.TextColor = this.TextColor;
		cloned.DrawBorder.set(this.DrawBorder);
		cloned.FillBackground = this.FillBackground;
		cloned.BackgroundColor = this.BackgroundColor;
		cloned.TextFont = this.TextFont;
		return cloned;
	}
}
