/*
 * Function menu dialog shown over the chart activity. It changes and saves the screen angle, picks
 * which chart to show, opens the login, setting and user info dialogs, asks the activity to
 * recheck results, and schedules an update check. Angle and chart choices are written to the
 * stored user info and saved before the activity is told to redraw, and those buttons dismiss the
 * menu. The dialog-opening, refresh and upgrade buttons leave it open. Handlers cast the host to
 * TVChartActivity, so the menu must be shown over one.
 */
package com.torrinia.tvchart11x5.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.torrinia.ltrs.appframework.util.DataLoader;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.activity.GPCChartActivity;
import com.torrinia.tvchart11x5.activity.TVChartActivity;
import com.torrinia.tvchart11x5.app.DataManager;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能菜单框
 */
public class MenuFragment extends BaseRotateFragment implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_menu;
    }

    private Button horizontalButton;
    private Button verticalButton;
    private Button swapButton;
    private Button showLoginButton;
    private Button upgradeButton;
    private Button refreshButton;
    private Button infoButton;
    private Button settingButton;

    /**
     * Holds the most recently shown menu.
     */
    static MenuFragment instance;

    /**
     * Sized from chartButtonIds, which is set when the class loads, before any instance field, so
     * the length here is already five.
     */
    View[] chartViews = new View[chartButtonIds.length];

    /**
     * The first four ids are in-activity chart choices identified by their position. The last one
     * opens GPCChartActivity.
     */
    static final int[] chartButtonIds = {R.id.btn_chart1, R.id.btn_chart2, R.id.btn_chart3, R.id.btn_chart4
            ,R.id.btn_gpcchart1};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        horizontalButton = (Button) rootView.findViewById(R.id.btn_horz);
        verticalButton = (Button) rootView.findViewById(R.id.btn_vert);
        showLoginButton = (Button) rootView.findViewById(R.id.btn_showlogin);
        infoButton = (Button) rootView.findViewById(R.id.btn_info);
        for (int i = 0; i < chartViews.length; i++) {
            // Each chart entry is cast to LinearLayout rather than Button, and all five share this
            // fragment's onClick.
            chartViews[i] = (LinearLayout) rootView.findViewById(chartButtonIds[i]);
            chartViews[i].setOnClickListener(this);
        }

        horizontalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 is stored as the horizontal angle, and 90 below as the vertical one. The value
                // is saved before the activity redraws, and the next rotated dialog picks it up in
                // BaseRotateFragment.
                DataManager.getInstance().getUserInfo().Angle = 0;
                DataManager.getInstance().saveUserInfo();
                ((TVChartActivity) getActivity()).refreshChart();
                Toast.makeText(getActivity(), "横屏", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });

        verticalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataManager.getInstance().getUserInfo().Angle = 90;
                DataManager.getInstance().saveUserInfo();
                ((TVChartActivity) getActivity()).refreshChart();
                Toast.makeText(getActivity(), "竖屏", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });

        swapButton = (Button) rootView.findViewById(R.id.btn_swap);
        swapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds 180 to whatever angle is stored, so 0 becomes 180 and 90 becomes 270. The
                // sum is not reduced here.
                DataManager.getInstance().getUserInfo().Angle += 180;
                Toast.makeText(getActivity(), "翻转", Toast.LENGTH_SHORT).show();
                DataManager.getInstance().saveUserInfo();
                ((TVChartActivity) getActivity()).refreshChart();
                dismiss();
            }
        });

        showLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null leaves the login dialog without a callback, so the menu is not told
                // the login result.
                LoginFragment.showDialog(getFragmentManager(), null);

            }
        });

        upgradeButton = (Button) rootView.findViewById(R.id.btn_upgrade);
        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgrade();
            }
        });

        refreshButton = (Button) rootView.findViewById(R.id.btn_refresh);
        // The recheck is done by the activity through HANDLER_CHECK_RESULT, and the menu stays
        // open.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TVChartActivity) getActivity()).getHandler().sendEmptyMessage(TVChartActivity.HANDLER_CHECK_RESULT);
            }
        });

        settingButton = (Button) rootView.findViewById(R.id.btn_setting);
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingFragment.showDialog(getFragmentManager());
            }
        });

        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoFragment.show(getFragmentManager());
            }
        });

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return rootView;
    }

    public static void show(FragmentManager fragmentManager) {
        instance = new MenuFragment();
        instance.show(fragmentManager, "Menu");
    }

    /**
     * Starts DataLoader after 5000 ms on a Timer thread, for the activity that showed the menu
     * when the button was pressed (the menu may be closed by then).
     */
    void upgrade() {
        // The activity is captured now because getActivity can return null if the menu is
        // dismissed before the timer fires.
        final Activity activity = getActivity();
        // Each press creates its own Timer. The task cancels it after its single run, which ends
        // that timer's thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, not on the UI thread.
                DataLoader dataLoader = new DataLoader(activity, false);
                dataLoader.checkUpdate();
                timer.cancel();
            }
        }, 5000);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_chart1:
            case R.id.btn_chart2:
            case R.id.btn_chart3:
            case R.id.btn_chart4:
                // binarySearch gives the right position only if chartButtonIds is in ascending
                // order. When it is, btn_chart1 to btn_chart4 map to 0 to 3.
                int chartIndex = Arrays.binarySearch(chartButtonIds, v.getId());
                ((TVChartActivity) getActivity()).showChart(chartIndex);
                // The chosen index is stored on the current user and then saved through
                // saveUserInfo.
                DataManager.getCurrentUser().ChartIndex = chartIndex;
                DataManager.getInstance().saveUserInfo();
                dismiss();
                break;
            case R.id.btn_gpcchart1:
                Intent intent = new Intent();
                intent.setClass(getActivity(), GPCChartActivity.class);
                startActivity(intent);
                // The chart activity is finished after it starts GPCChartActivity, and this dialog
                // goes down with it.
                getActivity().finish();
                break;
        }
    }
}
