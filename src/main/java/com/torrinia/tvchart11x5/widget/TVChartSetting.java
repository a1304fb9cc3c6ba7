/*
 * Chart configuration for the table view, adding widths, sections, footer data and per-part cell
 * styles to the base setting.
 */
package com.torrinia.tvchart11x5.widget;

import com.torrinia.lottery.chart.ChartSetting;
import com.torrinia.tvchart11x5.vo.TableSection;

import java.util.List;

public class TVChartSetting extends ChartSetting {
	public int ChartType;
	public int[] Widths;
	public List<TableSection> Sections;
	public String[] FooterText;
	public int FooterColumns;
	public DrawGridCellStyle[] HeadStyles;
	public DrawGridCellStyle[] RowStyles;
	public DrawGridCellStyle[] FooterStyles;

	public TVChartSetting(String tabName, String[] header) {
		super(tabName, header);
	}
	/**
	 * Fixes the code range to 1 through 11 and records the table class by its fully qualified
	 * name; Widths is not set here, only ColumnWidth.
	 */
	public TVChartSetting(String tabName, String[] header, int[] colWidths,int chartType) {
		this(tabName,  header);
		this.ColumnWidth = colWidths;
		this.MinCode = 1;
		this.MaxCode = 11;
		this.ClassName = "com.torrinia.tvchart11x5.widget.CompositeTable";
		this.ChartType = chartType;
	}
}
