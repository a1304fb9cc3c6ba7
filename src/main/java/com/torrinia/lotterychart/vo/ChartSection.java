/*
 * Describes one column group of a lottery chart: its headers, column indexes and widths, layout
 * flags, and the names of two drawing styles. Those names are resolved lazily through
 * DrawCellStyleRegistry and cached after the first successful lookup.
 */
package com.torrinia.lotterychart.vo;

import android.util.Log;

import com.torrinia.lotterychart.widget.DrawCellStyle;
import com.torrinia.lotterychart.widget.DrawCellStyleRegistry;
import com.torrinia.ltrs.appframework.vo.BaseVO;

import java.util.List;

public class ChartSection extends BaseVO {
    static final String TAG = ChartSection.class.getName();
    public static final int Center = 0, Left = 1, Right = 2, Analyse = 2;
    public static final int FillNO = 0, DoCount = 1;

    public int Mode;
    public String[] Headers;
    public int[] ColumnIndexs;
    public int[] ColumnWidths;
    public String[] CalcKeys;
    public String[] CalcWidths;
    public String CellStyleName;
    public String BallStyleName;
    public int[] Counter;
    public int[] NOIndex;
    public int[] NORange;
    public boolean Merge=false;
    private DrawCellStyle mCellStyle;
    private DrawCellStyle mBallStyle;
    public DrawCellStyle getCellStyle(){
    	// A null lookup is not cached, so each later call asks the registry again until
    	// CellStyleName resolves.
    	if(mCellStyle==null) mCellStyle=DrawCellStyleRegistry.get(CellStyleName);
    	return mCellStyle;
    }
    public DrawCellStyle getBallStyle(){
    	if(mBallStyle==null){
    		mBallStyle=DrawCellStyleRegistry.get(BallStyleName);
    		// Logged on every call while the name stays unresolved, since the null result is never
    		// stored.
    		if(mBallStyle==null)
    			Log.e(TAG, "BallStyle:"+BallStyleName+" is null!!!!");
    	}
    	return mBallStyle;
    }
	public boolean DrawLine, DrawBall;
	public List<Integer> Points;
}
