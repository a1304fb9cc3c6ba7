/*
 * Shows a lottery draw chart as a scrolling list. The list has a merged section header row and a
 * column header row on top, one drawn row per issue, and a footer row of hot and cold counts.
 * initData loads the ChartSetting for chartId and derives column widths from the screen width. It
 * then builds the footer grid and hands the widths and setting to ChartAdapter. refreshChart
 * rebuilds the rows from DataManager's issues through SectionChartTable, fixes the row height once
 * the list has been laid out, colours the footer, and notifies the adapter. setupListView creates
 * mergeView, headerView and contentView, and initData dereferences them, so setupListView has to
 * run first.
 */
package com.torrinia.tvchart11x5.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.torrinia.lotterychart.chart.ChartStats;
import com.torrinia.lotterychart.chart.SectionChartTable;
import com.torrinia.lotterychart.vo.ChartSection;
import com.torrinia.lotterychart.vo.ChartSetting;
import com.torrinia.lotterychart.vo.IssueVO;
import com.torrinia.lotterychart.widget.DrawCellStyle;
import com.torrinia.lotterychart.widget.DrawCellStyleRegistry;
import com.torrinia.lotterychart.widget.DrawCellView;
import com.torrinia.lotterychart.widget.DrawChartView;
import com.torrinia.ltrs.appframework.fragment.BaseListFragment;
import com.torrinia.ltrs.appframework.widget.LoadingLayout;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.activity.TVChartActivity;
import com.torrinia.tvchart11x5.activity.TVPrizeChartActivity;
import com.torrinia.tvchart11x5.app.DataManager;
import com.torrinia.tvchart11x5.theme.BaseChartTheme;
import com.torrinia.tvchart11x5.theme.ThemeManager;
import com.torrinia.tvchart11x5.util.ChartSettingLoader;
import com.torrinia.tvchart11x5.util.CommonUtils;
import com.torrinia.tvchart11x5.widget.NumberStats;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each list item is the String[] of cell texts for one issue row, as produced by
 * SectionChartTable.getRows.
 */
public class TVChartFragment extends BaseListFragment<String[]> {
   
    /**
     * Read from the "ChartID" argument (0 when absent). It picks the setting to load, the
     * "header"+chartId cell style, and the column merging in setupContentGrid.
     */
    private int chartId;
    private ChartSetting setting;
    /**
     * Topmost header row, holding one cell per entry of setting.MergeHeader, with widths merged
     * from columnWidths by the theme.
     */
    private DrawChartView mergeView;

    private DrawChartView headerView;

