/*
 * Holds one shared set of cell styles for the grid drawing code. init fills them once from the app
 * Resources, and getters then hand them out. Text sizes are given in dp and converted to pixels
 * for the current display. Chart ball styles are copies of the chart text style that differ only
 * in white text and background index 0 to 3. Prize ball styles copy those, fill the background and
 * clear the right border. Getters return the shared objects themselves, so a caller's change shows
 * up for every user. Before init, the ball style arrays hold nulls.
 */
package com.torrinia.tvchart11x5.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;

import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.widget.DrawGridCellStyle;

public class GridCellHelper {

	private static Resources mRes;
	
	private static DrawGridCellStyle mMenuBtnStyle= new DrawGridCellStyle();
	private static DrawGridCellStyle mMenuSelectStyle= new DrawGridCellStyle();
	private static DrawGridCellStyle mMenuMemoStyle= new DrawGridCellStyle();
	/**
	 * Four slots, filled only by init; an index above 3 throws.
	 */
	private static DrawGridCellStyle[] mChartBallStyles= new DrawGridCellStyle[4];
	private static DrawGridCellStyle mChartTextStyle= new DrawGridCellStyle();
	private static DrawGridCellStyle mChartHeadStyle= new DrawGridCellStyle();
	private static DrawGridCellStyle mPrizeLevelHeadStyle= new DrawGridCellStyle();
	private static DrawGridCellStyle mPrizeLevelCellStyle= new DrawGridCellStyle();
	private static DrawGridCellStyle mTop20CellStyle= new DrawGridCellStyle();

	private static DrawGridCellStyle[] mPrizeBallStyles= new DrawGridCellStyle[4];
	
	/**
	 * Six drawable ids, more than the four ball styles; getChartBalls hands out this array itself.
	 */
	private static int[] mChartBallsRes={
		 R.drawable.ballred
		,R.drawable.ballyellow
		,R.drawable.ballgray
		,R.drawable.ballgreen
		,R.drawable.lq50
		,R.drawable.ballblue
	};
	
