/*
 * Shows yesterday's issues, filling rows of the base chart table with the last two digits of the
 * issue key, the drawn codes and per-number gaps since each of the 11 numbers was last drawn.
 * doCalc runs from the base constructor: it takes the list, loads the table, then writes or
 * appends rows.
 */
package com.torrinia.tvchart11x5.adapter;

import android.content.Context;

import com.torrinia.lottery.chart.ChartSetting;
import com.torrinia.lottery.vo.IssueVO;
import com.torrinia.tvchart11x5.app.ClientService;
import com.torrinia.tvchart11x5.widget.TVChartSetting;

import java.util.ArrayList;

public class TVComboChartAdapter4 extends TVComboChartAdapter2 {

    private ArrayList<IssueVO> mYestday;
    private int mColLen;

    public TVComboChartAdapter4(Context context, TVChartSetting cs, ArrayList<IssueVO> issuelist) {
        super(context, cs, issuelist);
    }

    @Override
    protected void doCalc(ChartSetting cs) {
        mYestday = ClientService.IssueListYestday;
        super.doCalc(cs);
        mColLen = cs.Header.length;
        setYestdayData(mYestday);
    }

    @Override
    public int getCount() {
        return mYestday.size();
    }

    public void setYestdayData(ArrayList<IssueVO> isslist) {
        int oldlen = 0;
        // Gap counters span the whole loop; an issue without a result leaves them unchanged.
        int[] cnt = new int[11];
        ArrayList<String[]> rows = mChartTable.getRows();
        oldlen = rows.size();

        String[] scodes, row;
        int[] ncodes;
        for (int i = 0; i < isslist.size(); i++) {

            if (i < oldlen)
                row = mChartTable.getRow(i);
            else {
                row = new String[mColLen];
                rows.add(row);
            }

            IssueVO item = isslist.get(i);
            row[17] = item.IssueKey.substring(item.IssueKey.length() - 2);
            if (item.PrizeResult != null) {
                scodes = item.getStrCode();
                ncodes = item.getIntCode();
                // Every number ages by one, then each drawn one resets to 0; a number drawn, then
                // missed twice, reads 0, 1, 2.
                for (int j = 0; j < cnt.length; j++)
                    cnt[j]++;
                for (int j = 0; j < scodes.length; j++) {
                    // Drawn codes, which must be 1 to 11, fill columns from 18; the 11 counters
                    // fill columns 23 to 33.
                    row[j + 1 + 5 + 11 + 1] = String.valueOf(ncodes[j]);
                    cnt[ncodes[j] - 1] = 0;
                }
                for (int j = 0; j < cnt.length; j++)
                    row[j + 6 + 5 + 11 + 1] = String.valueOf(cnt[j]);
            }
        }
    }
}