    private DrawChartView contentView;
    /**
     * Computed once in setupHeaders. The header row, the footer grid, every adapter row and
     * fitCellTexts all share it, so all rows line up column for column.
     */
    private int[] columnWidths;
    /**
     * Used only for measuring in fitTextSize. Its typeface is put back after each call.
     */
    private Paint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private List<IssueVO> issues;
    /**
     * listHeight and itemHeight stay 0 until refreshChart runs on a laid-out list. bindCells draws
     * nothing while either is 0.
     */
    private int listHeight;
    private int itemHeight;
    /**
     * Replaced by a new instance on every refreshChart, so no row state carries over between
     * refreshes.
     */
    private transient SectionChartTable calculator;
    /**
     * Texts of the footer row. Index 0 holds the label, and colorBalls and colorTrends fill later
     * indexes with counts.
     */
    private String[] cellTexts;
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // args must be non-null here, because getInt is called on it directly.
        chartId = args.getInt("ChartID",0);
    }

    @Override
    protected void initData() {
        // The order matters. setupHeaders fills columnWidths, which setupContentGrid reads, and
        // the adapter is given those same widths afterwards.
        setting = ChartSettingLoader.loadChartSetting(chartId);
        setupHeaders(setting);
        issues = DataManager.getInstance().allIssues;
        setupContentGrid();
        super.initData();
        ((ChartAdapter)adapter).setColumnWidths(columnWidths);
        ((ChartAdapter)adapter).setSetting(setting);
        loadingLayout.setErrorType(LoadingLayout.HIDE_LAYOUT);
    }

    /**
     * Builds both header rows and sets the columnWidths that the rest of the fragment uses.
     */
    void setupHeaders(ChartSetting setting){
        int headHeight = getResources().getDimensionPixelSize(R.dimen.chart_head_height);
        int orientation = getResources().getConfiguration().orientation;
        int pixWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int pixHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        int width = 0;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The user's Angle setting swaps the width axis. When Angle/90 is even (0, 180, ...),
            // landscape takes the larger display side. For an odd quotient it takes the smaller
            // one, so a 1920x1080 landscape display with Angle 90 gets width 1080. Portrait is the
            // mirror case. Any other orientation leaves width at 0.
            if (DataManager.getInstance().getUserInfo().Angle == 0 || (DataManager.getInstance().getUserInfo().Angle / 90) % 2 == 0) {
                width = Math.max(pixWidth, pixHeight);
            } else {
                width = Math.min(pixWidth, pixHeight);
            }
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (DataManager.getInstance().getUserInfo().Angle == 0 || (DataManager.getInstance().getUserInfo().Angle / 90) % 2 == 0) {
                width = Math.min(pixWidth, pixHeight);
            } else {
                width = Math.max(pixWidth, pixHeight);
            }
        }

        // One header cell per entry of setting.getHeaders(). The same count sets how many columns
        // the widths are calculated for.
        String[] headTexts = setting.getHeaders().toArray(new String[0]);
        headerView.initGrid(headTexts.length,1,50, headHeight);
        DrawCellStyle style = DrawCellStyleRegistry.get("header"+chartId);
        headerView.setCellStyle(style);
        // The header style's text size takes part in sizing the columns. Both header rows use this
        // style, so their texts are measured alike.
        columnWidths = headerView.calcColumnWidth(1, width, style.textSize, setting.getCalcWidths(), setting.getColumnWidths());
        headerView.setColumnWidths(columnWidths);
        // The theme turns the raw header texts for this chart into the labels that are shown,
        // while the cell count still follows headTexts.length.
        headerView.setTexts(ThemeManager.getCurrentTheme().extractLabelChars(chartId, headTexts));
        headerView.setBackgroundResource(R.color.default_head_bg);

        // The merged row's widths come from grouping columnWidths per section through the theme.
        // The merged row therefore spans exactly the same total width as the column header row.
        int[] mergeColumnWidths = ThemeManager.getCurrentTheme().mergeSectionColumns(this.setting, columnWidths);
        String[] mergeTexts = this.setting.MergeHeader;
        mergeView.initGrid(mergeTexts.length,1,50, headHeight);
        mergeView.setCellStyle(style);
        mergeView.setColumnWidths(mergeColumnWidths);
        mergeView.setTexts(mergeTexts);
        mergeView.setBackgroundResource(R.color.default_head_bg);

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void setupListView(View view) {
        super.setupListView(view);
        View mergeHeadView = getActivity().getLayoutInflater().inflate(R.layout.item_drawchart,null);
        mergeView = (DrawChartView) mergeHeadView.findViewById(R.id.dv_drawchart);
        addHeaderView(mergeHeadView);
        View headerHeadView = getActivity().getLayoutInflater().inflate(R.layout.item_drawchart,null);
        headerView = (DrawChartView) headerHeadView.findViewById(R.id.dv_drawchart);
        addHeaderView(headerHeadView);
        View analyseHead = getActivity().getLayoutInflater().inflate(R.layout.item_drawchart,null);
        contentView = (DrawChartView) analyseHead.findViewById(R.id.dv_drawchart);
        addFooterView(analyseHead);
        recyclerView.setBackgroundResource(R.color.white);
        // Both focus flags are set so the list can take focus even in touch mode.
        recyclerView.setFocusable(true);
        recyclerView.setFocusableInTouchMode(true);
    }

    @Override
    protected void initRefresh() {
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // A click on any row only opens the host activity's menu. Every host that is not a
        // TVPrizeChartActivity is cast to TVChartActivity, so the fragment must live in one of
        // these two.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (getActivity() instanceof TVPrizeChartActivity) {
                    ((TVPrizeChartActivity)getActivity()).showMenuDialog();
                } else {
                    ((TVChartActivity)getActivity()).showMenu();
                }
            }
        });
    }

    @Override
    protected BaseQuickAdapter<String[], ? extends BaseViewHolder> createAdapter() {
        return new ChartAdapter(R.layout.item_drawchart, dataList);
    }

    /**
     * Nulls each section's Points and Counter before a new SectionChartTable is built over the
     * same setting in refreshChart. Does nothing before initData has set the setting.
     */
    void clearSectionData(){
        if(setting != null) {
            for (ChartSection section : setting.Sections) {
                section.Points = null;
                section.Counter = null;
            }
        }
    }

    /**
     * Does nothing but scroll when there are no issues. Otherwise it rebuilds every row from
     * scratch on each call.
     */
    public void refreshChart(){
        if(issues != null && issues.size() > 0) {
            clearSectionData();
            calculator = new SectionChartTable();
            calculator.setSetting(setting);
            for (IssueVO issue : issues) {
                // Every issue is stamped with DataManager.LOTTERY_ID before the rows are built
                // from it.
                issue.LotteryID = DataManager.LOTTERY_ID;
            }
            calculator.buildRows(issues);
            dataList.clear();
            dataList.addAll(calculator.getRows());

            // Row height is fixed once, from the first non-zero list height. For example, a 900px
            // list showing 30 issues gives itemHeight 30. If the list has no height yet, both
            // fields stay 0 and the next call tries again.
            if(listHeight == 0 || itemHeight == 0){
                listHeight = recyclerView.getHeight();
                itemHeight = listHeight / DataManager.getInstance().getUserInfo().DisplayIssueNums;
            }

            // colorTrends sizes its texts against itemHeight, so it runs only once itemHeight is
            // set above; like the rows, the stats row waits for a list that has been laid out.
            if (itemHeight > 0) {
                colorTrends();
            }
            adapter.notifyDataSetChanged();
        }
        scrollToLatest();
    }

    /**
     * Scrolls to the index of the last issue, so the newest draw comes into view.
     */
    public void scrollToLatest(){
        if(recyclerView != null && issues != null){
            recyclerView.scrollToPosition(issues.size() - 1);
        }
    }

    /**
     * Sets up the footer grid.
     */
    void setupContentGrid(){
        final int headHeight = getResources().getDimensionPixelSize(R.dimen.chart_head_height);
        int[] contentWidths = columnWidths;
        // For charts 0 and 2 the theme merges the column range 0 to 5 into fewer footer cells.
        // cellTexts is then sized to that reduced count, not to the header column count.
        if(chartId == 0 || chartId == 2){
            contentWidths = ThemeManager.getCurrentTheme().mergeColumnRange(columnWidths, 0,5);
        }
        cellTexts = new String[contentWidths.length];
        cellTexts[0] = "近30期冷热";
        // Charts 1 and 3 get no texts here, so their footer stays blank until colorTrends writes
        // the counts.
        if (chartId == 1 || chartId == 3) {
            contentView.initGrid(columnWidths.length, 1, 50, headHeight);
            contentView.setCellStyle(ThemeManager.getCurrentTheme().getAnalyseStyles(setting));
            contentView.setColumnWidths(contentWidths);
        } else {
            contentView.initGrid(contentWidths.length, 1, 50, headHeight);
            contentView.setCellStyle(ThemeManager.getCurrentTheme().getAnalyseStyles(setting));
            contentView.setColumnWidths(contentWidths);
            contentView.setTexts(cellTexts);
        }
    }
    /**
     * Colours footer cells start, start+1, and so on from the counts, and writes each count into
     * cellTexts. The bands are at most 5, 6 to 10, 11 to 15, 16 to 20, and over 20. For example, a
     * count of 12 gets the cc11_15 fill with black text, while 3 gets cc1_5 with white text. start
     * plus stats.length must not pass the number of footer cells.
     */
    void colorBalls(int[] stats, int start){
        Context context = getContext();
        int[] colors = new int[] {
                ContextCompat.getColor(context, R.color.cc1_5),
                ContextCompat.getColor(context, R.color.cc6_10),
                ContextCompat.getColor(context, R.color.cc11_15),
                ContextCompat.getColor(context, R.color.cc16_20),
                ContextCompat.getColor(context, R.color.cc21_30)
        };
        for(int i = 0; i < stats.length; i++){
            if(stats[i] <= 5){
                contentView.getCellList().get(start + i).style.fillColor = colors[0];
                contentView.getCellList().get(start + i).style.textColor = Color.WHITE;
            }else if(stats[i] > 5 && stats[i] <= 10){
                contentView.getCellList().get(start + i).style.fillColor = colors[1];
                contentView.getCellList().get(start + i).style.textColor = Color.WHITE;
            }else if(stats[i] > 10 && stats[i] <= 15){
                contentView.getCellList().get(start + i).style.fillColor = colors[2];
                contentView.getCellList().get(start + i).style.textColor = Color.BLACK;
            }else if(stats[i] > 15 && stats[i] <= 20){
                contentView.getCellList().get(start + i).style.fillColor = colors[3];
                contentView.getCellList().get(start + i).style.textColor = Color.BLACK;
            }else if(stats[i] > 20){
                contentView.getCellList().get(start + i).style.fillColor = colors[4];
                contentView.getCellList().get(start + i).style.textColor = Color.WHITE;
            }
            cellTexts[start+i] = String.valueOf(stats[i]);
        }
    }

    void colorTrends(){
        // A hidden footer is neither recomputed nor redrawn.
        if(contentView.getVisibility() == View.VISIBLE) {
            int[] colors = new int[]{
                    ContextCompat.getColor(getContext(), R.color.coolcode),
                    ContextCompat.getColor(getContext(), R.color.hotcode),
                    ContextCompat.getColor(getContext(), R.color.chart1_section2_bg),
            };

            // Treats the draw as 11 numbers. Charts 0 and 2 only colour the per-number totals from
            // cell 1 onward. Charts 1 and 3 also colour three arrays of per-position counts.
            int len = 11;
            if (setting.ChartID == 0) {
                NumberStats stats = new NumberStats(len, 30);
                stats.accumulate(issues);
                colorBalls(stats.getTotals(), 1);
            } else if (setting.ChartID == 1) {
                NumberStats stats = new NumberStats(len, 40);
                stats.accumulate(issues);
                ArrayList<int[]> positionCounts = stats.getPositionCounts();
                for (int i = 0; i < 3; i++) {
                    int[] items = positionCounts.get(i);
                    for (int j = 0; j < items.length; j++) {
                        // Each position's block follows the previous one. With 11 entries per
                        // array, position 0 fills cells 1 to 11, position 1 cells 12 to 22, and
                        // position 2 cells 23 to 33. The totals then start at cell 39.
                        int idx = items.length * i + j + 1;
                        // Counts of 3 or less get the cool colour, counts above 5 the hot colour,
                        // and 4 or 5 the neutral section colour.
                        if (items[j] <= 3) {
                            contentView.getCellList().get(idx).style.fillColor = colors[0];
                            contentView.getCellList().get(idx).style.textColor = Color.WHITE;
                        } else if (items[j] > 5) {
                            contentView.getCellList().get(idx).style.fillColor = colors[1];
                            contentView.getCellList().get(idx).style.textColor = Color.WHITE;
                        } else {
                            contentView.getCellList().get(idx).style.fillColor = colors[2];
                            contentView.getCellList().get(idx).style.textColor = Color.BLACK;
                        }
                        cellTexts[idx] = String.valueOf(items[j]);
                    }
                }
                colorBalls(stats.getTotals(), 39);
                cellTexts[0] = "热";
            } else if (setting.ChartID == 2) {
                NumberStats stats = new NumberStats(len, 30);
                stats.accumulate(issues);
                colorBalls(stats.getTotals(), 1);
            } else if (setting.ChartID == 3) {
                NumberStats stats = new NumberStats(len, 40);
                stats.accumulate(issues);
                ArrayList<int[]> positionCounts = stats.getPositionCounts();
                for (int i = 0; i < 3; i++) {
                    int[] items = positionCounts.get(i);
                    for (int j = 0; j < items.length; j++) {
                        // Offset by len+1, so with 11 entries the three blocks fill cells 12 to
                        // 44. The totals take cell 1 onward instead.
                        int idx = items.length * i + j + len + 1;
                        if (items[j] <= 3) {
                            contentView.getCellList().get(idx).style.fillColor = colors[0];
                            contentView.getCellList().get(idx).style.textColor = Color.WHITE;
                        } else if (items[j] > 5) {
                            contentView.getCellList().get(idx).style.fillColor = colors[1];
                            contentView.getCellList().get(idx).style.textColor = Color.WHITE;
                        } else {
                            contentView.getCellList().get(idx).style.fillColor = colors[2];
                            contentView.getCellList().get(idx).style.textColor = Color.BLACK;
                        }
                        cellTexts[idx] = String.valueOf(items[j]);
                    }
                }
                colorBalls(stats.getTotals(), 1);
                cellTexts[0] = "热";
            }
            // Text sizes are fitted before the texts are set, so the repaint uses the shrunken
            // sizes.
            fitCellTexts(cellTexts);
            contentView.setTexts(cellTexts);
            contentView.invalidate();
        }
    }

    // Shrinks the text size until the first two characters fit into boxWidth.
    int fitTextSize(String text, int currentSize, int boxWidth, Typeface typeface){
        // The paint's typeface is saved and restored afterwards, so a typeface passed for one call
        // never affects later measurements. Only the first two characters are measured, so longer
        // texts are sized as if they had two. Example: at size 30, "12" measuring 40px in a 28px
        // box is stepped down one size at a time until it measures 28px or less.
        Typeface current = textPaint.getTypeface();
        if(typeface != null){
            textPaint.setTypeface(typeface);
        }
        if(text.length() > 2){
            text = text.substring(0,2);
        }
        textPaint.setTextSize(currentSize);
        while(textPaint.measureText(text) > boxWidth) {
            currentSize--;
            textPaint.setTextSize(currentSize);
        }
        textPaint.setTypeface(current);
        return currentSize;
    }

    /**
     * Shrinks each non-empty footer text to fit a box no wider than its column and no wider than
     * itemHeight. The fitted size is written back into that cell's style.
     */
    private void fitCellTexts(String[] texts){
        ArrayList<DrawCellView.DrawCell> cells = contentView.getCellList();
        for(int i = 0; i < texts.length; i++){
            if(texts[i] != null && !texts[i].equals("")){
                int boxWidth = Math.min(columnWidths[i], itemHeight);
                int textSize = fitTextSize(texts[i], cells.get(i).style.textSize, boxWidth, null);
                cells.get(i).style.textSize = textSize;
            }
        }
    }


   /**
    * Binds one issue row per item. It keeps its own references to the column widths and the
    * setting, which initData supplies after the adapter is created.
    */
   class ChartAdapter extends BaseQuickAdapter<String[], BaseViewHolder> {
        private DrawCellStyle[] cellStyles;
        private int[] columnWidths;
        private ChartSetting setting;

        public ChartAdapter(int layoutResId, List<String[]> data) {
            super(layoutResId, data);
        }

        // Column indexes of the previous, current and next point of the section line.
        int[] linePoints(int index, ChartSection section, int[] points){
            // Returns null when the row has no point. Otherwise it maps the stored point values
            // through ColumnIndexs, with -1 marking a missing neighbour. Example: with Points [3,
            // 7, 2] and index 1 the result is ColumnIndexs[3], ColumnIndexs[7], ColumnIndexs[2]. A
            // failed lookup is logged, and the array is returned with whatever was filled.
            if(index < section.Points.size() && section.Points.get(index) != null) {
                if(points == null){
                    points = new int[]{-1, -1, -1};
                }
                try {
                    if(index == 0){
                        points[0] = -1;
                        points[1] = section.ColumnIndexs[section.Points.get(index)];
                        points[2] = section.ColumnIndexs[section.Points.get(index + 1)];
                    }else if(index == section.Points.size() - 1){
                        points[0] = section.ColumnIndexs[section.Points.get(index - 1)];
                        points[1] = section.ColumnIndexs[section.Points.get(index)];
                        points[2] = -1;
                    }else{
                        points[0] = section.ColumnIndexs[section.Points.get(index - 1)];
                        points[1] = section.ColumnIndexs[section.Points.get(index)];
                        points[2] = section.ColumnIndexs[section.Points.get(index + 1)];
                    }
                } catch (Exception e) {
                    Log.e("getLinePoints",e.toString());
                }
                return points;
            }
            return null;
        }

        /**
         * Sorts its argument in place, which is why every caller passes a clone of the issue's
         * codes. Returns ChartStats.longestRun's result only when it has more than one element.
         */
        int[] distinctCodes(int[] codes){
            Arrays.sort(codes);
            int[] distincts = ChartStats.longestRun(codes);
            if(distincts != null && distincts.length > 1){
                return distincts;
            }
            return null;
        }

        /**
         * The value is the string from ChartStats.oddCount parsed as an int, so that string must
         * be a plain integer.
         */
        int codeValue(int[] codes){
            return Integer.parseInt(ChartStats.oddCount(codes));
        }

        /**
         * index is the adapter position and is used directly as an index into issues, so rows and
         * issues must share the same order.
         */
        DrawCellStyle ballStyleFor(ChartSetting setting, ChartSection section, int index, String code){
            switch (setting.ChartID){
                case 0:
                    // Chart 0: a ball in a run of 3, 4 or 5 takes theme ball style 2, 3 or 4.
                    // Otherwise, when the count is 0 or 5, it takes style 5. A run of 2, or no
                    // run, falls through to that count check.
                    int val = Integer.parseInt(code);
                    int[] distincts = distinctCodes(issues.get(index).getIntCode().clone());
                    if(distincts != null && CommonUtils.indexOf(distincts, val) > -1){
                        if(distincts.length == 3){
                            return ThemeManager.getCurrentTheme().initBallStyles()[2];
                        }else if(distincts.length == 4){
                            return ThemeManager.getCurrentTheme().initBallStyles()[3];
                        }else if(distincts.length == 5){
                            return ThemeManager.getCurrentTheme().initBallStyles()[4];
                        }
                    }

                    int total = codeValue(issues.get(index).getIntCode().clone());
                    if(total == 0 || total == 5){
                        return ThemeManager.getCurrentTheme().initBallStyles()[5];
                    }
                    break;
                case 1:
                    DrawCellStyle style;
                    // Chart 1 only restyles sections with five NOIndex entries. It works on a copy
                    // of the section's ball style, so the shared style is never changed.
                    if(section.NOIndex.length == 5) {
                        int val1 = Integer.parseInt(code);
                        int[] distincts1 = distinctCodes(issues.get(index).getIntCode().clone());
                        style = section.getBallStyle().copy();

                        if (distincts1 != null && CommonUtils.indexOf(distincts1, val1) > -1) {
                            if (distincts1.length == 3) {
                                style.fillColor = mContext.getResources().getColor(R.color.link_3);
                            }
                            if (distincts1.length == 4) {
                                style.fillColor = mContext.getResources().getColor(R.color.link_4);
                            }
                            if (distincts1.length == 5) {
                                style.fillColor = mContext.getResources().getColor(R.color.link_5);
                            }
                            return style;
                        }

                        int total1 = codeValue(issues.get(index).getIntCode().clone());
                        if (total1 == 0 || total1 == 5) {
                            style.fillColor = mContext.getResources().getColor(R.color.ball_ji5);
                            style.textColor = Color.WHITE;
                            return style;
                        }
                        return section.getBallStyle();
                    }
                    return section.getBallStyle();
                case 2:
                    int val2 = Integer.parseInt(code);
                    // Chart 2 looks only at the first three codes. A run of 2 gives style 2, a run
                    // of 3 gives style 4, and otherwise a count of 0 or 3 gives style 5.
                    int[] firstThreeCodes = Arrays.copyOf(issues.get(index).getIntCode().clone(),3);
                    int[] distincts2 = distinctCodes(firstThreeCodes.clone());
                    if(distincts2 != null && Arrays.binarySearch(distincts2, val2) > -1){
                        if(distincts2.length == 2){
                            return ThemeManager.getCurrentTheme().initBallStyles()[2];
                        }else if(distincts2.length == 3){
                            return ThemeManager.getCurrentTheme().initBallStyles()[4];
                        }
                    }

                    int total2 = codeValue(firstThreeCodes.clone());
                    if(total2 == 0 || total2 == 3){
                        return ThemeManager.getCurrentTheme().initBallStyles()[5];
                    }
                    break;
                case 3:
                    int val3 = Integer.parseInt(code);

                    // In the second section of chart 3, a code found past the third position of
                    // the issue's codes is drawn with "ballstyle7".
                    if(setting.Sections.indexOf(section) == 1){
                        return CommonUtils.indexOf(issues.get(index).getIntCode(), val3) > 2 ? DrawCellStyleRegistry.get("ballstyle7") : section.getBallStyle();
                    }

                    // The other five-wide sections of chart 3 use the same run and count colouring
                    // as chart 1.
                    if(section.NOIndex.length == 5) {
                        int val4 = Integer.parseInt(code);
                        int[] distincts3 = distinctCodes(issues.get(index).getIntCode().clone());
                        style = section.getBallStyle().copy();

                        if (distincts3 != null && CommonUtils.indexOf(distincts3, val4) > -1) {
                            if (distincts3.length == 3) {
                                style.fillColor = mContext.getResources().getColor(R.color.link_3);
                            }
                            if (distincts3.length == 4) {
                                style.fillColor = mContext.getResources().getColor(R.color.link_4);
                            }
                            if (distincts3.length == 5) {
                                style.fillColor = mContext.getResources().getColor(R.color.link_5);
                            }
                            return style;
                        }

                        int total3 = codeValue(issues.get(index).getIntCode().clone());
                        if (total3 == 0 || total3 == 5) {
                            style.fillColor = mContext.getResources().getColor(R.color.ball_ji5);
                            style.textColor = Color.WHITE;
                            return style;
                        }
                    }
                    return section.getBallStyle();
            }

            return section.getBallStyle();

        }

        @Override
        protected void convert(BaseViewHolder helper, String[] item) {
            bindCells(helper,item);
        }

        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Draws nothing until refreshChart has fixed the row height.
         */
        protected void bindCells(final BaseViewHolder holder, final String[] rows) {
            if(listHeight == 0 || itemHeight == 0){
                return;
            }
            final DrawChartView chartView = (DrawChartView) holder.getView(R.id.dv_drawchart);
            holder.getView(R.id.ll_item).setFocusable(true);
            // A recycled view keeps its grid, so the grid is built only the first time a view is
            // bound.
            if(chartView.getCellList() == null){
                chartView.initGrid(rows.length,1,60, itemHeight);
                chartView.setColumnWidths(columnWidths);
                chartView.setCellStyle(cellStyles);
            }

            // Every tenth position gets a dark red divider and the others light grey. The last
            // row's black divider is set afterwards so that it wins.
            if(holder.getAdapterPosition() % 10 == 0){
                holder.setBackgroundColor(R.id.vline, BaseChartTheme.darkRed);
            }else {
                holder.setBackgroundColor(R.id.vline, Color.LTGRAY);
            }

            if(holder.getAdapterPosition() == dataList.size()-1){
                holder.setBackgroundColor(R.id.vline, Color.BLACK);
            }

            chartView.setTexts(rows);
            chartView.setOnDrawCell(new DrawCellView.OnDrawCellListener() {
                @Override
                public void onDrawCell(int columnIndex, DrawCellView.DrawCell cell) {
                    // Runs for each cell while the view draws. It picks the cell's style and
                    // display text from the cell's section, and adds line points.
                    ChartSection section = setting.getChartSection(columnIndex);
                    int cellHeight = Math.min(chartView.getCellHeight(), columnWidths[columnIndex]) - 1;
                    if(section != null) {
                        // Cells marked with "@" are drawn as balls.
                        if (section.DrawBall && cell.text.indexOf("@") > -1) {
                            // The leading "@" is dropped from the shown text, while cell.text
                            // keeps it.
                            cell.displayText = cell.text.substring(1, cell.text.length());
                            cell.style = ballStyleFor(setting, section, holder.getAdapterPosition(), cell.displayText).copy();
                            // A ball keeps its column's highlight colour even though the rest of
                            // its style comes from ballStyleFor.
                            cell.style.highlightColor = cellStyles[columnIndex].highlightColor;
                        } else {
                            cell.style = cellStyles[columnIndex].copy();
                            // In column 0 the text "01" is drawn with the section's shared ball
                            // style, not with a copy.
                            if(columnIndex == 0 && cell.text.equals("01")) {
                                cell.style = section.getBallStyle();
                            }
                            cell.displayText = null;
                        }

                        if(section.DrawLine) {
                            chartView.setUseTextColor(true);
                            drawLines(chartView, holder.getAdapterPosition(), section);
                        }
                    }
                }
            });
            // Old points are cleared here. Sections that draw lines set them again from onDrawCell
            // during the coming draw, so a recycled view does not keep another row's line.
            chartView.clearPointList();
            chartView.invalidate();
        }

        /**
         * Sets this row's line points on the view. When the row has none, the view is only
         * redrawn.
         */
        void drawLines(DrawChartView chartView, int rowIndex, ChartSection section) {
            if (section.DrawLine) {
                int[] points = linePoints(rowIndex, section,null);
                if(points != null){
                    chartView.setPointList(points);
                }else{
                    chartView.invalidate();
                }
            }
        }

        public void setColumnWidths(int[] widths){
            this.columnWidths = widths;
        }

        public void setSetting(ChartSetting setting){
            this.setting = setting;
            // The per-column styles are derived from the setting at the moment it is set.
            // Assigning a new setting refreshes them as well.
            this.cellStyles = BaseChartTheme.getStyles(setting);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saves the measured row height into the user info when the fragment is destroyed. The
        // value is 0 if the list was never laid out.
        DataManager.getInstance().getUserInfo().ItemHeight = itemHeight;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing starts on resume and ends on pause.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes start and end the same analytics page timing as resume and pause.
        if(isVisibleToUser){
            MobclickAgent.onPageStart(this.getClass().getName());
        }else{
            MobclickAgent.onPageEnd(this.getClass().getName());
        }
    }
}