	public static void init(Resources res){
		mRes=res;
		
		mMenuBtnStyle.TextColor=Color.WHITE;
		// The pixel value is the dp value times the display density, truncated by the cast: 20 dp
		// at density 1.5 gives 30 px.
		mMenuBtnStyle.TextSize= (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, mRes.getDisplayMetrics());
		// Menu buttons and selected menu cells differ only here, with BackgroundIndex 1 against 0.
		mMenuBtnStyle.BackgroundIndex=1;
		mMenuBtnStyle.DrawBorder.set(1, 1, 1, 1);
		mMenuBtnStyle.FillBackground=true;
		mMenuBtnStyle.BorderColor=Color.LTGRAY;

		mMenuSelectStyle.TextColor=Color.WHITE;
		mMenuSelectStyle.TextSize= (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, mRes.getDisplayMetrics());
		mMenuSelectStyle.BackgroundIndex=0;
		mMenuSelectStyle.DrawBorder.set(1, 1, 1, 1);
		mMenuSelectStyle.FillBackground=true;
		mMenuSelectStyle.BorderColor=Color.LTGRAY;

		// The memo style sets neither FillBackground nor BackgroundIndex, so it keeps the class
		// defaults.
		mMenuMemoStyle.TextColor=Color.YELLOW;
		mMenuMemoStyle.TextSize= (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, mRes.getDisplayMetrics());
		mMenuMemoStyle.DrawBorder.set(1, 1, 1, 1);
		mMenuMemoStyle.BorderColor=Color.LTGRAY;
		
		// Chart text cells get a single border line, given by the third argument of set.
		mChartTextStyle.DrawBorder.set(0, 0, 1, 0);
		mChartTextStyle.TextSize= (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, mRes.getDisplayMetrics());
		mChartTextStyle.BorderColor=Color.GRAY;
		mChartTextStyle.BorderWidth=1;
		mChartTextStyle.TextColor=Color.GRAY;

		// Must run after the chart text style is filled in, so that the clones inherit its text
		// size, border and border colour. Cloning slots 1 to 3 from slot 0 after its text turns
		// white gives all four white text.
		mChartBallStyles[0]=mChartTextStyle.clone();
		mChartBallStyles[0].TextColor=Color.WHITE;
		mChartBallStyles[1]=mChartBallStyles[0].clone();
		mChartBallStyles[2]=mChartBallStyles[0].clone();
		mChartBallStyles[3]=mChartBallStyles[0].clone();
		mChartBallStyles[0].BackgroundIndex=0;
		mChartBallStyles[1].BackgroundIndex=1;
		mChartBallStyles[2].BackgroundIndex=2;
		mChartBallStyles[3].BackgroundIndex=3;

		mChartHeadStyle.DrawBorder.set(1, 1, 1, 1);
		mChartHeadStyle.TextSize= (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, mRes.getDisplayMetrics());
		mChartHeadStyle.BorderColor=Color.GRAY;
		mChartHeadStyle.BorderWidth=1;
		mChartHeadStyle.TextColor=Color.DKGRAY;
		
		mPrizeLevelHeadStyle.DrawBorder.set(1, 1, 1, 1);
		mPrizeLevelHeadStyle.TextSize= (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, mRes.getDisplayMetrics());
		mPrizeLevelHeadStyle.BorderColor=Color.GRAY;
		mPrizeLevelHeadStyle.BorderWidth=1;
		mPrizeLevelHeadStyle.BackgroundColor=Color.LTGRAY;
		// The only colour here read from app resources rather than a Color constant.
		mPrizeLevelHeadStyle.TextColor=mRes.getColor(R.color.hese);

		mPrizeLevelCellStyle.DrawBorder.set(1, 1, 1, 1);
		mPrizeLevelCellStyle.TextSize= (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, mRes.getDisplayMetrics());
		mPrizeLevelCellStyle.BorderColor=Color.GRAY;
		mPrizeLevelCellStyle.BorderWidth=1;
		mPrizeLevelCellStyle.TextColor=Color.DKGRAY;

		// Must follow the chart ball setup because it clones those styles; both arrays have length
		// 4, so every index i is valid in both.
		for (int i=0; i<mPrizeBallStyles.length;i++){
			mPrizeBallStyles[i]=mChartBallStyles[i].clone();
			mPrizeBallStyles[i].FillBackground=true;
			// Each prize ball copy drops its right border while keeping the other edges inherited
			// from the chart ball style.
			mPrizeBallStyles[i].DrawBorder.right=0;
		}
		
		mTop20CellStyle.TextColor=Color.BLACK;
		mTop20CellStyle.TextSize= (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, mRes.getDisplayMetrics());
		mTop20CellStyle.DrawBorder.set(1, 1, 1, 1);
		mTop20CellStyle.FillBackground=true;
		mTop20CellStyle.BorderColor=Color.DKGRAY;
	}
	
	public static DrawGridCellStyle getMenuButtonStyle(){
		return mMenuBtnStyle;
	}

	public static DrawGridCellStyle getMenuSelectStyle(){
		return mMenuSelectStyle;
	}

	public static DrawGridCellStyle getMenuMemoStyle(){
		return mMenuMemoStyle;
	}

	public static DrawGridCellStyle getChartTextStyle(){
		return mChartTextStyle;
	}
	
	public static DrawGridCellStyle getChartHeadStyle(){
		return mChartHeadStyle;
	}
	
	/**
	 * index must be 0 to 3.
	 */
	public static DrawGridCellStyle getChartBallStyle(int index){
		return mChartBallStyles[index];
	}
	
	public static DrawGridCellStyle[] getChartBallStyles(){
		return mChartBallStyles;
	}
	
	public static DrawGridCellStyle getPrizeLevelHeadStyle(){
		return mPrizeLevelHeadStyle;
	}

	public static DrawGridCellStyle getPrizeLevelCellStyle(){
		return mPrizeLevelCellStyle;
	}
	
	public static int[] getChartBalls(){
		return mChartBallsRes;
	}
	
	public static DrawGridCellStyle[] getPrizeBallStyles(){
		return mPrizeBallStyles;
	}

	public static DrawGridCellStyle getTop20CellStyle(){
		return mTop20CellStyle;
	}
}
