/*
 * Runs a full-screen TV chart display: a ViewPager of TVChartFragment pages, one per loaded chart
 * setting, with five buttons that jump to pages, a bottom grid of three rows of twelve statistic
 * cells, a clock and a message banner. A java.util.Timer task ticks once a second on its own
 * thread, counts remainingSeconds down through a 600-second cycle and posts message codes to
 * messageHandler, which does the UI work on the main thread. Code 130002 announces a draw, 130004
 * polls the issue list until new results arrive, 130005 rebuilds the pager adapter and 130001
 * redraws the clock. When the user is already logged in, startup goes straight to the ticker path;
 * otherwise it waits until loginAndLoad succeeds.
 */
package com.torrinia.tvchart11x5.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.internal.LinkedTreeMap;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;
import com.torrinia.lotterychart.vo.ChartSetting;
import com.torrinia.lotterychart.vo.IssueVO;
import com.torrinia.ltrs.appframework.callback.ApiCallback;
import com.torrinia.ltrs.appframework.util.DataLoader;
import com.torrinia.ltrs.appframework.vo.BaseApiResponse;
import com.torrinia.ltrs.appframework.vo.ObjectApiResponse;
import com.torrinia.ltrs.appframework.vo.StringApiRequest;
import com.torrinia.ltrs.appframework.vo.StringApiResponse;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.app.ApiUrls;
import com.torrinia.tvchart11x5.app.AppHelper;
import com.torrinia.tvchart11x5.app.DataManager;
import com.torrinia.tvchart11x5.theme.ThemeManager;
import com.torrinia.tvchart11x5.util.ChartSettingLoader;
import com.torrinia.tvchart11x5.util.RequestFactory;
import com.torrinia.tvchart11x5.fragment.LoginFragment;
import com.torrinia.tvchart11x5.fragment.PriceQRCodedlg;
import com.torrinia.tvchart11x5.fragment.TVChartFragment;
import com.torrinia.tvchart11x5.vo.ComboYLLR;
import com.torrinia.tvchart11x5.vo.data.DataIssueList;
import com.torrinia.tvchart11x5.widget.BannerView;
import com.torrinia.tvchart11x5.widget.MenuDlg;
import com.torrinia.tvchart11x5.widget.RotateLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

public class TVPrizeChartActivity extends BaseLotteryFragmentActivity {

    private TextView row1Views[], row2Views[], row3Views[];
    private TimerTask tickTask;
    /**
     * Seconds left in the current draw cycle; the timer thread and applyIssue write it and the
     * handler reads it to draw the clock, so it is volatile.
     */
    private volatile int remainingSeconds;
    /**
     * Holds a message code: 130002 means the draw message is due, 130003 means it has been sent,
     * and 0 means the banner window of this cycle is over.
     */
    protected volatile int phase;
    private Timer timer = new Timer();
    private RotateLayout rotateLayout;
    private static TVPrizeChartActivity instance;
    /**
     * Only five chart buttons exist, so any pages beyond the fifth have no button.
     */
    static int[] chartButtonIds = {R.id.btn_chart1, R.id.btn_chart2, R.id.btn_chart3,
            R.id.btn_chart4, R.id.btn_chart5,};
    /**
     * Twelve cells per row; they show "-" until loadStatics hands them to ComboYLLR.
     */
    static int[] row1Ids = {R.id.tv_yl11, R.id.tv_yl12, R.id.tv_yl13, R.id.tv_yl14, R.id.tv_yl15, R.id.tv_yl16, R.id.tv_yl17, R.id.tv_yl18, R.id.tv_yl19, R.id.tv_yl110, R.id.tv_yl111, R.id.tv_yl112};
    static int[] row2Ids = {R.id.tv_yl21, R.id.tv_yl22, R.id.tv_yl23, R.id.tv_yl24, R.id.tv_yl25, R.id.tv_yl26, R.id.tv_yl27, R.id.tv_yl28, R.id.tv_yl29, R.id.tv_yl210, R.id.tv_yl211, R.id.tv_yl212};
    static int[] row3Ids = {R.id.tv_yl31, R.id.tv_yl32, R.id.tv_yl33, R.id.tv_yl34, R.id.tv_yl35, R.id.tv_yl36, R.id.tv_yl37, R.id.tv_yl38, R.id.tv_yl39, R.id.tv_yl310, R.id.tv_yl311, R.id.tv_yl312};

