/*
 * Holds the display options for one chart tab as public fields: header labels, column widths, code
 * range, ball colour, section, line drawing and table class name. Static factories build preset
 * layouts. Each factory calls the constructor, which sets ClassName to the text table, and then
 * overwrites fields. The range and line factories switch ClassName to the range table and build
 * their headers from the code range. getCalcWidths returns CalcWidths in place of Header whenever
 * CalcWidths is set.
 */
package com.torrinia.lottery.chart;

import android.graphics.Color;

import com.torrinia.lotteryinstance.CommonConst;

public class ChartSetting {
	/**
	 * Width codes placed in ColumnWidth. A ColumnWidth array can be shorter than the header; the
	 * range factories give it just one entry.
	 */
	public final static int AUTO_FIT = -1;
	public final static int WrapContent = 3;

	/**
	 * Stays -1 until a factory assigns a section. BaseChartTable passes it to IssueVO to pick the
	 * analysed codes.
	 */
	public int SectionIndex = -1;

	public boolean DrawLine;

	/**
	 * Lower bound of the code range, set by the range factories. Other presets leave MinCode and
	 * MaxCode at 0.
	 */
	public int MinCode;

	public int MaxCode;

	public int BallColor;

	public String[] CalcWidths;

	public int Position;

	private final static String mComboTabName1 = "综合分析";

	private final static String[] mComboHead1 = new String[] { "期号", "开奖号码",
			"和值", "跨度", "区间比", "奇偶比" };

	private final static String mComboTabName2 = "基本分析";

	private final static String[] mComboHead2 = new String[] { "期号", "开奖号码",
			"前一", "前二", "前三", "和值" };

	/**
	 * getCalcWidths returns these entries in place of the headers, matched by position, so
	 * "002,030" stands in for "前二".
	 */
	private final static String[] mCalcWidths2 = new String[] { "期号", "开奖号码",
			"前一", "002,030", "001,02,030", "和值" };

	private final static String mComboTabName3 = "综合分析";

	private final static String[] mComboHead3 = new String[] { "期号", "开奖号码",
			"奇偶比", "大小比", "质合比" };

	private final static String[] mComboHead4 = new String[] { "期号", "开奖号码",
			"顺一", "顺二", "顺三", "和值" };

	private final static String[] mCalcWidths4 = new String[] { "期号", "开奖号码",
			"前一", "002,030", "001,02,030", "和值" };

	private final static String[] mSimpleHead = new String[] { "期号", "开奖号码",
			"和值", "奇偶比", "大小比", "和值" };

	private final static String[] mTVHead1_1 = new String[] { "期号", "01", "02",
			"03", "04", "05" };

	private final static String[] mTVHead1_2 = new String[] { "01", "02", "03",
			"04", "05", "06", "07", "08", "09", "10", "11" };

	private final static String[] mTVHead1_3 = new String[] { "大小", "奇偶", "大小",
			"奇偶", "跨度" };

	public int ColumnWidth[];

	public String TabName;

	public String[] Header;

	public String ClassName;

	/**
	 * The header array is kept by reference, so the shared static header arrays must not be edited
	 * through Header.
	 */
	public ChartSetting(String tabName, String[] header) {
		TabName = tabName;
		Header = header;
		ClassName = "com.torrinia.lottery.chart.TextTable";
	}

	public String[] getCalcWidths() {
		return CalcWidths == null ? Header : CalcWidths;
	}

	/**
	 * Returns three settings with the tab name "combo1": an issue and positions table, a red 1..11
	 * range table for section 0, and a table headed by mTVHead1_3.
	 */
	public static ChartSetting[] getTV11x5ChartSetting1() {

		ChartSetting[] cslist = new ChartSetting[3];
		cslist[0] = new ChartSetting("combo1", mTVHead1_1);
		cslist[0].ColumnWidth = new int[] { WrapContent, AUTO_FIT, AUTO_FIT,
				AUTO_FIT, AUTO_FIT, AUTO_FIT };
		cslist[1] = new ChartSetting("combo1", mTVHead1_2);
		cslist[1].ColumnWidth = new int[] { AUTO_FIT };
		cslist[1].MaxCode = 11;
		cslist[1].MinCode = 1;
		cslist[1].BallColor = Color.RED;
		cslist[1].SectionIndex = 0;
		cslist[1].ClassName = "com.torrinia.lottery.chart.RangeChartTable";
		cslist[2] = new ChartSetting("combo1", mTVHead1_3);
		cslist[2].ColumnWidth = new int[] { AUTO_FIT };
		return cslist;
	}

