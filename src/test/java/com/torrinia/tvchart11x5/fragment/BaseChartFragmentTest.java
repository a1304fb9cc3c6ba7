/*
 * Fills the shared DataManager issue list with 40 issues that all draw 01 to 05, hosts chart 0 of
 * BaseChartFragment in a plain FragmentActivity, and checks the drawn list and the hot/cold row.
 * Because every issue is the same, the expected counts are fixed: 30 for numbers 1 to 5 over the
 * last 30 issues, and 0 for 6 to 11. The After method clears the list and closes screens so later
 * tests hold no issues.
 */
package com.torrinia.tvchart11x5.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.torrinia.lotterychart.vo.IssueVO;
import com.torrinia.lotterychart.widget.DrawCellView;
import com.torrinia.lotterychart.widget.DrawChartView;
import com.torrinia.tvchart11x5.AppTestSupport;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.app.DataManager;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class BaseChartFragmentTest {

    @After
    public void clear() throws Exception {
        AppTestSupport.closeScreens();
        DataManager.getInstance().allIssues.clear();
    }

    @Test
    public void drawsOneRowPerIssueAndHotColdCounts() {
        // Starts from no held issues, whatever an earlier chart screen fetched.
        DataManager.getInstance().allIssues.clear();
        for (int i = 1; i <= 40; i++) {
            // %04d pads i to four digits, so each of the 40 issue numbers is distinct; 20100 is
            // passed as given.
            DataManager.getInstance().allIssues.add(new IssueVO(20100, String.format("201812%04d", i), "01,02,03,04,05"));
        }
        FragmentActivity host = AppTestSupport.show(FragmentActivity.class, null);
        BaseChartFragment fragment = new BaseChartFragment();
        Bundle args = new Bundle();
        // The fragment reads ChartID from its arguments; 0 selects the first chart.
        args.putInt("ChartID", 0);
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so after the looper runs its view is
        // ready.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = fragment.getView().findViewById(R.id.listview);
        // One adapter row per held issue, so 40.
        assertEquals(40, list.getAdapter().getCount());
        // Each row draws the five drawn numbers as balls.
        int balls = 0;
        DrawChartView row = list.getChildAt(0).findViewById(R.id.dv_drawchart);
        for (DrawCellView.DrawCell cell : row.getCellList()) {
            // A ball is a cell whose text is "@" followed by its display text; only the first row
            // is checked, and it must hold exactly five balls.
            if (cell.text != null && cell.text.startsWith("@") && cell.text.substring(1).equals(cell.displayText)) {
                balls++;
            }
        }
        assertEquals(5, balls);
        // The hot/cold row counts each number over the last 30 issues.
        List<DrawCellView.DrawCell> counts = ((DrawChartView) fragment.getView().findViewById(R.id.dv_drawchart4)).getCellList();
        for (int number = 1; number <= 11; number++) {
            // Index 0 is skipped, and index n holds number n's count. Worked: all 40 issues
            // contain 1 to 5, so counting the last 30 gives 30 for 1 to 5 and 0 for 6 to 11.
            assertEquals(number <= 5 ? "30" : "0", counts.get(number).text);
        }
    }
}
