/*
 * Turns the issue records into text rows once, in the constructor. Each getView then binds one row
 * to a DrawChartView. Each cell gets the theme's styles, each ball cell gets its section's ball
 * style, and each line section gets the connecting points to the neighbouring rows. The setting
 * and the column widths passed in are shared by every row.
 */
package com.torrinia.tvchart11x5.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torrinia.lotterychart.chart.SectionChartTable;
import com.torrinia.lotterychart.vo.ChartSection;
import com.torrinia.lotterychart.vo.ChartSetting;
import com.torrinia.lotterychart.vo.IssueVO;
import com.torrinia.lotterychart.widget.DrawCellView;
import com.torrinia.lotterychart.widget.DrawChartView;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.app.DataManager;
import com.torrinia.tvchart11x5.theme.BaseChartTheme;

import java.util.List;

/**
 * ListView rows of BaseChartFragment: one row per issue, built by SectionChartTable from the chart
 * setting and drawn in item_drawchart with the theme's column styles. Cells marked "@" in ball
 * sections are drawn as balls, and line sections join their balls from row to row. The user's
 * DisplayIssueNums rows fill the list's height.
 */
public class ChartAdapter extends BaseAdapter {
    private final Context context;
    private final ChartSetting setting;
    private final int[] columnWidths;
    private final List<String[]> rows;

    public ChartAdapter(Context context, ChartSetting setting, int[] columnWidths, List<IssueVO> records) {
        this.context = context;
        this.setting = setting;
        this.columnWidths = columnWidths;
        // The rows are built here, once per adapter; getView only reads them.
        SectionChartTable table = new SectionChartTable();
        table.setSetting(setting);
        table.buildRows(records);
        rows = table.getRows();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows are only told apart by their position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view keeps its previous row's state, so every setter below has to run on each
        // call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_drawchart, parent, false);
        }
        DrawChartView chartView = (DrawChartView) convertView.findViewById(R.id.dv_drawchart);
        String[] row = rows.get(position);
        // Row height is the list's height split evenly: a 600 px list with DisplayIssueNums 30
        // gives 20 px rows.
        chartView.initGrid(row.length, 1, 60, parent.getHeight() / DataManager.getCurrentUser().DisplayIssueNums);
        chartView.setColumnWidths(columnWidths);
        chartView.setCellStyle(BaseChartTheme.getStyles(setting));
        chartView.setTexts(row);
        List<DrawCellView.DrawCell> cells = chartView.getCellList();
        for (int i = 0; i < cells.size(); i++) {
            ChartSection section = setting.getChartSection(i);
            DrawCellView.DrawCell cell = cells.get(i);
            // Only cells of a ball section count here: "@05" shows as "05" with a copy of the
            // section's ball style, while cells without "@" keep the theme style.
            if (section != null && section.DrawBall && cell.text != null && cell.text.startsWith("@")) {
                cell.displayText = cell.text.substring(1);
                cell.style = section.getBallStyle().copy();
            }
        }
        // Each line section gives this row's point with its neighbours: previous, current, next.
        chartView.clearPointList();
        // Points.get(k) gives an index into ColumnIndexs, which gives row k's column; the first
        // row has no previous point and the last has no next, so -1 is passed there.
        chartView.setUseTextColor(true);
        for (ChartSection section : setting.Sections) {
            // Skips rows beyond the section's points, so a short Points list adds no line there.
            if (section.DrawLine && position < section.Points.size()) {
                int previous = position > 0 ? section.ColumnIndexs[section.Points.get(position - 1)] : -1;
                int next = position + 1 < section.Points.size() ? section.ColumnIndexs[section.Points.get(position + 1)] : -1;
                chartView.setPointList(new int[]{previous, section.ColumnIndexs[section.Points.get(position)], next});
            }
        }
        // Forces a redraw, since a recycled view may still show the old row.
        chartView.invalidate();
        return convertView;
    }
}
