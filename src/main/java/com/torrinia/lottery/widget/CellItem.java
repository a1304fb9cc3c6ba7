/*
 * Holds the drawing state of one grid cell: its text and text style, background index or colour,
 * border rectangles and colour, and whether it reacts to clicks. The constructors and setBorder
 * only assign fields, while Clone builds a fresh item and copies a subset of the fields into it.
 */
package com.torrinia.lottery.widget;

import android.graphics.Color;
import android.graphics.Rect;

public class CellItem {
	public CellItem() {

	}

	public CellItem(String text, int textSize, int textColor, int bgIndex,
			boolean clickAble) {
		Text = text;
		TextSize = textSize;
		TextColor = textColor;
		BackgroundIndex = bgIndex;
		Clickable = clickAble;
	}

	public void setBorder(int width, int color) {
		BorderWidth = width;
		BorderColor = color;
	}

	public CellItem Clone() {
		CellItem item = new CellItem();
		item.BackgroundColor = BackgroundColor;
		item.BackgroundIndex = BackgroundIndex;
		item.TextColor = TextColor;
		item.TextSize = TextSize;
		// Rect.set copies the four coordinates into the new item's own Rect, so editing the
		// clone's borders leaves this item's Rect untouched; DrawBorder below is copied the same
		// way.
		item.BorderRect.set(BorderRect);
		item.BorderColor = BorderColor;
		item.Clickable = Clickable;
		item.DrawBorder.set(DrawBorder);
		return item;
	}

	public int ColumnIndex;
	public int RowIndex;
	public Rect BorderRect = new Rect(0, 0, 0, 0);
	public int TextColor = Color.BLACK;
	public int TextSize = 16;
	public String Text = "88";
	public int BackgroundIndex = -1;

	public Rect BackgroundRect = new Rect(0, 0, 0, 0);
	public int BorderColor = Color.RED;
	public int BorderWidth = 1;
	public Rect DrawBorder = new Rect(1, 1, 1, 1);
	public int Visibility = 0;
	public boolean Clickable = false;
	public int BackgroundColor = Color.TRANSPARENT;

}
