/*
 * Holds one chart's settings and its ordered list of sections, and flattens per-section arrays
 * into chart-wide sequences by walking Sections in list order, then each section's entries in
 * array order. getHeaders, getCalcWidths and getColumnWidths all step by Headers.length, so their
 * positions line up column for column.
 */
package com.torrinia.lotterychart.vo;

import com.torrinia.ltrs.appframework.vo.BaseVO;
import com.torrinia.tvchart11x5.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ChartSetting extends BaseVO {
	public static final int AUTO_FIT = -1;
	public int ChartID;
    public String ChartName;
    public int MinCode;
    public int MaxCode;
    public int HeaderLines;
    public String[] MergeHeader;
    public String CellStyle;
    public List<ChartSection> Sections;
    public final static int WrapContent=3;
    public List<String> getHeaders(){
    	var r=new ArrayList<String>();
    	for(var i=0;i<Sections.size();i++){
    		var s=Sections.get(i);
    		for(var j=0;j<s.Headers.length;j++)
    			r.add(s.Headers[j]);
    	}
    	return r;
    }
    public List<String> getCalcKeys(){
    	var r=new ArrayList<String>();
    	for(var i=0;i<Sections.size();i++){
    		var s=Sections.get(i);
    		for(var j=0;j<s.CalcKeys.length;j++)
    			r.add(s.CalcKeys[j]);
    	}
    	return r;
    }
    public String[] getCalcWidths(){
    	var r=new ArrayList<String>();
    	for(var i=0;i<Sections.size();i++){
    		var s=Sections.get(i);
    		// Loops by Headers.length, so each section's CalcWidths must have at least as many
    		// entries as Headers or indexing throws.
    		for(var j=0;j<s.Headers.length;j++)
    			r.add(s.CalcWidths[j]);
    	}
    	return r.toArray(new String[0]);
    }
    public int[] getColumnWidths(){
    	var r=new ArrayList<Integer>();
    	for(var i=0;i<Sections.size();i++){
    		var s=Sections.get(i);
    		// Same walk as getHeaders; for example, sections with two and one headers and widths
    		// [40,40] and [60] give [40,40,60].
    		for(var j=0;j<s.Headers.length;j++)
    			r.add(s.ColumnWidths[j]);
    	}
    	var r1=new int[r.size()];
    	for(var i=0;i<r.size();i++)
    		r1[i]=r.get(i);
    	return r1;
    }
    /**
     * Returns the first section, in list order, whose ColumnIndexs holds index, or null if
     * none does.
     */
    public ChartSection getChartSection(int index){
    	ChartSection r=null;
    	for(var i=0;i<Sections.size();i++){
    		r=Sections.get(i);
    		// For sections with ColumnIndexs [0,1] and [2,3], index 2 returns the second; when
    		// sections overlap, the earlier one wins.
    		if(CommonUtils.indexOf(r.ColumnIndexs, index)>-1) return r;
    	}
    	return null;
    }
}
