/*
 * Runs a full-screen chart display that stays on: a chart fragment, a bottom grid of three rows of
 * twelve statistics cells, a clock, a countdown, and banner or video overlays. A one-second
 * TimerTask changes countdown off the main thread and, at chosen tick values, posts message codes
 * to handler, which does all view work on the main thread. Lottery data arrives through this
 * class's ApiCallback methods. A reply without winning numbers schedules HANDLER_CHECK_RESULT
 * again; a complete reply merges issues, resets the countdown, reloads the grid and configs, and
 * refreshes the chart. The countdown starts once a user is logged in, either at init or after a
 * login answer, and releaseResources cancels both timers.
 */
package com.torrinia.tvchart11x5.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.internal.LinkedTreeMap;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;
import com.torrinia.lotterychart.vo.IssueVO;
import com.torrinia.ltrs.appframework.callback.ApiCallback;
import com.torrinia.ltrs.appframework.util.DataLoader;
import com.torrinia.ltrs.appframework.util.ToastUtil;
import com.torrinia.ltrs.appframework.vo.BaseApiResponse;
import com.torrinia.ltrs.appframework.vo.ObjectApiResponse;
import com.torrinia.ltrs.appframework.vo.StringApiRequest;
import com.torrinia.ltrs.appframework.vo.StringApiResponse;
import com.torrinia.ltrs.appframework.window.MainWindow;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.app.ApiUrls;
import com.torrinia.tvchart11x5.app.AppHelper;
import com.torrinia.tvchart11x5.app.DataManager;
import com.torrinia.tvchart11x5.theme.ThemeManager;
import com.torrinia.tvchart11x5.util.CommonUtils;
import com.torrinia.tvchart11x5.util.RequestFactory;
import com.torrinia.tvchart11x5.fragment.DebugFragment;
import com.torrinia.tvchart11x5.fragment.LoginFragment;
import com.torrinia.tvchart11x5.fragment.MenuFragment;
import com.torrinia.tvchart11x5.fragment.PriceQRCodedlg;
import com.torrinia.tvchart11x5.fragment.TVChartFragment;
import com.torrinia.tvchart11x5.vo.ComboYLLR;
import com.torrinia.tvchart11x5.vo.GPCHF;
import com.torrinia.tvchart11x5.vo.VideoConfig;
import com.torrinia.tvchart11x5.vo.data.DataList;
import com.torrinia.tvchart11x5.widget.BannerView;
import com.torrinia.tvchart11x5.widget.BottomBannerWidget;
import com.torrinia.tvchart11x5.widget.RotateLayout;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

public class TVChartActivity extends MainWindow implements ApiCallback {
    /**
     * All message codes go through the one switch in createHandler; other classes can post the
     * public ones through getHandler.
     */
    public static final int HANDLER_CHECK_RESULT = 130004;

    /**
     * timer runs the repeating countdown task and checkTimer runs only the one-shot update check.
     * Both are cancelled in releaseResources, and a cancelled Timer accepts no new task.
     */
    private Timer timer = new Timer();
    private Timer checkTimer = new Timer();
    /**
     * Seconds left in the current cycle. It is volatile because the timer thread decrements and
     * resets it, setCountdownFromIssue overwrites it, and updateClock reads it on the main thread.
     */
    volatile int countdown = 600;

    private static final int HANDLER_UPDATE_CLOCK = 130001;
    public static final int HANDLER_SHOW_NEXT_MESSAGE = 130002;
    public static final int HANDLER_HIDE_BANNER = 130003;
    private static final int HANDLER_REFRESH_CHART = 130005;
    public static final int HANDLER_SHOW_NEXT_BOTTOM_ITEM = 130010;
    public static final int HANDLER_PLAY_COUNTDOWN_VIDEO = 130011;
    public static final int HANDLER_STOP_VIDEO = 130012;
    public static final int HANDLER_APPLY_PREFERENCES = 130007;
    /**
     * 转圈加载中
     */
    private static final int HANDLER_SHOW_LOADING = 130008;
    /**
     * 去掉转圈加载中
     */
    private static final int HANDLER_HIDE_LOADING = 130009;

