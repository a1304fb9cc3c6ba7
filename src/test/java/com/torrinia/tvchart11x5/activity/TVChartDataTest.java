/*
 * Drives the chart screen after a passport login against the test server and checks what its data
 * answers produce. Most tests start through launchFetching, which stops the countdown, so checks
 * run only when a test posts CHECK_RESULT to the screen's handler or calls onFailure. The main
 * looper is then advanced with idleFor, so retry delays can be measured to the millisecond. Chart
 * rows are read by scrolling the RecyclerView to a position, forcing a layout and collecting the
 * DrawChartView instances in that row's item view.
 */
package com.torrinia.tvchart11x5.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrinia.lotterychart.vo.ChartSetting;
import com.torrinia.lotterychart.vo.IssueVO;
import com.torrinia.lotterychart.widget.DrawCellView.DrawCell;
import com.torrinia.lotterychart.widget.DrawChartView;
import com.torrinia.tvchart11x5.AppTestSupport;
import com.torrinia.tvchart11x5.ChartScreenTest;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.app.DataManager;
import com.torrinia.tvchart11x5.theme.ThemeManager;
import com.torrinia.tvchart11x5.util.ChartSettingLoader;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The chart screen's data jobs behind login against the stub server: the issue list becomes chart
 * rows, the countdown follows the current issue, retries and failures, the missing/hot table, and
 * the four chart settings.
 */
public class TVChartDataTest extends ChartScreenTest {
    /**
     * The what code of the handler's check message; hasMessages with this code shows whether a
     * check is pending.
     */
    private static final int CHECK_RESULT = 130004;

    /**
     * Puts the theme back to default, so a test that picked another theme leaves later tests on
     * the default one.
     */
    @After
    public void defaultTheme() {
        ThemeManager.selectTheme("default");
    }

    /**
     * Starts with "req" (the screen fetches at once) and waits for the list and the statistics. The
     * countdown is stopped before the screen handles any answer, so that only the test runs checks.
     */
    private void launchFetching() throws Exception {
        activity = AppTestSupport.launchWithPassport(new Intent().putExtra("req", true), TVChartActivity::cancelCountdown);
        final TextView firstCell = activity.findViewById(R.id.tv_yl11);
        // tv_yl11 shows - until the statistics answer fills it, so this wait covers both the issue
        // list and the statistics.
        AppTestSupport.waitFor(() -> !DataManager.getInstance().allIssues.isEmpty() && !"-".contentEquals(firstCell.getText()));
    }

    private void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The chart views shown by the list row of this issue index: headers, the row, footers. */
    private RecyclerView list() {
        // The chart fragment's root view holds the list as its first child.
        return (RecyclerView) ((ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.fl_chart).getView()).getChildAt(0);
    }

    /**
     * Scrolling alone only requests a layout. Measuring and laying out the list at its current
     * size binds the row before its holder is looked up, so the holder is found.
     */
    private List<DrawChartView> charts(int position) {
        RecyclerView list = list();
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        List<DrawChartView> found = new ArrayList<>();
        collect(list.findViewHolderForAdapterPosition(position).itemView, found);
        return found;
    }

