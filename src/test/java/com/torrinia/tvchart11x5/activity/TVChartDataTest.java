package com.torrinia.tvchart11x5.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrinia.lotterychart.vo.IssueVO;
import com.torrinia.lotterychart.widget.DrawCellView.DrawCell;
import com.torrinia.lotterychart.widget.DrawChartView;
import com.torrinia.tvchart11x5.AppTestSupport;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.app.DataManager;
import com.torrinia.tvchart11x5.theme.ThemeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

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
 * TVChartActivity's data jobs behind login (a station holding a passport) against the stub server:
 * issue list to chart rows, current issue and countdown, retries, the missing/hot table, chart switch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class TVChartDataTest {
    private static final int CHECK_RESULT = 130004;
    private TVChartActivity activity;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void station() {
        DataManager.getCurrentUser().UserName = "37010001";
        DataManager.getCurrentUser().Passport = "test-passport";
        DataManager.getInstance().currentIssue = null;
        DataManager.getInstance().allIssues.clear();
    }

    @After
    public void reset() {
        DataManager.getCurrentUser().Passport = null;
        DataManager.getCurrentUser().ChartIndex = 0;
        DataManager.getCurrentUser().DisplayIssueNums = 30;
        DataManager.getCurrentUser().Skin = "default";
        ThemeManager.selectTheme("default");
    }

    /** Starts the launcher screen with "req" (it fetches at once) and waits for the list and the statistics. */
    private void launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra("req", true);
        activity = Robolectric.buildActivity(TVChartActivity.class, intent).setup().get();
        final TextView firstCell = activity.findViewById(R.id.tv_yl11);
        AppTestSupport.waitFor(() -> !DataManager.getInstance().allIssues.isEmpty() && !"-".contentEquals(firstCell.getText()));
        // Keeps the countdown clear of the check tick (1136 for this station) while a test runs.
        activity.countdown = 600;
    }

    private RecyclerView list() {
        return (RecyclerView) ((ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.fl_chart).getView()).getChildAt(0);
    }

    /** The chart views of the row showing the adapter position: headers, the row itself, footers. */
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

    private static ShadowCanvas draw(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(2000, 200, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas);
    }

    @Test
    public void fetchedIssuesBecomeChartRows() throws Exception {
        DataManager.getCurrentUser().DisplayIssueNums = 20;
        launch();
        List<IssueVO> issues = DataManager.getInstance().allIssues;
        assertTrue(issues.size() >= 60);
        assertEquals(issues.size(), list().getAdapter().getItemCount());

        int last = issues.size() - 1;
        for (int position : new int[]{0, last / 2, last}) {
            DrawChartView row = charts(position).get(position == 0 ? 2 : 0);
            draw(row);
            String[] numbers = issues.get(position).WinningNumbers.split(",");
            List<String> cells = texts(row);
            assertEquals(issues.get(position).IssueKey.substring(8), cells.get(0));
            for (int j = 0; j < 5; j++) {
                assertEquals(Integer.parseInt(numbers[j]), Integer.parseInt(cells.get(1 + j)));
            }
            // The distribution columns 01..11: drawn numbers are balls, the others miss counts.
            for (int code = 1; code <= 11; code++) {
                DrawCell cell = row.getCellList().get(5 + code);
                boolean drawn = Arrays.asList(numbers).contains(String.format("%02d", code));
                assertEquals(drawn ? String.valueOf(code) : null, cell.displayText);
                assertEquals(drawn, cell.style.borderColor != 0);
            }
            assertEquals(list().getHeight() / 20, row.getCellHeight());
        }

        List<DrawChartView> first = charts(0);
        assertEquals(Arrays.asList("期号", "开奖号码", "号码分布", "和值", "跨度", "大小", "奇偶"), texts(first.get(0)));
        assertEquals(Arrays.asList("期", "1", "2", "3", "4", "5", "01", "02"), texts(first.get(1)).subList(0, 8));
        assertEquals(ContextCompat.getColor(activity, R.color.chart_title_bg), first.get(1).getCellList().get(0).style.fillColor);

        // The footer: hot/cold counts of the 30 latest issues, five numbers each.
        List<String> footer = texts(charts(last).get(1));
        assertEquals("近30期冷热", footer.get(0));
        int sum = 0;
        for (String count : footer.subList(1, 12)) {
            sum += Integer.parseInt(count);
        }
        assertEquals(150, sum);
    }

    private static String sellingKey() {
        LocalDateTime now = LocalDateTime.now();
        return now.format(DateTimeFormatter.ofPattern("yyyyMMdd")) + String.format("%02d", (now.getHour() * 60 + now.getMinute()) / 20 + 1);
    }

    @Test
    public void checkTickFetchesAndCountdownFollowsCurrentIssue() throws Exception {
        launch();
        // As at the check tick: the issue counted down to has stopped and has been drawn.
        IssueVO drawn = DataManager.getInstance().allIssues.get(DataManager.getInstance().allIssues.size() - 1);
        DataManager.getInstance().currentIssue = drawn;
        String before = sellingKey();
        activity.countdown = 1137 - 37010001 % 5 + 1;
        AppTestSupport.waitFor(() -> DataManager.getInstance().currentIssue != drawn);

        IssueVO current = DataManager.getInstance().currentIssue;
        assertTrue(current.IssueKey, current.IssueKey.equals(before) || current.IssueKey.equals(sellingKey()));
        assertNull(current.WinningNumbers);
        int number = Integer.parseInt(current.IssueKey.substring(8));
        LocalDateTime stop = LocalDate.parse(current.IssueKey.substring(0, 8), DateTimeFormatter.ofPattern("yyyyMMdd"))
                .atStartOfDay().plusMinutes(20L * number);
        assertEquals(stop.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), current.OfficialStopTime.getTime());
        long left = (current.OfficialStopTime.getTime() - System.currentTimeMillis()) / 1000;
        assertTrue(activity.countdown + " vs " + left, Math.abs(activity.countdown - left) <= 2);
    }

    private static int waitingAnswers() {
        return ShadowLog.getLogsForTag("waitprize").size() / 2;
    }

    @Test
    public void listWithoutCurrentNumbersIsRetriedAndCountedAsFailure() throws Exception {
        launch();
        activity.getHandler().sendEmptyMessage(CHECK_RESULT);
        AppTestSupport.waitFor(() -> waitingAnswers() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5999));
        assertTrue(activity.getHandler().hasMessages(CHECK_RESULT));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(activity.getHandler().hasMessages(CHECK_RESULT));
        for (int answers = 2; answers <= 10; answers++) {
            final int expected = answers;
            AppTestSupport.waitFor(() -> waitingAnswers() == expected);
            assertTrue(networkDialogs().isEmpty());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        }
        assertEquals(1, networkDialogs().size());
        assertEquals("连续10次获取数据失败,请检查网络连接!",
                ((TextView) networkDialogs().get(0).findViewById(android.R.id.message)).getText().toString());
    }

    private static List<Dialog> networkDialogs() {
        List<Dialog> found = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            if (message != null && message.getText().toString().contains("次获取数据失败")) {
                found.add(dialog);
            }
        }
        return found;
    }

    @Test
    public void networkFailureIsRetriedAfterTenSeconds() throws Exception {
        launch();
        activity.onFailure(new IOException("unreachable"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9999));
        assertTrue(activity.getHandler().hasMessages(CHECK_RESULT));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(activity.getHandler().hasMessages(CHECK_RESULT));
        AppTestSupport.waitFor(() -> waitingAnswers() == 1);
    }

    @Test
    public void statisticsAnswerFillsTheTable() throws Exception {
        launch();
        for (int column = 0; column < 12; column++) {
            int size = column / 3 % 2 == 0 ? 2 : 3;
            String combination = cell(1, column);
            assertTrue(combination, combination.matches("\\d+(,\\d+){" + (size - 1) + "}"));
            assertTrue(cell(2, column).matches("\\d+"));
            assertTrue(cell(3, column).matches("\\d+%"));
        }
    }

    private String cell(int row, int column) {
        String name = "tv_yl" + row + (column + 1);
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void chartEntryLoadsOtherChartSetting() throws Exception {
        DataManager.getCurrentUser().Skin = "green";
        ThemeManager.selectTheme("green");
        launch();
        activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().findFragmentByTag("Menu").getView().findViewById(R.id.btn_chart2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, DataManager.getCurrentUser().ChartIndex);

        List<DrawChartView> first = charts(0);
        assertEquals(Arrays.asList("期号", "第一位", "第二位", "第三位", "前三", "后二", "号码分布"), texts(first.get(0)));
        assertEquals(ContextCompat.getColor(activity, R.color.green_head_bg), first.get(1).getCellList().get(0).style.fillColor);
        assertEquals(50, first.get(2).getCellList().size());

        // The first-position trend line runs from the previous row's ball to this row's ball.
        List<IssueVO> issues = DataManager.getInstance().allIssues;
        DrawChartView row = charts(5).get(0);
        ShadowCanvas canvas = draw(row);
        int previous = Integer.parseInt(issues.get(4).WinningNumbers.substring(0, 2));
        int current = Integer.parseInt(issues.get(5).WinningNumbers.substring(0, 2));
        float fromX = row.getCellList().get(previous).bounds.centerX();
        float toX = row.getCellList().get(current).bounds.centerX();
        boolean found = false;
        for (int i = 0; i < canvas.getLinePaintHistoryCount(); i++) {
            found |= canvas.getDrawnLine(i).startX == fromX && canvas.getDrawnLine(i).stopX == toX;
        }
        assertTrue(found);
    }
}