    private final int refreshInterval = 90;
    BannerView videoController;
    BottomBannerWidget statisticsPanel;
    Handler handler;
    View contentView;
    // 下方遗漏数据显示
    static int[] rowOneIds = {R.id.tv_yl11, R.id.tv_yl12,
            R.id.tv_yl13, R.id.tv_yl14, R.id.tv_yl15, R.id.tv_yl16,
            R.id.tv_yl17, R.id.tv_yl18, R.id.tv_yl19, R.id.tv_yl110,
            R.id.tv_yl111, R.id.tv_yl112,};

    /**
     * Each row has twelve ids, and bindBottomViews sizes its TextView arrays from these lengths.
     * Any id added here needs a matching view inside ll_bottom, because every found view gets
     * setText at once.
     */
    static int[] rowTwoIds = {R.id.tv_yl21, R.id.tv_yl22,
            R.id.tv_yl23, R.id.tv_yl24, R.id.tv_yl25, R.id.tv_yl26,
            R.id.tv_yl27, R.id.tv_yl28, R.id.tv_yl29, R.id.tv_yl210,
            R.id.tv_yl211, R.id.tv_yl212,};
    static int[] rowThreeIds = {R.id.tv_yl31, R.id.tv_yl32,
            R.id.tv_yl33, R.id.tv_yl34, R.id.tv_yl35, R.id.tv_yl36,
            R.id.tv_yl37, R.id.tv_yl38, R.id.tv_yl39, R.id.tv_yl310,
            R.id.tv_yl311, R.id.tv_yl312,};
    /**
     * Set by the video config download in loadConfigs and null until one succeeds.
     * HANDLER_PLAY_COUNTDOWN_VIDEO does nothing while this or its Items is null.
     */
    private VideoConfig videoConfig;
    private LinearLayout bottomLayout;
    private TextView[] row1Views;
    private TextView[] row2Views;
    private TextView[] row3Views;
    private RotateLayout rotateLayout;
    private TextView countdownView;
    private TextView usernameView;
    private Button settingButton;
    private Button debugButton;
    private TextView clockView;
    private ProgressBar progressBar;
    /**
     * -1 means no chart has been shown. showChart rebuilds only when the id changes, so
     * initPreferences and refreshChart reset this to -1 to force a rebuild.
     */
    private int currentChartId = -1;
    /**
     * Counts consecutive failed or incomplete data replies. A complete reply resets it to 0, and
     * every tenth value triggers the dialog in handleNetworkError.
     */
    private int failCount;
    private int defaultCountdown = 600;
    private TimerTask refreshTask;
    /**
     * Set from the numeric user name in parseUserNumbers. They shift checkTick and closeTick in
     * startCountdown.
     */
    private int userStep;
    private int userOffset;
    /**
     * Kept so that a new network dialog is not stacked on one that is still showing.
     */
    private AlertDialog networkDialog;

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void setupStatusBar() {

    }

