/*
 * Bundles the colors, text size, padding and font flags used to draw a chart cell, with copy
 * helpers that build independent styles from a template.
 */
package com.torrinia.lotterychart.widget;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;

import com.torrinia.ltrs.appframework.vo.BaseVO;

public class DrawCellStyle extends BaseVO {
	@ColorInt public int textColor=0xFF000000;
	public int textSize=16;
	public int backgroundColor=0xFFFFFFFF;
	@ColorInt public int borderColor=0x00;
	@ColorInt public int highlightColor=0xFFFF0000;
	public Rect padding;
	public int lineWidth=1;
	@ColorInt public int fillColor=0x00;
	public Typeface typeface;
	public boolean bold=false;
	public boolean underline=false;
	public DrawCellStyle(){
		padding=new Rect(1,1,1,1);
	}
	@Override
	public Object clone(){
		return copy();
	}
	public static DrawCellStyle copyWith(DrawCellStyle s,@ColorInt int fillColor,@ColorInt int textColor,int textSize){
		// Starts from a full copy, so only the three given values differ from s.
		var n=s.copy();
		n.fillColor=fillColor;
		n.textColor=textColor;
		n.textSize=textSize;
		return n;
	}
	public DrawCellStyle copy(){
		var n=new DrawCellStyle();
		n.backgroundColor=backgroundColor;
		n.lineWidth=lineWidth;
		n.highlightColor=highlightColor;
		n.textSize=textSize;
		n.underline=underline;
		n.textColor=textColor;
		// Copies values into the new Rect rather than sharing it, so editing one style's padding
		// leaves the other alone; typeface, by contrast, is shared by reference.
		n.padding.set(padding);
		n.bold=bold;
		n.fillColor=fillColor;
		n.typeface=typeface;
		n.borderColor=borderColor;
		return n;
	}
}
