/*
 * Builds a lottery chart screen for the chart id passed in the arguments. On each resume it finds
 * the chart views and lays out a header row from the loaded chart setting. From the header widths
 * it derives widths for a merged section row and for the ball and trend rows, then fills the list
 * with issue records through an adapter and colours the trend row by per-number counts.
 * setupHeadChart must run before setupBallChart, the adapter and applyTrendColors, since they all
 * read the chartData and columnWidths it sets. Type 3 hides the ball row, the trend row and the
 * forecast button.
 */
package com.torrinia.tvchart11x5.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ListView;

import com.torrinia.lotterychart.vo.ChartSetting;
import com.torrinia.lotterychart.vo.IssueVO;
import com.torrinia.lotterychart.widget.DrawCellStyle;
import com.torrinia.lotterychart.widget.DrawCellStyleRegistry;
import com.torrinia.lotterychart.widget.DrawCellView;
import com.torrinia.lotterychart.widget.DrawChartView;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.adapter.ChartAdapter;
import com.torrinia.tvchart11x5.app.DataManager;
import com.torrinia.tvchart11x5.theme.BaseChartTheme;
import com.torrinia.tvchart11x5.util.ChartSettingLoader;
import com.torrinia.tvchart11x5.widget.NumberStats;

import java.util.ArrayList;
import java.util.List;

public class BaseChartFragment extends BaseLotteryFragment {

	/**
	 * Read from the "ChartID" argument in onCreate, defaulting to 0; it picks the chart setting,
	 * the header style key and which rows and cells are shown.
	 */
	private int lotteryType;
	private ChartSetting chartData;
	// The header's column widths, shared by the number, ball and trend rows and the list rows.
	private int[] columnWidths;
	/**
	 * Assigned in onResume from DataManager; read by the adapter, the number statistics and
	 * scrollToEnd.
	 */
	List<IssueVO> records;
	
	DrawChartView headChart;
	DrawChartView numberChart;
	DrawChartView ballChart;
	DrawChartView trendChart;
	
	ChartAdapter adapter;
	ListView listView;
	
	private Button forecastButton;
	/**
	 * One label per trend cell, with index 0 holding the row title; allocated in setupBallChart
	 * only when the type is not 3, and filled by colorTrendCells and applyTrendColors.
	 */
	String[] trendTexts;
	/**
	 * Holds the list's height in pixels, not a count; it stays 0 until the layout listener fires.
	 */
	int pageCount = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The view is kept in rootView because every later lookup, including the listener, goes
		// through it.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}
	
	protected void setupHeadChart(){
		chartData = ChartSettingLoader.loadChartSetting(lotteryType);
		
		int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		int screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
		
		int w, h;//辅助变量
		int rotation = DataManager.getInstance().getUserInfo().Angle;
		// Even multiples of 90 take the longer screen side as the width, odd multiples the
		// shorter. Example: a 1920x1080 display with Angle 90 gives w = 1080 and h = 1920.
		if(rotation==0 ||(rotation/90)%2 == 0){
			w = Math.max(screenWidth, screenHeight);
			h = Math.min(screenWidth, screenHeight);
		}else {
			w = Math.min(screenWidth, screenHeight);
			h = Math.max(screenWidth, screenHeight);
		}
		
		int availableWidth = w;
		int availableHeight = getResources().getDimensionPixelSize(R.dimen.chart_head_height);
		
		String[] headers = chartData.getHeaders().toArray(new String[0]);
		DrawCellStyle headStyle = DrawCellStyleRegistry.get("header" + lotteryType);
		headChart.initGrid(headers.length, 1, 50, availableHeight);
		headChart.setCellStyle(headStyle);
		
		// The widths are kept in columnWidths so the ball and trend charts and the list adapter
		// share the header's column layout.
		columnWidths = headChart.calcColumnWidth(1, availableWidth, headStyle.textSize,
				chartData.getCalcWidths(), chartData.getColumnWidths());
		
		headChart.setColumnWidths(columnWidths);
		
		// The section row's widths are derived from the header widths so that its boundaries line
		// up with the header columns below it.
		int[] numberColumnWidths = BaseChartTheme.mergeSectionColumns(chartData, columnWidths);

		String[] texts = chartData.MergeHeader;
		
		numberChart.initGrid(texts.length, 1, 50, availableHeight);
		numberChart.setCellStyle(headStyle);
		
		numberChart.setColumnWidths(numberColumnWidths);
		numberChart.setTexts(texts);
		// Header labels are set only after the widths, reduced to label characters per lottery
		// type.
		headChart.setTexts(BaseChartTheme.extractLabelChars(lotteryType, headers));
		// 对一些特定表格数据进行特殊处理
		DrawCellView.DrawCell cell = headChart.getCellList().get(0);
		// The first cells of the two header rows get separate padding values after the texts are
		// set, so the shared header style is left as it is for the other cells.
		cell.style.padding.set(1, 1, 1, 0);
		
		cell = numberChart.getCellList().get(0);
		cell.style.padding.set(1, 0, 1, 1);
	}
	