    /**
     * Asks only when storage permission is missing. Then, on API 23 and up, it requests write
     * storage with request code 102 and package install separately with code 103.
     */
    @Override
    protected void requestRuntimePermissions() {
        boolean hasPermissionDenied = !hasStoragePermission();
        if (hasPermissionDenied) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.INSTALL_PACKAGES}, 103);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page and session tracking, paired with the end and pause calls in onPause.
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
        // While resumed, this screen is DataManager's refreshListener; onPause clears it again.
        DataManager.getInstance().refreshListener = this;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DataManager.getInstance().refreshListener = null;
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }


    @Override
    protected void initDefaults() {
        setContentView(R.layout.activity_chart);
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenu();
            }
        });
        clockView.setClickable(true);
        // Tapping the clock reveals the debug button, as the 4573 key sequence in onKeyUp also
        // does.
        clockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                debugButton.setVisibility(View.VISIBLE);
            }
        });
        debugButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DebugFragment.show(getSupportFragmentManager());
            }
        });
        // Runs once, 5 s after init, on its own Timer, separate from the countdown timer; a screen
        // destroyed before then skips it.
        scheduleDelayedCheck();
    }

    /**
     * Passes the chart id to TVChartFragment under the key ChartID.
     */
    Bundle buildChartArgs(int id) {
        Bundle args = new Bundle();
        args.putInt("ChartID", id);
        return args;
    }

    @Override
    protected void initLayout() {
        // When the starting intent has req set to true, data is fetched at once with this activity
        // as the callback, so onResponse or onFailure follows.
        if (getIntent().getBooleanExtra("req", false)) {
            DataManager.getInstance().fetchLotteryData(this);
        }
    }

    @Override
    protected void initListeners() {
        // handler must exist before showChart, which posts to it.
        createHandler();
        showChart(DataManager.getCurrentUser().ChartIndex);
        // A logged-in user goes straight to the countdown. Otherwise login shows the dialog, and
        // its success path repeats this setup with the chart refresh delayed by 2 s.
        if (DataManager.isLoggedIn()) {
            parseUserNumbers();
            setCountdownFromIssue(DataManager.getInstance().currentIssue);
            handler.sendEmptyMessage(HANDLER_REFRESH_CHART);
            startCountdown();
            usernameView.setText("网点编号:" + DataManager.getCurrentUser().UserName);
            DataManager.getInstance().fetchGpc(null);
        } else {
            login();
        }
    }

    @Override
    protected void initModules() {
        getSupportActionBar().hide();
        rotateLayout = (RotateLayout) findViewById(R.id.rotate);
        // The whole layout is rotated by the user's saved angle, and refreshChart reapplies it.
        rotateLayout.setAngle(DataManager.getInstance().getUserInfo().Angle);
        contentView = findViewById(R.id.rl_content2);
        bindBottomViews();
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        videoController = new BannerView(this, contentView);
        clockView = (TextView) findViewById(R.id.tv_time_now);
        countdownView = (TextView) findViewById(R.id.tv_time);
        settingButton = (Button) findViewById(R.id.btn_setting);
        debugButton = (Button) findViewById(R.id.btn_debug);
        usernameView = (TextView) findViewById(R.id.tv_username);
        statisticsPanel = new BottomBannerWidget(this, contentView);

        // Countdown and clock share the shuzi.ttf font from assets.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "shuzi.ttf");
        countdownView.setTypeface(typeface);
        clockView.setTypeface(typeface);
        // If no chart has been shown yet, this calls showChart(-1), which changes nothing because
        // the ids already match.
        initPreferences();
    }

    /**
     * Applies the current theme's background, then rebuilds the current chart by clearing
     * currentChartId so that showChart sees a new id. Example: with chart 3 shown, currentChartId
     * goes 3, then -1, then 3 again with a fresh fragment. HANDLER_APPLY_PREFERENCES also lands
     * here.
     */
    public void initPreferences() {
        View v = contentView.findViewById(R.id.rl_content2);
        v.setBackgroundColor(ThemeManager.getCurrentTheme().getActivityChartBackground());
        int chartId = currentChartId;
        currentChartId = -1;
        showChart(chartId);
    }

    /**
     * While an issue is current and the returned list has no winning numbers yet, this counts a
     * failure and retries HANDLER_CHECK_RESULT in 6 s without merging anything. Otherwise it
     * merges the issues with pendingIssues, rebuilds the list, and resets the countdown from the
     * new current issue. It then reloads the bottom grid, refreshes the chart, reloads configs and
     * clears failCount.
     */
    @Override
    public void onResponse(BaseApiResponse response) {
        // The reply must be an ObjectApiResponse whose Data is a DataList; any other type throws
        // ClassCastException here.
        ObjectApiResponse resp = (ObjectApiResponse) response;
        if (DataManager.getInstance().currentIssue != null) {
            Log.e("waitprize", "等待开奖" + DataManager.getInstance().currentIssue.ToJson());
            if (!DataManager.hasWinningNumbers(((DataList) resp.Data).IssueList)) {
                Log.e("waitprize", DataManager.getInstance().currentIssue.IssueKey + "等待开奖");
                handler.sendEmptyMessageDelayed(HANDLER_CHECK_RESULT, 6000);
                failCount++;
                return;
            }
        }
        DataManager.getInstance().mergeIssues(((DataList) resp.Data).IssueList, DataManager.getInstance().pendingIssues, true);
        DataManager.getInstance().refreshIssueList();
        setCountdownFromIssue(DataManager.getInstance().currentIssue);

        loadMissingData();
        handler.sendEmptyMessage(HANDLER_REFRESH_CHART);

        loadConfigs();
        failCount = 0;
    }

    /**
     * A failed request retries after 10 s, 4 s later than an incomplete reply does, and also
     * counts toward the dialog threshold.
     */
    @Override
    public void onFailure(Exception exception) {
        handler.sendEmptyMessageDelayed(HANDLER_CHECK_RESULT, 10000);
        failCount++;
    }

    /**
     * Like initPreferences, but it reapplies the rotation angle instead of the background before
     * forcing the chart rebuild.
     */
    public void refreshChart() {
        rotateLayout.setAngle(DataManager.getInstance().getUserInfo().Angle);
        int chartId = currentChartId;
        currentChartId = -1;
        showChart(chartId);
    }

    /**
     * Looks up each cell inside ll_bottom and shows a dash until loadMissingData fills it through
     * ComboYLLR.
     */
    void bindBottomViews() {
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        row1Views = new TextView[rowOneIds.length];
        for (int i = 0; i < rowOneIds.length; i++) {
            row1Views[i] = (TextView) bottomLayout.findViewById(rowOneIds[i]);
            row1Views[i].setText("-");
        }
        row2Views = new TextView[rowTwoIds.length];
        for (int i = 0; i < rowTwoIds.length; i++) {
            row2Views[i] = (TextView) bottomLayout.findViewById(rowTwoIds[i]);
            row2Views[i].setText("-");
        }
        row3Views = new TextView[rowThreeIds.length];
        for (int i = 0; i < rowThreeIds.length; i++) {
            row3Views[i] = (TextView) bottomLayout.findViewById(rowThreeIds[i]);
            row3Views[i].setText("-");
        }
    }

    /**
     * Builds one callback for both login routes: the LoginFragment dialog when no user is logged
     * in, or loginWithSaved otherwise. initListeners calls this only when no user is logged in, so
     * from there the dialog is used.
     */
    void login() {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onResponse(BaseApiResponse response) {
                StringApiResponse resp = (StringApiResponse) response;
                if (resp.Succed) {
                    parseUserNumbers();
                    setCountdownFromIssue(DataManager.getInstance().currentIssue);
                    handler.sendEmptyMessageDelayed(HANDLER_REFRESH_CHART, 2000);
                    startCountdown();
                } else {
                    Toast.makeText(TVChartActivity.this, "登录失败" + String.valueOf(resp.Code) + resp.Msg, Toast.LENGTH_SHORT).show();
                    if (resp.Code == AppHelper.expertCode)
                        PriceQRCodedlg.show(getSupportFragmentManager());
                }
            }

            @Override
            public void onFailure(Exception exception) {
                // A failed login request still refreshes the chart, but it starts no countdown.
                handler.sendEmptyMessage(HANDLER_REFRESH_CHART);
            }
        };
        if (!DataManager.isLoggedIn()) {
            LoginFragment.showDialog(getSupportFragmentManager(), callback);
        } else {
            DataManager.getInstance().loginWithSaved(callback);
        }
    }

    /**
     * Posts the lottery list request as JSON to the statistics URL, tagged so OkGo can identify
     * it. On success it reads StaticsList into ComboYLLR, which writes all three rows, and then
     * hides the progress bar. Failures only show a toast.
     */
    void loadMissingData() {
        StringApiRequest request = RequestFactory.createLotteryListRequest();
        PostRequest post = OkGo.post(ApiUrls.getStaticsDataListUrl()).tag("GetStaticsDataUrl").upJson(request.ToJson());
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                StringApiResponse resp = StringApiResponse.fromJson(s);
                if (resp.Succed) {
                    LinkedTreeMap map = (LinkedTreeMap) resp.Data.get("StaticsList");
                    ComboYLLR combo = new ComboYLLR();
                    combo.setData(map);
                    combo.updateViews(row1Views, row2Views, row3Views);
                    handler.sendEmptyMessage(HANDLER_HIDE_LOADING);
                    ToastUtil.showToast(false, TVChartActivity.this, "获取遗漏数据成功", 0);
                } else {
                    ToastUtil.showToast(false, TVChartActivity.this, "获取遗漏数据失败", 0);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtil.showToast(false, TVChartActivity.this, "获取遗漏数据失败", 0);
            }
        });
    }

    /**
     * new Handler() binds to the looper of the calling thread. Every case touches views, so this
     * must be called on the main thread.
     */
    void createHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case HANDLER_SHOW_NEXT_MESSAGE:
                        videoController.showNextMessage();
                        // The message banner is hidden 90 s after it is shown.
                        sendEmptyMessageDelayed(HANDLER_HIDE_BANNER, 90 * 1000);
                        break;
                    case HANDLER_UPDATE_CLOCK:
                        updateClock();
                        break;
                    case HANDLER_HIDE_BANNER:
                        videoController.hideBanner();
                        break;
                    case HANDLER_REFRESH_CHART:
                        refreshChartFragment();
                        break;
                    case HANDLER_APPLY_PREFERENCES:
                        initPreferences();
                        break;
                    case HANDLER_SHOW_LOADING:
                        progressBar.setVisibility(View.VISIBLE);
                        break;
                    case HANDLER_HIDE_LOADING:
                        progressBar.setVisibility(View.GONE);
                        break;
                    case HANDLER_CHECK_RESULT:
                        // This check takes the place of one still scheduled, so a refresh starts no
                        // second chain of retries.
                        removeMessages(HANDLER_CHECK_RESULT);
                        handleNetworkError();
                        loadGpcInfo();
                        break;
                    case HANDLER_SHOW_NEXT_BOTTOM_ITEM:
                        statisticsPanel.showNext();
                        break;
                    case HANDLER_PLAY_COUNTDOWN_VIDEO:
                        // Without a video config nothing changes. When the config has no fire
                        // item, any video is cleared and fireActive drops.
                        if (videoConfig != null && videoConfig.Items != null) {
                            VideoConfig.VideoItem item = videoConfig.getFireItem();
                            if (item != null) {
                                fireActive = true;
                                videoController.showVideo(item);
                            } else {
                                fireActive = false;
                                videoController.reset();
                            }
                        }
                        break;
                    case HANDLER_STOP_VIDEO:
                        fireActive = false;
                        videoController.reset();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    // 用网点编号错开各终端的请求时间
    void parseUserNumbers() {
        int number = 0;
        try {
            number = Integer.parseInt(DataManager.getInstance().getUserInfo().UserName);
        } catch (Exception e) {
        }
        // For a non-negative number, offset falls in 0 to 4 and step in 1 to 6; a name that is not
        // a number leaves number at 0, giving offset 0 and step 1. Example: 1234 gives offset 1234
        // % 5 = 4 and step 1234 % 6 + 1 = 5.
        userOffset = number % 5;
        userStep = (number % 6) + 1;
    }

    /**
     * Cancels only the task, not timer, so startCountdown can schedule a new task on the same
     * timer.
     */
    void cancelCountdown() {
        if (refreshTask != null) {
            refreshTask.cancel();
        }
    }

    @Override
    protected void releaseResources() {
        // A destroyed screen stops ticking, so its countdown no longer fetches or posts, and no
        // longer checks for an update; both timer threads end with their tasks.
        timer.cancel();
        checkTimer.cancel();
        super.releaseResources();
    }

    void startCountdown() {
        // checkTick ranges from 1133 to 1137 and closeTick from 600 to 900. For user 1234 (offset
        // 4, step 5), checkTick is 1133 and closeTick is (16 - 5) * 60 = 660. After a reset to
        // 1200, those ticks come 67 s and 540 s later.
        final int checkTick = 1137 - userOffset;
        final int closeTick = (16 - userStep) * 60;
        // Cancels any earlier task first, so only one task decrements countdown. Otherwise a
        // second login or init would make the clock run twice as fast. A destroyed screen's Timer
        // is cancelled and takes no task, for example from a login answer that comes after it.
        if (isDestroyed()) {
            return;
        }
        cancelCountdown();
        refreshTask = new TimerTask() {
            public void run() {
                // UI work is only posted to handler, because this code runs off the main thread.
                if (countdown > 0) {
                    countdown--;
                }
                // 1199 is reached one tick after each reset to 1200, so the message banner opens
                // once per cycle, one second after the cycle begins.
                if (countdown == 1199) {
                    handler.sendEmptyMessage(HANDLER_SHOW_NEXT_MESSAGE);
                }
                if (countdown == checkTick) {
                    handler.sendEmptyMessage(HANDLER_CHECK_RESULT);
                }
                if (countdown == closeTick) {
                    DataManager.getInstance().fetchMessages(null);
                    loadConfigs();
                    DataManager.getInstance().fetchGpc(null);
                }
                // At 0 a new 1200-second cycle of 20 minutes starts and the bottom panel moves to
                // its next item. A negative value from setCountdownFromIssue, for an issue already
                // past its stop time, is also caught here on the next tick.
                if (countdown <= 0) {
                    countdown = 1200;
                    handler.sendEmptyMessage(HANDLER_SHOW_NEXT_BOTTOM_ITEM);
                }
                // Posted on every tick, so the clock and countdown text change once a second.
                handler.sendEmptyMessage(HANDLER_UPDATE_CLOCK);
            }
        };
        // The first tick comes after 1 s, then one every second with a fixed delay between runs.
        timer.schedule(refreshTask, 1000L, 1000L);
    }

    /**
     * Whenever countdown is a whole minute, the user name appears in the whitelist text and no
     * banner is showing, this asks for the countdown video. indexOf is a substring test on the
     * downloaded whitelist, which stays empty until loadConfigs succeeds.
     */
    void updateClock() {
        countdownView.setText(CommonUtils.formatDuration(countdown));
        clockView.setText("当前时间:" + CommonUtils.currentTimeText());

        // fireActive follows the banner's visible state on each tick, so a video is only requested
        // while nothing is shown.
        fireActive = videoController.isBannerShown();
        if (countdown % 60 == 0 && userList.indexOf(DataManager.getCurrentUser().UserName) > -1 && !fireActive) {
            handler.sendEmptyMessage(HANDLER_PLAY_COUNTDOWN_VIDEO);
        }
    }

    /**
     * The dialog appears on each tenth consecutive failure, for example at failCount 10 or 20,
     * unless one is already showing; at 0 or 15 none appears.
     */
    void handleNetworkError() {
        if (failCount > 0 && failCount % 10 == 0 && (networkDialog == null || !networkDialog.isShowing())) {
            networkDialog = new AlertDialog.Builder(this).setTitle("请检查网络").setMessage("连续" + String.valueOf(failCount) + "次获取数据失败,请检查网络连接!").setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
        // Shows the progress bar and refetches. The bar stays visible until loadMissingData
        // succeeds and posts HANDLER_HIDE_LOADING.
        if (DataManager.isLoggedIn()) {
            handler.sendEmptyMessage(HANDLER_SHOW_LOADING);
            DataManager.getInstance().fetchLotteryData(null);
        }
    }

    /**
     * Sends a GET to the URL from the last fetched GPC data and only logs the body. Without GPC
     * data nothing is sent.
     */
    void loadGpcInfo() {
        GPCHF gpc = DataManager.getInstance().gpcData;
        if (gpc != null) {
            OkGo.get(gpc.GPCUrl).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.e("eeee", s);
                }
            });
        }
    }

    /**
     * chartFragment is assigned in showChart, so this refreshes whichever fragment was created
     * last.
     */
    void refreshChartFragment() {
        chartFragment.refreshChart();
    }

    void scheduleDelayedCheck() {
        checkTimer.schedule(new TimerTask() {
            public void run() {
                new DataLoader(TVChartActivity.this, false).checkUpdate();
            }
        }, 5000);
    }

    /**
     * Sets countdown to whole seconds until the issue's official stop time, or to 3000 s (50
     * minutes) when there is no issue. Example: a stop time 125,400 ms ahead gives 125.
     */
    void setCountdownFromIssue(IssueVO issue) {
        if (issue != null) {
            long t = System.currentTimeMillis();
            countdown = (int) (issue.OfficialStopTime.getTime() - t) / 1000;
        } else {
            countdown = 50 * 60;
        }
    }

    /**
     * Menu opens the menu. Back asks for confirmation and is consumed; confirming finishes the
     * activity and then ends the process. Digit keys build keyBuffer and Center clears it.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                MenuFragment.show(getSupportFragmentManager());
                break;
            case KeyEvent.KEYCODE_BACK:
                new AlertDialog.Builder(this).setTitle("确定退出吗?").setMessage("退出后无法再观看走势图,确定退出吗?").setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        System.exit(0);
                    }
                }).show();
                return true;
            // 数字键输入 4573 显示调试按钮
            case KeyEvent.KEYCODE_0:
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_2:
            case KeyEvent.KEYCODE_3:
            case KeyEvent.KEYCODE_4:
            case KeyEvent.KEYCODE_5:
            case KeyEvent.KEYCODE_6:
            case KeyEvent.KEYCODE_7:
            case KeyEvent.KEYCODE_8:
            case KeyEvent.KEYCODE_9:
                // KEYCODE_0 to KEYCODE_9 are 7 to 16, so subtracting 7 gives the digit. Example:
                // keys 4, 5, 7, 3 have codes 11, 12, 14, 10 and build 4573. The buffer keeps
                // growing until Center clears it, so a stray digit typed first blocks the match.
                keyBuffer += String.valueOf(keyCode - 7);
                if ("4573".equals(keyBuffer)) {
                    debugButton.setVisibility(View.VISIBLE);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                keyBuffer = "";
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    public void showMenu() {
        MenuFragment.show(getSupportFragmentManager());
    }

    private TVChartFragment chartFragment;

    /**
     * Rebuilds only when id differs from currentChartId: it creates a TVChartFragment for the id
     * and replaces whatever is in fl_chart. commit is asynchronous, so the chart refresh is posted
     * 500 ms later instead of run at once.
     */
    public void showChart(int id) {
        if (currentChartId != id) {
            chartFragment = null;
            currentChartId = id;
            chartFragment = new TVChartFragment();
            chartFragment.setArguments(buildChartArgs(id));
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_chart, chartFragment).commit();
            handler.sendEmptyMessageDelayed(HANDLER_REFRESH_CHART, 500);
        }
    }

    /**
     * Lets other classes post the public message codes, such as HANDLER_APPLY_PREFERENCES, to this
     * screen's main-thread handler.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Whitelist text from loadConfigs, lowercased, and empty until that download succeeds.
     */
    private String userList = "";
    /**
     * Digits typed on the remote since the last Center press.
     */
    private String keyBuffer = "";

    /**
     * Starts two independent GETs: the video config, parsed into videoConfig, and the whitelist,
     * stored lowercased in userList. Each field changes only on success, so a failed download
     * keeps the earlier value. It runs after each complete data reply and at closeTick, the second
     * time from the timer thread.
     */
    public void loadConfigs() {
        OkGo.get(ApiUrls.videoConfigUrl).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                videoConfig = (VideoConfig) VideoConfig.fromJson(s, VideoConfig.class);
            }
        });
        OkGo.get(ApiUrls.videoWhitelistUrl).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                userList = s.toLowerCase();
            }
        });
    }

    /**
     * True while a countdown video or banner is shown; updateClock and the two video cases of
     * handler set it.
     */
    private boolean fireActive;
}
