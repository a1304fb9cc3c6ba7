package com.torrinia.tvchart11x5.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrinia.lotterychart.vo.IssueVO;
import com.torrinia.lotterychart.widget.DrawChartView;
import com.torrinia.tvchart11x5.AppTestSupport;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.app.DataManager;
import com.torrinia.tvchart11x5.fragment.TVChartFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class TVChartDataTest {
    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void passport() {
        DataManager.getCurrentUser().UserName = "37010001";
        DataManager.getCurrentUser().Passport = "test-passport";
    }

    @After
    public void logout() {
        DataManager.getCurrentUser().Passport = null;
    }

    @Test
    public void explore() throws Exception {
        for (int chart = 0; chart < 4; chart++) {
        DataManager.getCurrentUser().ChartIndex = chart;
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        launcher.putExtra("req", true);
        final TVChartActivity activity = Robolectric.buildActivity(TVChartActivity.class, launcher).setup().get();
        AppTestSupport.waitFor(() -> DataManager.getInstance().allIssues.size() > 0);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        TVChartFragment f = (TVChartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_chart);
        RecyclerView rv = (RecyclerView) ((android.view.ViewGroup) f.getView()).getChildAt(0);
        System.out.println("rv h=" + rv.getHeight() + " children=" + rv.getChildCount() + " items=" + rv.getAdapter().getItemCount());
        System.out.println("current=" + DataManager.getInstance().currentIssue.IssueKey + " countdown=" + activity.countdown);
        IssueVO last = DataManager.getInstance().allIssues.get(DataManager.getInstance().allIssues.size() - 1);
        System.out.println("last=" + last.IssueKey + " " + last.WinningNumbers);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            DrawChartView v = row.findViewById(R.id.dv_drawchart);
            if (v != null && v.getCellList() != null) {
                StringBuilder sb = new StringBuilder();
                for (Object c : v.getCellList()) {
                    com.torrinia.lotterychart.widget.DrawCellView.DrawCell cell = (com.torrinia.lotterychart.widget.DrawCellView.DrawCell) c;
                    sb.append(cell.text).append('|');
                }
                System.out.println("row " + i + ": " + sb);
            }
        }
        TextView yl = activity.findViewById(R.id.tv_yl11);
        System.out.println("yl11=" + yl.getText());
        }
    }
}