	protected void setupBallChart(){
		int availableHeight = getResources().getDimensionPixelSize(R.dimen.chart_ball_height);
		
		forecastButton = (Button)rootView.findViewById(R.id.btn_yuce);
		
		// This starts as the same array as columnWidths; for types 0 and 2 mergeColumnRange folds
		// columns 0 to 5 into fewer cells, so these rows then have fewer cells than the header.
		int [] trendColumnWidth = columnWidths;
		
		if(lotteryType == 0||lotteryType==2) {
			trendColumnWidth = BaseChartTheme.mergeColumnRange(trendColumnWidth, 0, 5);
		}
		// The ball and trend rows have one cell per column of these widths.
		ballChart.initGrid(trendColumnWidth.length, 1, 50, availableHeight);
		
		if(lotteryType!=3){
		
		// The button is raised in its parent's drawing order so it stays above the chart rows it
		// overlaps.
		forecastButton.bringToFront();
		ballChart.setCellStyle(BaseChartTheme.getStyles(chartData));
		
		// The array is sized to the trend cell count, so any index that colorTrendCells or
		// applyTrendColors writes must stay below trendColumnWidth.length.
		trendTexts = new String[trendColumnWidth.length];
		trendTexts[0] = "近30期冷热";
		
		ballChart.setColumnWidths(trendColumnWidth);
		// Types 1 and 4 hide the button and set no texts here; applyTrendColors supplies them
		// later.
		if(lotteryType==1 || lotteryType==4){
			forecastButton.setVisibility(View.GONE);
			trendChart.initGrid(trendColumnWidth.length, 1, 50, availableHeight);			
			trendChart.setCellStyle(BaseChartTheme.getAnalyseStyles(chartData));
			trendChart.setColumnWidths(trendColumnWidth);
		}else {
			trendChart.initGrid(trendColumnWidth.length, 1, 50, availableHeight);			
			trendChart.setCellStyle(BaseChartTheme.getAnalyseStyles(chartData));
			trendChart.setColumnWidths(trendColumnWidth);
			trendChart.setTexts(trendTexts);
			/**
			 * 重新设置按钮宽度
			 */
			ViewGroup.LayoutParams params = forecastButton
					.getLayoutParams();
			// The button is as wide as the first trend cell, the one that holds the row title.
			params.width = trendColumnWidth[0];
			forecastButton.setLayoutParams(params);
		}
		}else {
			ballChart.setVisibility(View.GONE);
			trendChart.setVisibility(View.GONE);
			forecastButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Writes fill colour, text colour and label for cell start + i from each count data[i], in
	 * bands of up to 5, 6 to 10, 11 to 15, 16 to 20 and over 20. Example: a count of 12 gets the
	 * third colour with black text. Zero and negative counts fall into the first band.
	 */
	void colorTrendCells(int[] data, int start)
	{
		Context context = getContext();
		int[] colors = new int[] { 
				ContextCompat.getColor(context, R.color.cc1_5), 
				ContextCompat.getColor(context, R.color.cc6_10),
				ContextCompat.getColor(context, R.color.cc11_15),
				ContextCompat.getColor(context, R.color.cc16_20),
				ContextCompat.getColor(context, R.color.cc21_30)};
		
		for (int i = 0; i < data.length; i++) {
			if(data[i]<=5){
				trendChart.getCellList().get(start + i).style.fillColor = colors[0];
				trendChart.getCellList().get(start + i).style.textColor = Color.WHITE;
			}else if(data[i]>5 && data[i]<=10){
				trendChart.getCellList().get(start + i).style.fillColor = colors[1];
				trendChart.getCellList().get(start + i).style.textColor = Color.WHITE;
			}else if(data[i]>10 && data[i]<=15){
				trendChart.getCellList().get(start + i).style.fillColor = colors[2];
				trendChart.getCellList().get(start + i).style.textColor = Color.BLACK;
			}else if(data[i]>15 && data[i]<=20){
				trendChart.getCellList().get(start + i).style.fillColor = colors[3];
				trendChart.getCellList().get(start + i).style.textColor = Color.BLACK;
			}else if(data[i]>20){
				trendChart.getCellList().get(start + i).style.fillColor = colors[4];
				trendChart.getCellList().get(start + i).style.textColor = Color.WHITE;
			}
			
			trendTexts[start + i] = String.valueOf(data[i]);
		}
	}
	
	/**
	 * Runs only when the trend row is visible, so type 3 leaves it untouched. It fills trendTexts
	 * and the cell colours from statistics over records, then pushes the texts and redraws.
	 */
	void applyTrendColors() {
		if (trendChart.getVisibility() == View.VISIBLE) {
			Context context = getContext();
			int[] colors = new int[] { 
					ContextCompat.getColor(context, R.color.coolcode), 
					ContextCompat.getColor(context,R.color.hotcode),
					ContextCompat.getColor(context,R.color.chart1_section2_bg) };
			// chartData.ChartID is lotteryType: the loader copies the chart id into the setting.
			if (chartData.ChartID == 0
					|| chartData.ChartID == 2) {
				NumberStats stats = new NumberStats(11, 30);
				stats.accumulate(records);
				// Totals start at cell 1 because cell 0 holds the title.
				colorTrendCells(stats.getTotals(), 1);
			} else if (chartData.ChartID == 1) {
				NumberStats stats = new NumberStats(11, 40);
				stats.accumulate(records);
				ArrayList<int[]> positionCounts = stats.getPositionCounts();
				// Type 1 fills three position rows in sequence after the title cell, at offset 1 +
				// row * length + col. With rows of 11 values, row 2 col 10 lands on 33. Counts up
				// to 3 get the cool colour, over 5 the hot colour, and 4 or 5 the section colour
				// with black text.
				for (int row = 0; row < 3; row++) {
					int[] rowdata = positionCounts.get(row);
					for (int col = 0; col < rowdata.length; col++) {
						int offset = 1 + row * rowdata.length + col;
						if(rowdata[col]<=3){
							trendChart.getCellList().get(offset).style.fillColor = colors[0];
							trendChart.getCellList().get(offset).style.textColor = Color.WHITE;
						}else if(rowdata[col]>5){
							trendChart.getCellList().get(offset).style.fillColor = colors[1];
							trendChart.getCellList().get(offset).style.textColor = Color.WHITE;
						}else {
							trendChart.getCellList().get(offset).style.fillColor = colors[2];
							trendChart.getCellList().get(offset).style.textColor = Color.BLACK;
						}
						trendTexts[offset] = String.valueOf(rowdata[col]);
					}
				}
				// For type 1 the totals go after the position block, from cell 39.
				colorTrendCells(stats.getTotals(), 39);
				trendTexts[0] = "热";
			}else if (chartData.ChartID==4) {
				NumberStats stats = new NumberStats(11, 40);
				stats.accumulate(records);
				ArrayList<int[]> positionCounts = stats.getPositionCounts();
				for (int row = 0; row < 3; row++) {
					int[] rowdata = positionCounts.get(row);
					for (int col = 0; col < rowdata.length; col++) {
						// Type 4 shifts the position block by 11 more cells to make room for the
						// front totals. With rows of 11, row 0 col 0 is cell 12 and row 2 col 10
						// is cell 44.
						int offset = 1 + 11+row * rowdata.length + col;
						if(rowdata[col]<=3){
							trendChart.getCellList().get(offset).style.fillColor = colors[0];
							trendChart.getCellList().get(offset).style.textColor = Color.WHITE;
						}else if(rowdata[col]>5){
							trendChart.getCellList().get(offset).style.fillColor = colors[1];
							trendChart.getCellList().get(offset).style.textColor = Color.WHITE;
						}else {
							trendChart.getCellList().get(offset).style.fillColor = colors[2];
							trendChart.getCellList().get(offset).style.textColor = Color.BLACK;
						}
						trendTexts[offset] = String.valueOf(rowdata[col]);
					}
				}
				// Type 4 writes the totals from cell 47 and the front totals from cell 1, which is
				// the gap left before the position block.
				colorTrendCells(stats.getTotals(), 47);
				colorTrendCells(stats.getFrontTotals(), 1);
				trendTexts[0] = "热";
			}
			// The texts must be set again, because colorTrendCells and the loops above only write
			// trendTexts.
			trendChart.setTexts(trendTexts);
			trendChart.invalidate();
		}
	}
	
	/**
	 * 滚动到列表底部
	 * */
	public void scrollToEnd(){
		// An empty record list leaves the selection as it is.
		if(records.size()>0)
		listView.setSelection(records.size()-1);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// getArguments() must not be null here, since it is called directly.
		lotteryType = getArguments().getInt("ChartID", 0);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.tvfragment_chart;
	}


	 /**
	  * Adds a new listener on each call and always returns 0, which the caller ignores. The
	  * listener updates pageCount on every global layout pass.
	  */
	 int registerLayoutListener(){
		/**
		 * 调用系统回调函数，系统自动回调函数，该函数需要界面初始化容器完后才执行刷新操作
		 * */
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The list's height is the page that DisplayIssueNums divides into rows.
				pageCount = listView.getHeight();
			}
		});
		return 0;
	}


	@Override
	public void onResume() {

		// The views are looked up on each resume because both setup methods reconfigure them each
		// time.
		headChart = (DrawChartView)rootView.findViewById(R.id.dv_drawchart);
		numberChart = (DrawChartView)rootView.findViewById(R.id.dv_drawchart2);
		ballChart = (DrawChartView)rootView.findViewById(R.id.dv_drawchart3);
		
		trendChart = (DrawChartView)rootView.findViewById(R.id.dv_drawchart4);
		
		// setupHeadChart comes first since it sets chartData and columnWidths, which
		// setupBallChart reads.
		setupHeadChart();
		setupBallChart();
		
		// 刷新界面，调用该方法之后，表格会呈现出来, 并且onDraw 函数为二次回调函数
		headChart.invalidate();
		numberChart.invalidate();
		
		listView = (ListView)rootView.findViewById(R.id.listview);
		/**
		 * ListView 分割线高度为零，去掉ListView的分割线
		 * */
		listView.setDividerHeight(0);
		listView.setDivider(null);
		
		// With no visible row count set, it is the page height over the row height. While pageCount
		// is 0 the division leaves it at 0; the listener is then registered again, and the check
		// repeats on the next resume.
		if(DataManager.getCurrentUser().DisplayIssueNums==0){
			
			if(pageCount==0){
				registerLayoutListener();
			}
			// Integer division: a 900-pixel list with ItemHeight 60 gives 15 rows. ItemHeight must
			// be non-zero or the division throws.
			DataManager.getCurrentUser().DisplayIssueNums= pageCount / DataManager.getCurrentUser().ItemHeight;
			
		}

		// Every chart, the trend chart (type 3) too, shows the drawn issues of the day.
		records = DataManager.getInstance().allIssues;

		// The adapter shares columnWidths so list rows match the header; with no records none is
		// set, and any earlier adapter stays.
		if(records.size()>0){
			adapter = new ChartAdapter(getActivity(), chartData, columnWidths, records);
			listView.setAdapter(adapter);
		}
		
		listView.setItemsCanFocus(false);

		// This runs after records is assigned, since the statistics read it.
		applyTrendColors();
		scrollToEnd();
		
		// The base class's onResume runs only after all views, adapters and colours are set.
		super.onResume();
	}
}
