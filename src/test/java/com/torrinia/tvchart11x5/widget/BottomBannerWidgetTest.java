/*
 * Tests the bottom banner of TVChartActivity under Robolectric, where it takes turns showing a
 * draw panel, a recommendation panel and a match panel. The tests move it along by sending a
 * message to the activity's handler and then running the main looper. One test walks a full round
 * from the draws back to the draws. One binds BallWidget directly with a nine-entry BallStyle. One
 * gives BottomBannerWidget lists that have nothing to show.
 */
package com.torrinia.tvchart11x5.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torrinia.tvchart11x5.AppTestSupport;
import com.torrinia.tvchart11x5.ScreenTest;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.activity.TVChartActivity;
import com.torrinia.tvchart11x5.vo.BottomBannerConfig;
import com.torrinia.tvchart11x5.vo.BottomDataItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

public class BottomBannerWidgetTest extends ScreenTest {

    /**
     * Casts the found view to TextView, so an id that is missing from the layout or is not a
     * TextView fails the test with an exception rather than an assertion.
     */
    private static String text(TVChartActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each call is expected to move the banner on by exactly one item, as the assertions after
     * every call show.
     */
    private static void step(TVChartActivity activity) {
        activity.getHandler().sendEmptyMessage(130010);
        // Runs every task now queued on the main looper, so the handler's work, and anything it
        // posts, is done before the next assertion reads the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stepsThroughPrizeAndRecommendation() throws Exception {
        final TVChartActivity activity = AppTestSupport.show(TVChartActivity.class, null);
        final View prize = activity.findViewById(R.id.rl_bottom_prize);
        final View rem = activity.findViewById(R.id.rl_bottom_rem);
        final View jc = activity.findViewById(R.id.rl_bottom_rem_jc);
        // The server's list: three draws (Type 100), the recommendation (Type 200), two match rows (300).
        AppTestSupport.waitFor(() -> prize.getVisibility() == View.VISIBLE || rem.getVisibility() == View.VISIBLE
                || jc.getVisibility() == View.VISIBLE);
        assertEquals("扫码关注", text(activity, R.id.tv_qrcode1));
        // The rotation position is shared, so an earlier banner may have left it past the draws.
        for (int i = 0; i < 3 && prize.getVisibility() != View.VISIBLE; i++) {
            // The worst start is the recommendation panel, which needs three steps: first match
            // row, second match row, then the draws. So three steps are enough for the six-item
            // round.
            step(activity);
        }
        boolean prizeSeen = false;
        // The loop stops as soon as the recommendation shows. Four is one more than the three
        // draws, so it never cuts the draws short from any start among them.
        for (int i = 0; i < 4 && rem.getVisibility() != View.VISIBLE; i++) {
            assertEquals(View.VISIBLE, prize.getVisibility());
            // The issue is ten digits, the same length as the key 2024010101 used below.
            assertTrue(text(activity, R.id.tv_issue).matches("十一选五 第\\d{10}期 开奖号码"));
            assertTrue(text(activity, R.id.tv_ball4).matches("\\d\\d"));
            // The draw is expected to fill views up to tv_ball4 with two-digit numbers and leave
            // tv_ball5 hidden.
            assertEquals(View.GONE, activity.findViewById(R.id.tv_ball5).getVisibility());
            prizeSeen = true;
            step(activity);
        }
        // Fails if the draws were skipped, that is, if the recommendation was already showing when
        // the loop above ended.
        assertTrue(prizeSeen);
        assertEquals(View.VISIBLE, rem.getVisibility());
        assertEquals(View.GONE, prize.getVisibility());
        // Five two-digit numbers separated by single spaces, such as "01 02 03 04 05". The view
        // below expects three.
        assertTrue(text(activity, R.id.tv_rem_l5_2).matches("(\\d\\d ){4}\\d\\d"));
        assertTrue(text(activity, R.id.tv_rem_g3_0).matches("\\d\\d \\d\\d \\d\\d"));

        // The server's five recommended matches, three to a row; the short row leaves no old match.
        step(activity);
        assertEquals(View.VISIBLE, jc.getVisibility());
        assertEquals(View.GONE, rem.getVisibility());
        assertEquals("拜仁-多特 胜", text(activity, R.id.tv_rem_jc_2));
        step(activity);
        assertEquals("国米-米兰 负", text(activity, R.id.tv_rem_jc_0));
        // Five matches at three per row give rows of three and two, so this third slot must be
        // hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_rem_jc_2).getVisibility());

        step(activity);
        // After the second match row, the round wraps back to the first item, a draw.
        assertEquals(View.VISIBLE, prize.getVisibility());
        assertEquals(View.GONE, jc.getVisibility());
    }

    @Test
    public void ballStylesBeyondTheBallViewsAreIgnored() {
        TVChartActivity activity = AppTestSupport.show(TVChartActivity.class, null);
        BottomBannerWidget.BallWidget balls = new BottomBannerWidget.BallWidget(activity, activity.findViewById(R.id.rl_content2));
        BottomBannerConfig.PrizeViewConfig config = new BottomBannerConfig.PrizeViewConfig();
        config.IssueInfo = "第%s期";
        // Nine styles and nine numbers. The test passes only if bind does not throw and the eighth
        // number, "08", lands in tv_ball7.
        config.BallStyle = new int[] {0, 0, 0, 0, 0, 0, 0, 1, 1};
        BottomDataItem item = new BottomDataItem();
        item.IssueKey = "2024010101";
        item.WinnerNumbers = new String[] {"01", "02", "03", "04", "05", "06", "07", "08", "09"};
        balls.bind(config, item);
        assertEquals("08", text(activity, R.id.tv_ball7));
        // IssueInfo is a format whose %s takes IssueKey: "第%s期" with "2024010101" gives
        // "第2024010101期".
        assertEquals("第2024010101期", text(activity, R.id.tv_issue));
    }

    @Test
    public void itemsWithNothingToShowAreSkipped() throws Exception {
        Activity activity = AppTestSupport.show(Activity.class, null);
        // A plain Activity with the chart layout, so the widget runs without TVChartActivity.
        activity.setContentView(R.layout.activity_chart);
        final BottomBannerWidget banner = new BottomBannerWidget(activity, activity.findViewById(R.id.rl_content2));
        // Waits for the widget's own first assignment of items, so the lists set below come after
        // it.
        AppTestSupport.waitFor(() -> banner.items != null);
        // A draw of a lottery the config does not list.
        BottomDataItem other = new BottomDataItem();
        other.Type = BottomDataItem.Prize;
        other.LotteryID = 1;
        banner.items = new ArrayList<>(Collections.singletonList(other));
        // With no showable item, showNext must still return, and the draw panel stays hidden.
        banner.showNext();
        assertEquals(View.GONE, activity.findViewById(R.id.rl_bottom_prize).getVisibility());
        // An empty list shows nothing until the next fetch.
        banner.items = new ArrayList<>();
        // No assertion follows. The test passes as long as an empty list neither throws nor hangs.
        banner.showNext();
    }
}