    /**
     * Searches depth-first in child order, so indexes in the result follow the row's layout: for
     * position 0 the headers come before the issue row.
     */
    private static void collect(View view, List<DrawChartView> found) {
        if (view instanceof DrawChartView) {
            found.add((DrawChartView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static List<String> texts(DrawChartView view) {
        List<String> texts = new ArrayList<>();
        for (DrawCell cell : view.getCellList()) {
            texts.add(cell.displayText != null ? cell.displayText : cell.text);
        }
        return texts;
    }

    /**
     * Draws into a fixed 2000 by 200 bitmap and returns the canvas shadow. The shadow records the
     * circles and lines drawn, so tests can count or inspect them.
     */
    private static ShadowCanvas draw(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(2000, 200, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas);
    }

    @Test
    public void fetchedIssuesBecomeChartRows() throws Exception {
        // With 20 issues on screen, each row is a twentieth of the list's height, which is checked
        // below.
        DataManager.getCurrentUser().DisplayIssueNums = 20;
        launchFetching();
        List<IssueVO> issues = DataManager.getInstance().allIssues;
        assertTrue(issues.size() >= 60);
        int last = issues.size() - 1;
        // Checks the first, middle and last rows; with 60 issues, last is 59 and the middle is 29.
        for (int position : new int[]{0, last / 2, last}) {
            List<DrawChartView> views = charts(position);
            // The item at position 0 also holds two header charts, so its issue row is the third
            // chart. For the last row, index 1 is the footer.
            DrawChartView row = views.get(position == 0 ? 2 : 0);
            draw(row);
            String[] numbers = issues.get(position).WinningNumbers.split(",");
            List<String> cells = texts(row);
            assertEquals(issues.get(position).IssueKey.substring(8), cells.get(0));
            for (int j = 0; j < 5; j++) {
                // Compared as integers, so a drawn number given as 03 matches a cell showing 3.
                assertEquals(Integer.parseInt(numbers[j]), Integer.parseInt(cells.get(1 + j)));
            }
            // Distribution columns 01..11: the drawn numbers are balls, the others miss counts.
            for (int code = 1; code <= 11; code++) {
                // Cell 0 is the issue and cells 1 to 5 are the drawn numbers, so number code sits
                // at cell 5 + code: 01 at cell 6, 11 at cell 16.
                DrawCell cell = row.getCellList().get(5 + code);
                boolean drawn = Arrays.asList(numbers).contains(String.format("%02d", code));
                assertEquals(drawn ? String.valueOf(code) : null, cell.displayText);
                assertEquals(drawn, cell.style.borderColor != 0);
            }
            assertEquals(list().getHeight() / 20, row.getCellHeight());
            if (position == last) {
                // The footer: hot/cold counts of the latest 30 issues, five numbers each.
                List<String> footer = texts(views.get(1));
                int sum = 0;
                for (String count : footer.subList(1, 12)) {
                    sum += Integer.parseInt(count);
                }
                assertEquals("近30期冷热", footer.get(0));
                // 30 issues with five numbers each give a total of 150 across the eleven counts in
                // footer cells 1 to 11.
                assertEquals(150, sum);
            }
        }
        ChartSetting setting = ChartSettingLoader.loadChartSetting(0);
        List<DrawChartView> headers = charts(0);
        // Row 0 starts with the merged header and the header row of chart setting 0, and the
        // header row is filled with chart_title_bg.
        assertEquals(Arrays.asList(setting.MergeHeader), texts(headers.get(0)));
        assertEquals(setting.getHeaders().size(), headers.get(1).getCellList().size());
        assertEquals(ContextCompat.getColor(activity, R.color.chart_title_bg), headers.get(1).getCellList().get(0).style.fillColor);
    }

    @Test
    public void screenStartedAgainDrawsHeldIssues() throws Exception {
        launchFetching();
        // GPC chart's BACK starts the screen again (with "req") while the issues are held.
        activity = AppTestSupport.show(TVChartActivity.class, activity.getIntent());
        idleFor(500);
        DrawCell hot = charts(DataManager.getInstance().allIssues.size() - 1).get(1).getCellList().get(1);
        // A count in the footer's second cell and a positive text size show that the new screen
        // bound and styled the held issues.
        assertTrue(hot.text.matches("\\d+"));
        assertTrue(hot.style.textSize > 0);
    }

    /**
     * Builds the key of the issue on sale now: the date, then the day's 20-minute period counted
     * from 1. At 09:45, 585 minutes / 20 = 29 gives period 30.
     */
    private static String sellingKey() {
        LocalDateTime now = LocalDateTime.now();
        return now.format(DateTimeFormatter.ofPattern("yyyyMMdd")) + String.format("%02d", (now.getHour() * 60 + now.getMinute()) / 20 + 1);
    }

    @Test
    public void checkTickFetchesAndCountdownFollowsCurrentIssue() throws Exception {
        launchFetching();
        // As at the check tick: the issue counted down to has stopped and been drawn.
        IssueVO drawn = DataManager.getInstance().allIssues.get(DataManager.getInstance().allIssues.size() - 1);
        // Making the latest drawn issue the current one means the check's answer must replace it.
        DataManager.getInstance().currentIssue = drawn;
        String before = sellingKey();
        // 37010001 % 5 is 1, so the countdown starts at 1137.
        activity.countdown = 1137 - 37010001 % 5 + 1;
        activity.startCountdown();
        AppTestSupport.waitFor(() -> DataManager.getInstance().currentIssue != drawn);

        IssueVO current = DataManager.getInstance().currentIssue;
        // Either the key from before the wait or the one after it is accepted, since a 20-minute
        // boundary can pass while the check runs.
        assertTrue(current.IssueKey, current.IssueKey.equals(before) || current.IssueKey.equals(sellingKey()));
        assertNull(current.WinningNumbers);
        // Period n stops 20 n minutes after midnight, so period 30 stops at 10:00, right after the
        // 09:45 example above.
        LocalDateTime stop = LocalDate.parse(current.IssueKey.substring(0, 8), DateTimeFormatter.ofPattern("yyyyMMdd"))
                .atStartOfDay().plusMinutes(20L * Integer.parseInt(current.IssueKey.substring(8)));
        assertEquals(stop.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), current.OfficialStopTime.getTime());
        long left = (current.OfficialStopTime.getTime() - System.currentTimeMillis()) / 1000;
        // The countdown must equal the whole seconds left to the stop time, within 2.
        assertEquals(left, activity.countdown, 2);
    }

    /** Runs the check that is due, then waits for its answer to set this screen's next retry. */
    private void waitForRetry() throws Exception {
        // idle runs the check already due. Its answer comes from another thread, so the test then
        // polls for the delayed CHECK_RESULT that the answer posts.
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.waitFor(() -> activity.getHandler().hasMessages(CHECK_RESULT));
    }

    private static List<TextView> networkWarnings() {
        List<TextView> found = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            if (message != null && message.getText().toString().contains("次获取数据失败")) {
                found.add(message);
            }
        }
        return found;
    }

    @Test
    public void listWithoutCurrentNumbersIsRetriedAndCountedAsFailure() throws Exception {
        launchFetching();
        activity.getHandler().sendEmptyMessage(CHECK_RESULT);
        // Ten answers arrive that lack the current numbers. No warning may show before any of the
        // retries, and after the tenth exactly one warning shows.
        for (int answers = 1; answers <= 10; answers++) {
            waitForRetry();
            assertTrue(networkWarnings().isEmpty());
            // Retried 6 s after the answer: each frame the screen draws while the answer is awaited
            // also moves the test's clock (by 15 ms), so the answer may have come a little earlier.
            idleFor(5900);
            // At 5.9 s the retry is still pending; the next 100 ms reaches 6 s and runs it.
            assertTrue(activity.getHandler().hasMessages(CHECK_RESULT));
            idleFor(100);
        }
        assertEquals(1, networkWarnings().size());
        assertEquals("连续10次获取数据失败,请检查网络连接!", networkWarnings().get(0).getText().toString());
    }

    /** Fails until the count of consecutive failures reaches failures, then runs the check tick at once. */
    private void failUntilCheck(int failures) {
        for (int i = 0; i < failures; i++) {
            activity.onFailure(new IOException("unreachable"));
        }
        // Removing the pending check before posting a new one keeps a single check queued, and it
        // runs now instead of after its delay.
        activity.getHandler().removeMessages(CHECK_RESULT);
        activity.getHandler().sendEmptyMessage(CHECK_RESULT);
    }

    @Test
    public void refreshPressedAgainKeepsOneCheck() throws Exception {
        launchFetching();
        activity.getHandler().sendEmptyMessage(CHECK_RESULT);
        waitForRetry();
        // The menu's refresh while a retry waits.
        activity.getHandler().sendEmptyMessage(CHECK_RESULT);
        // The second request adds one failure and leaves exactly one scheduled check, so pressing
        // refresh again does not queue a second check.
        AppTestSupport.waitFor(() -> AppTestSupport.failCount(activity) == 2);
        assertEquals(1, AppTestSupport.scheduled(CHECK_RESULT));
    }

    @Test
    public void networkFailureIsRetriedAfterTenSecondsAlsoWhileWarningShows() throws Exception {
        launchFetching();
        activity.onFailure(new IOException("unreachable"));
        // After 9999 ms the retry is still pending; one more millisecond reaches the 10 s mark.
        idleFor(9999);
        assertTrue(activity.getHandler().hasMessages(CHECK_RESULT));
        idleFor(1);
        waitForRetry();
        // Failures 1 and 2 so far; the 10th warns and refetches, the 20th refetches under that warning.
        failUntilCheck(8);
        waitForRetry();
        failUntilCheck(9);
        waitForRetry();
        // After the second warned run, only one warning dialog exists, and it is still showing.
        assertEquals(1, networkWarnings().size());
        assertTrue(networkWarnings().get(0).isShown());
    }

    private String tableCell(int row, int column) {
        // Cell ids are looked up by name: row 1 with column 0 gives tv_yl11, and with column 11
        // gives tv_yl112.
        int id = activity.getResources().getIdentifier("tv_yl" + row + (column + 1), "id", activity.getPackageName());
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void statisticsAnswerFillsTheTable() throws Exception {
        launchFetching();
        for (int column = 0; column < 12; column++) {
            // Pairs (20102) in columns 0-2 and 6-8, triples (20104) in 3-5 and 9-11.
            String combination = tableCell(1, column);
            // column / 3 % 2 picks the pattern. Column 7 gives 2, which is even, so one comma (a
            // pair); column 4 gives 1, so two commas (a triple).
            assertTrue(combination, combination.matches("\\d+(,\\d+){" + (column / 3 % 2 == 0 ? 1 : 2) + "}"));
            assertTrue(tableCell(2, column).matches("\\d+"));
            assertTrue(tableCell(3, column).matches("\\d+%"));
        }
    }

    @Test
    public void chartEntriesLoadTheirChartSettings() throws Exception {
        DataManager.getCurrentUser().Skin = "green";
        ThemeManager.selectTheme("green");
        launchFetching();
        // The buttons are pressed in the order 2, 3, 4, 1, so (entry + 1) % 4 gives chart indexes
        // 1, 2, 3, 0.
        int[] entries = {R.id.btn_chart2, R.id.btn_chart3, R.id.btn_chart4, R.id.btn_chart1};
        for (int entry = 0; entry < entries.length; entry++) {
            pressMenu(entries[entry]);
            idleFor(500);
            int chartIndex = (entry + 1) % 4;
            assertEquals(chartIndex, DataManager.getCurrentUser().ChartIndex);
            ChartSetting setting = ChartSettingLoader.loadChartSetting(chartIndex);
            List<DrawChartView> first = charts(0);
            assertEquals(Arrays.asList(setting.MergeHeader), texts(first.get(0)));
            // Under the green theme the header row is filled with green_head_bg, and the third
            // chart has one cell per calc key.
            assertEquals(ContextCompat.getColor(activity, R.color.green_head_bg), first.get(1).getCellList().get(0).style.fillColor);
            assertEquals(setting.getCalcKeys().size(), first.get(2).getCellList().size());
            List<DrawChartView> last = charts(DataManager.getInstance().allIssues.size() - 1);
            // The last row must draw circles, and its footer must open with a non-empty label.
            assertTrue(draw(last.get(0)).getCirclePaintHistoryCount() > 0);
            assertTrue(texts(last.get(1)).get(0).length() > 0);
        }

        // 前三直选: the first-position trend line runs from the previous row's ball to this row's ball.
        pressMenu(R.id.btn_chart2);
        idleFor(500);
        List<IssueVO> issues = DataManager.getInstance().allIssues;
        DrawChartView row = charts(5).get(0);
        ShadowCanvas canvas = draw(row);
        // The first two characters of the winning numbers pick the cell: a draw starting 07 uses
        // the centre of cell 7.
        float fromX = row.getCellList().get(Integer.parseInt(issues.get(4).WinningNumbers.substring(0, 2))).bounds.centerX();
        float toX = row.getCellList().get(Integer.parseInt(issues.get(5).WinningNumbers.substring(0, 2))).bounds.centerX();
        boolean found = false;
        for (int i = 0; i < canvas.getLinePaintHistoryCount(); i++) {
            // A recorded line counts only if it runs exactly from the earlier row's ball centre to
            // this row's ball centre.
            found |= canvas.getDrawnLine(i).startX == fromX && canvas.getDrawnLine(i).stopX == toX;
        }
        assertTrue(found);
    }
}