	public static ChartSetting[] getTV11x5ChartSetting2() {
		// Has the same first and last tables as getTV11x5ChartSetting1, with three identical
		// line-drawing 1..11 range tables between them.
		ChartSetting[] cslist = new ChartSetting[5];
		cslist[0] = new ChartSetting("combo1", mTVHead1_1);
		cslist[0].ColumnWidth = new int[] { WrapContent, AUTO_FIT, AUTO_FIT,
				AUTO_FIT, AUTO_FIT, AUTO_FIT };
		cslist[1] = new ChartSetting("combo1", mTVHead1_2);
		cslist[1].ColumnWidth = new int[] { AUTO_FIT };
		cslist[1].MaxCode = 11;
		cslist[1].MinCode = 1;
		cslist[1].BallColor = Color.RED;
		cslist[1].SectionIndex = 0;
		cslist[1].DrawLine = true;
		cslist[1].ClassName = "com.torrinia.lottery.chart.RangeChartTable";
		cslist[2] = new ChartSetting("combo1", mTVHead1_2);
		cslist[2].ColumnWidth = new int[] { AUTO_FIT };
		cslist[2].MaxCode = 11;
		cslist[2].MinCode = 1;
		cslist[2].BallColor = Color.RED;
		cslist[2].SectionIndex = 0;
		cslist[2].DrawLine = true;
		cslist[2].ClassName = "com.torrinia.lottery.chart.RangeChartTable";
		cslist[3] = new ChartSetting("combo1", mTVHead1_2);
		cslist[3].ColumnWidth = new int[] { AUTO_FIT };
		cslist[3].MaxCode = 11;
		cslist[3].MinCode = 1;
		cslist[3].BallColor = Color.RED;
		cslist[3].SectionIndex = 0;
		cslist[3].DrawLine = true;
		cslist[3].ClassName = "com.torrinia.lottery.chart.RangeChartTable";
		cslist[4] = new ChartSetting("combo1", mTVHead1_3);
		cslist[4].ColumnWidth = new int[] { AUTO_FIT };
		return cslist;
	}

	public static ChartSetting getComboChartSetting() {
		ChartSetting setting = new ChartSetting(mComboTabName1,
				mComboHead1);
		setting.ColumnWidth = new int[] { WrapContent, AUTO_FIT, WrapContent,
				WrapContent, WrapContent, WrapContent };
		return setting;
	}

	public static ChartSetting getComboChartSetting2() {
		ChartSetting setting = new ChartSetting(mComboTabName2,
				mComboHead2);
		setting.ColumnWidth = new int[] { WrapContent, AUTO_FIT, WrapContent,
				WrapContent, WrapContent, WrapContent };
		setting.CalcWidths = mCalcWidths2;
		return setting;
	}
	
	public static ChartSetting getComboChartSetting3() {
		ChartSetting setting = new ChartSetting(mComboTabName3,
				mComboHead3);
		setting.ColumnWidth = new int[] { WrapContent, AUTO_FIT, WrapContent,
				WrapContent, WrapContent, WrapContent };
		return setting;
	}

	

	public static ChartSetting getComboChartSetting4() {
		ChartSetting setting = new ChartSetting(mComboTabName2,
				mComboHead4);
		setting.ColumnWidth = new int[] { WrapContent, AUTO_FIT, WrapContent,
				WrapContent, WrapContent, WrapContent };
		setting.CalcWidths = mCalcWidths2;
		return setting;
	}


	public static ChartSetting getRangeChartSetting(String tabName,
			int SectionIndex, int ballcolor, int min, int max) {

		// The header has one column for the issue plus one per code; min 1 and max 11 give 12
		// headers, with head[1..11] taken from no[1..11]. Labels come from CommonConst.NO when min
		// is 0 and from CommonConst.NOFix0 otherwise. Either array must hold at least max + 1
		// entries.
		String[] head = new String[max - min + 1 + 1];
		String[] no;
		if (min == 0) {
			no = CommonConst.NO;
		} else {
			no = CommonConst.NOFix0;
		}
		head[0] = "期号";
		for (int i = 1; i < head.length; i++) {
			head[i] = no[i - 1 + min];
		}
		ChartSetting setting = new ChartSetting(tabName, head);
		setting.MaxCode = max;
		setting.MinCode = min;
		setting.BallColor = ballcolor;
		setting.SectionIndex = SectionIndex;
		setting.ColumnWidth = new int[] { WrapContent };
		setting.ClassName = "com.torrinia.lottery.chart.RangeChartTable";
		return setting;
	}

	public static ChartSetting getDrawLineChartSetting(String tabName,
			int SectionIndex, int ballcolor, int min, int max) {

		// Builds its header exactly as getRangeChartSetting does. The one difference is that
		// DrawLine is set to true.
		String[] head = new String[max - min + 1 + 1];
		String[] no;
		if (min == 0) {
			no = CommonConst.NO;
		} else {
			no = CommonConst.NOFix0;
		}
		head[0] = "期号";
		for (int i = 1; i < head.length; i++) {
			head[i] = no[i - 1 + min];
		}
		ChartSetting setting = new ChartSetting(tabName, head);
		setting.MaxCode = max;
		setting.MinCode = min;
		setting.BallColor = ballcolor;
		setting.SectionIndex = SectionIndex;
		setting.ColumnWidth = new int[] { WrapContent };
		setting.DrawLine = true;
		setting.ClassName = "com.torrinia.lottery.chart.RangeChartTable";
		return setting;
	}

	/**
	 * Reuses the first combo tab name with mSimpleHead; ColumnWidth has one entry per header.
	 */
	public static ChartSetting getSimpleChartSetting() {
		ChartSetting setting = new ChartSetting(mComboTabName1,
				mSimpleHead);
		setting.ColumnWidth = new int[] { WrapContent, AUTO_FIT, WrapContent,
				WrapContent, WrapContent, WrapContent };
		return setting;
	}

}