    /**
     * Per-user tick offsets set by computeSlots; static, so every instance of this activity shares
     * them.
     */
    private static int slotOffset = 0;
    private static int hourSlot = 0;
    private TextView timeText;
    private LinearLayout bottomBar;
    private BannerView messageBoard;
    /**
     * Consecutive unsuccessful issue-list polls; set back to 0 only when a new issue list is
     * accepted.
     */
    private int failCount = 0;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    private List<ChartSetting> chartTabs;
    /**
     * Turned on at the ticker's warnSlot and off when new issues arrive; while it is on, each
     * clock redraw also draws a spinner frame.
     */
    private boolean showProgress;
    private TextView progressText;
    private Button[] chartButtons;
    /**
     * Page to show again after onPause/onResume and after resetAdapter; onPageSelected keeps it
     * current.
     */
    protected int pageIndex;
    private TextView userText;

    @Override
    protected void onViewsInit() {
        super.onViewsInit();
        // One page per chart setting. The pages are TVChartFragments, so the array is typed Fragment.
        chartTabs = new ArrayList<>();
        for (int i = 0; i < ChartSettingLoader.chartFileNames.length; i++) {
            chartTabs.add(ChartSettingLoader.loadChartSetting(i));
        }
        // Cache of pager fragments, one slot per chart; a slot stays null until
        // PrizePagerAdapter.getItem first creates it.
        fragments = new Fragment[chartTabs.size()];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tvchart;
    }

