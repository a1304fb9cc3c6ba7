/*
 * Debug dialog whose buttons drive the hosting chart activity. Most buttons post an empty message
 * to that activity's Handler, the exo button starts ExoPlayerActivity, and every click then closes
 * the dialog. It must be shown over a TVChartActivity, since onClick casts the host to that type.
 */
package com.torrinia.tvchart11x5.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.activity.ExoPlayerActivity;
import com.torrinia.tvchart11x5.activity.TVChartActivity;

public class DebugFragment extends BaseRotateFragment implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_debug;
    }

    private Button showBannerButton;
    private Button hideBannerButton;
    private Button playRtmpButton;
    private Button playVideoButton;
    private Button stopButton;
    private Button exoButton;
    private Button bottomScrollButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Super inflates dlg_debug and applies the saved rotation, so the buttons below are looked
        // up inside the rotated layout.
        rootView = super.onCreateView(inflater, container, savedInstanceState);


        showBannerButton = (Button) rootView.findViewById(R.id.btn_showbanner);
        hideBannerButton = (Button) rootView.findViewById(R.id.btn_hidebanner);
        playRtmpButton = (Button) rootView.findViewById(R.id.btn_playrtmp);
        playVideoButton = (Button) rootView.findViewById(R.id.btn_playvideo);
        stopButton = (Button) rootView.findViewById(R.id.btn_stop);
        bottomScrollButton = (Button) rootView.findViewById(R.id.btn_bttomscroll);
        exoButton = (Button) rootView.findViewById(R.id.btn_exo);

        showBannerButton.setOnClickListener(this);
        hideBannerButton.setOnClickListener(this);
        bottomScrollButton.setOnClickListener(this);
        playRtmpButton.setOnClickListener(this);
        playVideoButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        exoButton.setOnClickListener(this);

        // The title is dropped here, before the dialog's content view is set, so the dialog shows
        // only the button panel.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return rootView;
    }

    /**
     * Each call builds a new instance and shows it under the tag "Debug".
     */
    public static void show(FragmentManager fragmentManager) {
        new DebugFragment().show(fragmentManager, "Debug");
    }

    @Override
    public void onClick(View v) {
        // The handler is fetched on every click, so the message goes to the activity hosting the
        // dialog at that moment.
        Handler handler = ((TVChartActivity) getActivity()).getHandler();
        switch (v.getId()) {
            case R.id.btn_showbanner:
                // The show-banner button maps to HANDLER_SHOW_NEXT_MESSAGE, and the activity's
                // handler decides what is displayed.
                handler.sendEmptyMessage(TVChartActivity.HANDLER_SHOW_NEXT_MESSAGE);
                break;
            case R.id.btn_hidebanner:
                handler.sendEmptyMessage(TVChartActivity.HANDLER_HIDE_BANNER);
                break;
            case R.id.btn_bttomscroll:
                handler.sendEmptyMessage(TVChartActivity.HANDLER_SHOW_NEXT_BOTTOM_ITEM);
                break;
            case R.id.btn_playrtmp:
                // The RTMP button posts the countdown-video message. Clicks without a case here,
                // such as btn_playvideo, fall straight through to dismiss.
                handler.sendEmptyMessage(TVChartActivity.HANDLER_PLAY_COUNTDOWN_VIDEO);
                break;
            case R.id.btn_stop:
                handler.sendEmptyMessage(TVChartActivity.HANDLER_STOP_VIDEO);
                break;
            case R.id.btn_exo:
                startActivity(new Intent(getActivity(), ExoPlayerActivity.class));
                break;
        }
        // dismiss runs after every branch, so each press is one action and the dialog must be
        // reopened for another.
        dismiss();
    }
}
