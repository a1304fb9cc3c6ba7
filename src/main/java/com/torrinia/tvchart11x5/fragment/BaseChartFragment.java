package com.torrinia.tvchart11x5.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.adapter.ChartAdapter;
import com.torrinia.tvchart11x5.adapter.TrendAdapter;
import com.torrinia.tvchart11x5.app.AppState;
import com.torrinia.tvchart11x5.util.ArgumentReader;
import com.torrinia.tvchart11x5.util.ChartColors;
import com.torrinia.tvchart11x5.util.ChartDataProvider;
import com.torrinia.tvchart11x5.widget.ChartCell;
import com.torrinia.tvchart11x5.widget.ChartHighlighter;
import com.torrinia.tvchart11x5.widget.ChartModel;
import com.torrinia.tvchart11x5.widget.DrawChartView;
import com.torrinia.tvchart11x5.widget.SequenceGenerator;

import java.util.ArrayList;

public class BaseChartFragment extends BaseLotteryFragment {

	private int lotteryType;
	private ChartModel chartData;
	private ChartHighlighter highlighter;
	
	DrawChartView headChart;
	DrawChartView numberChart;
	DrawChartView ballChart;
	DrawChartView trendChart;
	
	ChartAdapter adapter;
	ListView listView;
	
	private Button forecastButton;
	String[] trendTexts;
	int pageCount = 0;
	
	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		rootView = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
		return rootView;
	}
	
	protected void setupHeadChart(){
		headChart.setCellBackground(ChartColors.getCellBackground());
		
		chartData = ChartDataProvider.getInstance().getChartModel(lotteryType);
		
		int editWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		int editHeigth = getActivity().getWindowManager().getDefaultDisplay().getHeight();
		
		int w, h;//辅助变量
		// Rotation 0 or any multiple of 180 takes the longer screen side as width; 90 or 270 takes
		// the shorter. A 1080x1920 display at rotation 0 gives w=1920, h=1080.
		if(AppState.rotation==0 ||(AppState.rotation/90)%2 == 0){
			w = Math.max(editWidth, editHeigth);
			h = Math.min(editWidth, editHeigth);
		}else {
			w = Math.min(editWidth, editHeigth);
			h = Math.max(editWidth, editHeigth);
		}
		
		int availableWidth = w;
		int availableHeigth = getResources().getDimensionPixelSize(R.dimen.chart_head_height);
		
		headChart.initCells(chartData.headers.length, 1, 50, availableHeigth);
		headChart.setCellStyle(chartData.cellStyles);
		
		// The widths are stored on chartData so the ball and trend charts and the list adapters
		// share the header's column layout.
		chartData.columnWidths = headChart.computeColumnWidths(1, availableWidth, chartData.cellStyles[0].textSize,
				chartData.getColumnWeights(), chartData.padding);
		
		headChart.setColumnWidths(chartData.columnWidths);
		
		int[] columnWidths = ChartDataProvider.getInstance().getNumberColumnWidths(lotteryType, chartData.columnWidths);

		String[] texts = ChartDataProvider.getInstance().getNumberTexts(lotteryType,
				chartData.headers);
		
		numberChart.setCellBackground(ChartColors.getCellBackground());
		numberChart.initCells(texts.length, 1, 50, availableHeigth);
		numberChart.setCellStyle(chartData.cellStyles);
		
		numberChart.setColumnWidths(columnWidths);
		numberChart.setTexts(texts);
		headChart.setTexts(ChartDataProvider.getInstance().getHeadTexts(lotteryType,
				chartData.headers));
		// 对一些特定表格数据进行特殊处理
		ChartCell cell = (ChartCell) headChart.getCellList().get(0);
		// The first head cell and the first number cell get different borders; the two settings
		// differ only in which side is zero.
		cell.style.border.set(1, 1, 1, 0);
		
		cell = (ChartCell) numberChart.getCellList().get(0);
		cell.style.border.set(1, 0, 1, 1);
	}
	
	protected void setupBallChart(){
		ballChart.setCellBackground(ChartColors.getCellBackground());
		
		int availableHeigth = getResources().getDimensionPixelSize(R.dimen.chart_ball_height);
		ballChart.initCells(chartData.ballColumnCount, 1, 50, availableHeigth);
		
		forecastButton = (Button)rootView.findViewById(R.id.btn_yuce);
		
		int [] trendColumnWidth = chartData.columnWidths;
		
		// Only types 0 and 2 reshape the widths; other types use the header widths unchanged.
		if(lotteryType == 0||lotteryType==2) {
			trendColumnWidth = ChartDataProvider.getInstance().adjustColumnWidths(trendColumnWidth, 0, 5);
		}
		
		// Type 3 hides the ball chart, trend chart and forecast button. trendTexts is never
		// allocated for it, and applyTrendColors skips it because the trend chart is GONE.
		if(lotteryType!=3){
		
		forecastButton.bringToFront();
		ballChart.setCellStyle(ChartDataProvider.getInstance().getBallCellStyles(
				lotteryType));
		
		// One text per column. colorTrendCells and applyTrendColors write into it by cell offset,
		// so every offset they use must stay below this length.
		trendTexts = new String[trendColumnWidth.length];
		trendTexts[0] = "近30期冷热";
		
		ballChart.setColumnWidths(trendColumnWidth);
		if(lotteryType==1 || lotteryType==4){
			forecastButton.setVisibility(View.GONE);
			trendChart.initCells(chartData.ballColumnCount, 1, 50, availableHeigth);			
			trendChart.setCellStyle(ChartDataProvider.getInstance().getTrendCellStyles(lotteryType));
			trendChart.setColumnWidths(trendColumnWidth);
		}else {
			highlighter = new ChartHighlighter(rootView, lotteryType);
			
			trendChart.initCells(chartData.ballColumnCount, 1, 50, availableHeigth);			
			trendChart.setCellStyle(ChartDataProvider.getInstance().getTrendCellStyles(lotteryType));
			trendChart.setColumnWidths(trendColumnWidth);
			trendChart.setTexts(trendTexts);
			/**
			 * 重新设置按钮宽度
			 */
			ViewGroup.LayoutParams paras = forecastButton
					.getLayoutParams();
			// The button takes the first column's width; bringToFront keeps it drawn above the
			// charts.
			paras.width = trendColumnWidth[0];
			forecastButton.setLayoutParams(paras);
		}
		}else {
			ballChart.setVisibility(View.GONE);
			trendChart.setVisibility(View.GONE);
			forecastButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Colors data.length trend cells from index start and copies each value into trendTexts. The
	 * bands are <=5, 6-10, 11-15, 16-20 and >20, and zero or negative values fall in the first
	 * band. A value of 12 gets the third color with black text.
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
		
		for (int i0 = 0; i0 < data.length; i0++) {
			if(data[i0]<=5){
				((ChartCell) trendChart.getCellList().get(start + i0)).style.backgroundColor = colors[0];
				((ChartCell) trendChart.getCellList().get(start + i0)).style.textColor = Color.WHITE;
			}else if(data[i0]>5 && data[i0]<=10){
				((ChartCell) trendChart.getCellList().get(start + i0)).style.backgroundColor = colors[1];
				((ChartCell) trendChart.getCellList().get(start + i0)).style.textColor = Color.WHITE;
			}else if(data[i0]>10 && data[i0]<=15){
				((ChartCell) trendChart.getCellList().get(start + i0)).style.backgroundColor = colors[2];
				((ChartCell) trendChart.getCellList().get(start + i0)).style.textColor = Color.BLACK;
			}else if(data[i0]>15 && data[i0]<=20){
				((ChartCell) trendChart.getCellList().get(start + i0)).style.backgroundColor = colors[3];
				((ChartCell) trendChart.getCellList().get(start + i0)).style.textColor = Color.BLACK;
			}else if(data[i0]>20){
				((ChartCell) trendChart.getCellList().get(start + i0)).style.backgroundColor = colors[4];
				((ChartCell) trendChart.getCellList().get(start + i0)).style.textColor = Color.WHITE;
			}
			
			trendTexts[start + i0] = String.valueOf(data[i0]);
		}
	}
	
	void applyTrendColors() {
		if (trendChart.getVisibility() == View.VISIBLE) {
			Context context = getContext();
			int[] colors = new int[] { 
					ContextCompat.getColor(context, R.color.coolcode), 
					ContextCompat.getColor(context,R.color.hotcode),
					ContextCompat.getColor(context,R.color.chart1_section2_bg) };
			// This branches on chartData.chartType, not lotteryType.
			if (chartData.chartType == 0
					|| chartData.chartType == 2) {
				SequenceGenerator seqgen = new SequenceGenerator(11, 30);
				seqgen.setRecords(records);
				colorTrendCells(seqgen.getCounts(), 1);
			} else if (chartData.chartType == 1) {
				SequenceGenerator seqgen = new SequenceGenerator(11, 40);
				seqgen.setRecords(records);
				ArrayList<int[]> result0 = seqgen.getGroupCounts();
				// Group counts of 3 or less get the first color, more than 5 the second, and 4 or
				// 5 the third. For row 2, col 4 with rows of length 11, the offset is 1+22+4=27.
				for (int row = 0; row < 3; row++) {
					int[] rowdata = result0.get(row);
					for (int col = 0; col < rowdata.length; col++) {
						int offset = 1 + row * rowdata.length + col;
						if(rowdata[col]<=3){
							((ChartCell) trendChart.getCellList().get(offset)).style.backgroundColor = colors[0];
							((ChartCell) trendChart.getCellList().get(offset)).style.textColor = Color.WHITE;
						}else if(rowdata[col]>5){
							((ChartCell) trendChart.getCellList().get(offset)).style.backgroundColor = colors[1];
							((ChartCell) trendChart.getCellList().get(offset)).style.textColor = Color.WHITE;
						}else {
							((ChartCell) trendChart.getCellList().get(offset)).style.backgroundColor = colors[2];
							((ChartCell) trendChart.getCellList().get(offset)).style.textColor = Color.BLACK;
						}
						trendTexts[offset] = String.valueOf(rowdata[col]);
					}
				}
				// The per-number counts start at cell 39, after the group rows.
				colorTrendCells(seqgen.getCounts(), 39);
				// Replaces the "近30期冷热" label only for chart types 1 and 4.
				trendTexts[0] = "热";
			}else if (chartData.chartType==4) {
				SequenceGenerator seqgen = new SequenceGenerator(11, 40);
				seqgen.setRecords(records);
				ArrayList<int[]> result0 = seqgen.getGroupCounts();
				for (int row = 0; row < 3; row++) {
					int[] rowdata = result0.get(row);
					for (int col = 0; col < rowdata.length; col++) {
						// The extra 11 shifts the group rows past the extra counts that
						// colorTrendCells writes from cell 1.
						int offset = 1 + 11+row * rowdata.length + col;
						if(rowdata[col]<=3){
							((ChartCell) trendChart.getCellList().get(offset)).style.backgroundColor = colors[0];
							((ChartCell) trendChart.getCellList().get(offset)).style.textColor = Color.WHITE;
						}else if(rowdata[col]>5){
							((ChartCell) trendChart.getCellList().get(offset)).style.backgroundColor = colors[1];
							((ChartCell) trendChart.getCellList().get(offset)).style.textColor = Color.WHITE;
						}else {
							((ChartCell) trendChart.getCellList().get(offset)).style.backgroundColor = colors[2];
							((ChartCell) trendChart.getCellList().get(offset)).style.textColor = Color.BLACK;
						}
						trendTexts[offset] = String.valueOf(rowdata[col]);
					}
				}
				colorTrendCells(seqgen.getCounts(), 47);
				colorTrendCells(seqgen.getExtraCounts(), 1);
				trendTexts[0] = "热";
			}
			trendChart.setTexts(trendTexts);
			trendChart.invalidate();
		}
	}
	
	/**
	 * 滚动到列表底部
	 * */
	public void scrollToEnd(){
		// With an empty list, setSelection(records.size()-1) would receive -1.
		if(records.size()>0)
		listView.setSelection(records.size()-1);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		lotteryType = ArgumentReader.getLotteryType(getArguments());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.tvfragment_chart;
	}


	 int registerLayoutListener(){
		/**
		 * 调用系统回调函数，系统自动回调函数，该函数需要界面初始化容器完后才执行刷新操作
		 * */
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
		return 0;
	}


	@Override
	public void onResume() {

		headChart = (DrawChartView)rootView.findViewById(R.id.dv_drawchart);
		numberChart = (DrawChartView)rootView.findViewById(R.id.dv_drawchart2);
		ballChart = (DrawChartView)rootView.findViewById(R.id.dv_drawchart3);
		
		trendChart = (DrawChartView)rootView.findViewById(R.id.dv_drawchart4);
		
		// setupHeadChart must run first. It loads chartData and sets the columnWidths that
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
		
		// While pageCount is 0, the division leaves visibleRowCount at 0. The listener is then
		// registered again, and the check repeats on the next resume.
		if(AppState.visibleRowCount==0){
			
			if(pageCount==0){
				registerLayoutListener();
			}
			AppState.visibleRowCount= pageCount / AppState.rowHeight;
			
		}

		if(lotteryType==3)
			records = AppState.trendRecords;
		else 
			records = AppState.chartRecords;

		// With no records, no adapter is set here.
		if(records.size()>0){
			if(lotteryType==3){
				adapter = new TrendAdapter(getActivity(), chartData, records);
			}else
				adapter = new ChartAdapter(getActivity(), chartData, records);
				
			listView.setAdapter(adapter);
		}
		
		listView.setOnItemClickListener(new ItemClickListener(this));
		listView.setItemsCanFocus(false);

		// This runs after records is assigned, because it reads them.
		applyTrendColors();
		scrollToEnd();
		
		super.onResume();
	}
}