    void initChartButtons() {
        chartButtons = new Button[chartButtonIds.length];
        for (int i = 0; i < chartButtonIds.length; i++) {
            chartButtons[i] = (Button) findViewById(chartButtonIds[i]);
            final int index = i;
            chartButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index, true);
                    // Besides switching page, a button press starts an issue-list poll at once.
                    messageHandler.sendEmptyMessage(130004);

                }
            });
        }
    }

    void checkUpgrade() {
        new DataLoader(this, false).checkUpdate();
    }

    public Handler getMessageHandler() {
        return messageHandler;
    }


    void initBottomViews() {
        bottomBar = (LinearLayout) findViewById(R.id.ll_bottom);
        row1Views = new TextView[row1Ids.length];
        for (int i = 0; i < row1Ids.length; i++) {
            row1Views[i] = (TextView) bottomBar.findViewById(row1Ids[i]);
            row1Views[i].setText("-");
        }
        row2Views = new TextView[row2Ids.length];
        for (int i = 0; i < row2Ids.length; i++) {
            row2Views[i] = (TextView) bottomBar.findViewById(row2Ids[i]);
            row2Views[i].setText("-");
        }
        row3Views = new TextView[row3Ids.length];
        for (int i = 0; i < row3Ids.length; i++) {
            row3Views[i] = (TextView) bottomBar.findViewById(row3Ids[i]);
            row3Views[i].setText("-");
        }
    }

    /**
     * UserName is read as an integer, and userId stays 0 if it does not parse. For a non-negative
     * id, slotOffset is 0–4 and hourSlot is 1–6. For example, id 12 gives slotOffset 2 and
     * hourSlot 1, which startTicker turns into warnSlot 503 and loadSlot 420.
     */
    void computeSlots() {
        int userId = 0;
        try {
            userId = Integer.parseInt(DataManager.getCurrentUser().UserName);
        } catch (Exception ex) {
        }
        slotOffset = userId % 5;
        hourSlot = userId % 6 + 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The wake lock is held only between onResume and onPause.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Lock");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        rotateLayout = (RotateLayout) findViewById(R.id.rotate);
        rotateLayout.setAngle(DataManager.getInstance().getUserInfo().Angle);
        initChartButtons();
        initBottomViews();
        // The banner and chartButtons must exist before applyTheme, which styles both.
        messageBoard = new BannerView(this, rootView);
        timeText = (TextView) findViewById(R.id.tv_time);
        progressText = (TextView) findViewById(R.id.tv_progress);
        userText = (TextView) findViewById(R.id.tv_username);
        userText.setText("网点编号:" + DataManager.getCurrentUser().UserName);
        applyTheme();
        // The handler has to exist before the branch below, because that branch posts messages and
        // starts the ticker that posts through it.
        initMessageHandler();
        if (DataManager.isLoggedIn()) {
            // For an already logged-in user this runs the full startup: count down to the stored
            // current issue, rebuild the pager now, start ticking, check for an upgrade after 5 s
            // and fill the statistics rows.
            computeSlots();
            applyIssue(DataManager.getInstance().currentIssue);
            messageHandler.sendEmptyMessage(130005);
            startTicker();
            messageHandler.sendEmptyMessageDelayed(130006, 5000);
            loadStatics();
        } else {
            loginAndLoad();
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the first five pages have a button to focus.
                if (position >= 0 && position < chartButtonIds.length) {
                    chartButtons[position].requestFocus();
                }
                pageIndex = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {//正在滑动切换页面...
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        wakeLock.acquire();
        // Returns to the page saved in onPause.
        viewPager.setCurrentItem(pageIndex, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        wakeLock.release();
        pageIndex = viewPager.getCurrentItem();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the ticking task so it stops posting to the handler; a null task is skipped.
        cancelTicker();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {//不保存任何状态
    }

    @Override
    protected PagerAdapter createPagerAdapter() {
        return new PrizePagerAdapter(getSupportFragmentManager());
    }

    @Override
    protected void initLotteryInfo() {
        getSupportActionBar().hide();
    }

    /**
     * 刷新旋转角度
     */
    public void refreshRotation() {
        rotateLayout.setAngle(DataManager.getInstance().getUserInfo().Angle);
        // The angle comes from the user info, and code 130005 then rebuilds the pager adapter.
        getMessageHandler().sendEmptyMessage(130005); //简单粗暴,直接刷新...
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Shows the menu dialog, then breaks to the default key handling.
            case KeyEvent.KEYCODE_MENU://按菜单键时
                new MenuDlg(this).show();
                break;
            case KeyEvent.KEYCODE_BACK://按返回键退出程序时
                new AlertDialog.Builder(this).setTitle("确定退出吗?").setMessage("退出后无法再观看走势图,确定退出吗?").setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        TVPrizeChartActivity.this.finish();
                        // Confirming ends the whole process, not only this activity.
                        System.exit(0);
                    }
                }).show();
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    public void showMenuDialog() {
        new MenuDlg(this).show();
    }

    public class PrizePagerAdapter extends FragmentStatePagerAdapter {
        private FragmentManager fragmentManager;

        public PrizePagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return chartTabs.get(position).ChartName;

        }

        @Override
        public int getCount() {
            return chartTabs.size();
        }

        /**
         * Returns the cached fragment for the position and creates one only on the first request.
         * Because the cache is the activity's fragments array, a new adapter made by resetAdapter
         * gets the same fragment instances back. A new fragment receives the intent's extras plus
         * ChartID set to its position.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            if (fragments[position] == null) {
                fragment = new TVChartFragment();

                Bundle args = getIntent().getExtras();
                args.putInt("ChartID", position);
                fragment.setArguments(args);
                fragments[position] = fragment;
            } else {
                fragment = fragments[position];
            }
            return fragment;
        }

    }

    /**
     * Example: 125 gives "02:05"; zero or less gives "--:--".
     */
    String formatCountdown(int countdown) {
        String currentValue;
        if (countdown > 0) {
            int seconds = countdown % 60;
            int minutes = countdown / 60;
            currentValue = String.format("%02d:%02d", minutes, seconds);
        } else {
            currentValue = "--:--";
        }
        return currentValue;
    }

    String[] spinners = new String[]{"\\", "-", "/", "|"};

    /**
     * Example: 503 % 4 = 3 gives "|", and each passing second moves one frame.
     */
    String spinnerFrame(int seconds) {
        return spinners[seconds % spinners.length];
    }

    void cancelTicker() {
        if (tickTask != null) {
            tickTask.cancel();
        }
    }

    void startTicker() {
        // Both values are fixed when the task is built, so a later computeSlots has effect only at
        // the next startTicker.
        final int warnSlot = 505 - slotOffset;
        final int loadSlot = (8 - hourSlot) * 60;
        // Any earlier task is cancelled first so that a repeated start does not add a second
        // countdown.
        cancelTicker();
        tickTask = new TimerTask() {
            @Override
            public void run() {
                if (remainingSeconds > 0) {
                    remainingSeconds--;
                }
                // One second after a cycle reset (600 to 599), the draw message is posted once,
                // provided the phase is still 130002 and the user is logged in. The phase then
                // moves to 130003 so it does not fire again.
                if (remainingSeconds == 599 && phase == 130002 && DataManager.isLoggedIn()) {
                    messageHandler.sendEmptyMessage(130002);
                    phase = 130003;
                }
                // Sixty ticks later, the same span as the banner hide delay in case 130002, the
                // phase is cleared.
                if (remainingSeconds == 539 && phase == 130003) {
                    phase = 0;
                }

                // The spinner turns on and issue-list polling starts, which repeats until new
                // results are accepted.
                if (remainingSeconds == warnSlot) {
                    showProgress = true;
                    messageHandler.sendEmptyMessage(130004);
                }
                if (remainingSeconds == loadSlot) {
                    DataManager.getInstance().fetchMessages(null);
                }
                // Example: a count of 1 drops to 0 on this tick and is reset to 600, and the next
                // tick's 599 posts 130002. A count that applyIssue set at or below zero resets the
                // same way.
                if (remainingSeconds <= 0) {
                    remainingSeconds = 600;
                    phase = 130002;
                }
                messageHandler.sendEmptyMessage(130001);
            }
        };
        // The first run comes after 1 s and then every second, on the Timer's own thread.
        timer.schedule(tickTask, 1000, 1000);
    }

    /**
     * The countdown is set to the issue's AwardTime minus now, turned from milliseconds to
     * seconds, and the draw is marked as due. For example, 90,000 ms ahead gives 90, shown as
     * "01:30". A null issue changes nothing.
     */
    void applyIssue(IssueVO issue) {
        if (issue != null) {
            long now = System.currentTimeMillis();
            remainingSeconds = (int) (issue.AwardTime.getTime() - now) / 1000;
            phase = 130002;
        }
    }


    Handler messageHandler;

    void initMessageHandler() {
        // A Handler made with no Looper is bound to the creating thread, which is the main thread
        // here because onCreate calls this, so posts from the timer thread run as UI work.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 130001://倒计时刷新
                        //处理UI显示等
                        timeText.setText(formatCountdown(remainingSeconds));
                        if (showProgress) {
                            progressText.setText(spinnerFrame(remainingSeconds));
                        }
                        break;

                    // Shows the next banner message, refreshes the chart on the current page and
                    // hides the banner 60 s later.
                    case 130002: {//开奖
                        messageBoard.showNextMessage();
                        refreshCurrentFragment();
                        sendEmptyMessageDelayed(130003, 60000);

                    }
                    break;
                    case 130003://隐藏消息板
                        messageBoard.hideBanner();
                        break;
                    case 130004://获取期号列表
                        loadIssueList();
                        break;
                    case 130005://重置适配器
                        resetAdapter();
                        break;
                    case 130006://检查升级
                        checkUpgrade();
                        break;
                    case 130007://刷新主题
                        applyTheme();
                        break;
                }
            }
        };
    }

    /**
     * Does nothing if the current page's fragment has not been created yet.
     */
    void refreshCurrentFragment() {
        Fragment fragment = fragments[viewPager.getCurrentItem()];
        if (fragment != null) {
            if (fragment instanceof TVChartFragment) {
                ((TVChartFragment) fragment).refreshChart();
            }
        }
    }

    /**
     * The new adapter gets the cached fragments back from getItem, and the pager returns to
     * pageIndex.
     */
    void resetAdapter() {
        viewPager.setAdapter(new PrizePagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(pageIndex, true);
    }

    /**
     * Success runs the same startup as an already logged-in onCreate, except the adapter rebuild
     * waits 2 s. A refused login shows a toast with the code and message, plus PriceQRCodedlg when
     * the code equals AppHelper.expertCode. A transport failure only rebuilds the pager and starts
     * no ticker.
     */
    void loginAndLoad() {
        ApiCallback httpCallback = new ApiCallback() {
            @Override
            public void onResponse(BaseApiResponse response) {
                StringApiResponse apiResponse = (StringApiResponse) response;

                if (apiResponse.Succed) {
                    computeSlots();
                    applyIssue(DataManager.getInstance().currentIssue);
                    messageHandler.sendEmptyMessageDelayed(130005, 2000);
                    startTicker();
                    loadStatics();
                } else {
                    Toast.makeText(TVPrizeChartActivity.this, "登录失败" + String.valueOf(apiResponse.Code) + apiResponse.Msg, Toast.LENGTH_SHORT).show();
                    if (apiResponse.Code == AppHelper.expertCode) {
                        PriceQRCodedlg.show(getSupportFragmentManager());
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                messageHandler.sendEmptyMessage(130005);
            }
        };
        // With no saved password the login dialog is shown; otherwise the saved login is used.
        if (DataManager.getCurrentUser().Password == null) {
            LoginFragment.showDialog(getSupportFragmentManager(), httpCallback);
        } else {
            DataManager.getInstance().loginWithSaved(httpCallback);
        }

        // The upgrade check is scheduled whatever the login outcome.
        messageHandler.sendEmptyMessageDelayed(130006, 5000);
    }

    void loadIssueList() {
        // This load takes the place of a check still scheduled, so presses start no second chain.
        messageHandler.removeMessages(130004);
        // A warning dialog opens at 10, 20, 30… consecutive failures. The count is checked before
        // sending, so the dialog appears on the poll after the tenth failure.
        if (failCount > 0 && (failCount % 10) == 0) {
            new AlertDialog.Builder(this).setTitle("请检查网络").setMessage("连续" + String.valueOf(failCount) + "次获取数据失败,请检查网络连接!").setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            }).show();
        }
        // When not logged in, nothing is sent and no retry is scheduled, so polling stops until
        // another 130004.
        if (DataManager.isLoggedIn()) {
            final StringApiRequest request = RequestFactory.createTodayChartRequest(false);
            PostRequest builder = OkGo.post(ApiUrls.issueListUrl).tag(TVPrizeChartActivity.this).upJson(request.ToJson());
            builder.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    ObjectApiResponse<DataIssueList> issueResponse = new ObjectApiResponse<>();
                    issueResponse = issueResponse.fromJson(s, DataIssueList.class);
                    if (issueResponse.Succed) {
                        // With no current issue any list is new; otherwise it must hold the current issue's numbers.
                        boolean newIssue = DataManager.getInstance().currentIssue == null || DataManager.hasWinningNumbers(issueResponse.Data.IssueList);
                        if (newIssue) {
                            // The accepted list is merged into pendingIssues and the issue list is
                            // refreshed. The countdown is then reset to the new current issue, the
                            // pager is rebuilt and the statistics are reloaded.
                            DataManager.getInstance().mergeIssues(issueResponse.Data.IssueList, DataManager.getInstance().pendingIssues, true);
                            DataManager.getInstance().refreshIssueList();
                            applyIssue(DataManager.getInstance().currentIssue);
                            messageHandler.sendEmptyMessage(130005);
                            loadStatics();
                            failCount = 0;
                            showProgress = false;
                        } else {
                            // The list does not yet carry the result, so the poll runs again in 6
                            // s and counts as a failure. An error response does the same, while a
                            // network error waits 10 s.
                            messageHandler.sendEmptyMessageDelayed(130004, 6000);
                            failCount++;
                        }
                    } else {
                        messageHandler.sendEmptyMessageDelayed(130004, 6000);
                        failCount++;
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    messageHandler.sendEmptyMessageDelayed(130004, 10000);
                    failCount++;
                }
            });
        }

    }

    /**
     * Message code 130007 also calls this; it needs chartButtons and messageBoard in place.
     */
    public void applyTheme() {
        rootView.findViewById(R.id.rl_content2).setBackgroundColor(ThemeManager.getCurrentTheme().getActivityChartBackground());
        for (Button button : chartButtons) {
            button.setBackgroundResource(ThemeManager.getCurrentTheme().getButtonDrawable());
            button.setTextColor(ThemeManager.getCurrentTheme().getButtonTextColor());
        }
        messageBoard.bannerLayout.setBackgroundColor(ThemeManager.getCurrentTheme().getActivityChartBackground());
    }

    /**
     * Sends a lottery-list request to the statistics URL. On success, ComboYLLR takes the
     * StaticsList map from the response data and writes it into the three rows. A refused response
     * or a network error leaves the cells as they were.
     */
    void loadStatics() {
        final StringApiRequest request = RequestFactory.createLotteryListRequest();
        PostRequest builder = OkGo.post(ApiUrls.getStaticsDataListUrl()).tag("GetStaticsDataUrl").upJson(request.ToJson());
        builder.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                StringApiResponse staticsResponse = StringApiResponse.fromJson(s);
                if (staticsResponse.Succed) {
                    LinkedTreeMap data = (LinkedTreeMap) staticsResponse.Data.get("StaticsList");
                    ComboYLLR yllr = new ComboYLLR();
                    yllr.setData(data);
                    yllr.updateViews(row1Views, row2Views, row3Views);
                }
            }

        });
    }

}
