/*
 * Shows a test screen for the message banner. A BannerView built on the rotated layout is given
 * this screen's image, scrolling-text and video views, and an SvrMsgManager created on it is
 * started to feed it messages. The video button starts the manager again when a user is logged in,
 * and onDestroy stops it. The back key is swallowed; any other released key shows a wait-for-draw
 * toast and then gets default handling.
 */
package com.torrinia.tvchart11x5.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.app.ClientService;
import com.torrinia.tvchart11x5.app.DataManager;
import com.torrinia.tvchart11x5.app.SvrMsgManager;
import com.torrinia.tvchart11x5.widget.AlwaysMarqueeTextView;
import com.torrinia.tvchart11x5.widget.BannerView;
import com.torrinia.tvchart11x5.widget.RotateLayout;

public class TestMsgActivity extends Activity {
    private BannerView messageBoard;
    private SvrMsgManager messageLoader;
    private RotateLayout rotateLayout;
    private VideoView videoView;
    private AlwaysMarqueeTextView scrollText;
    private ImageView bannerView;
    private Button videoButton;
    private Button picButton;
    static TestMsgActivity instance;
    private Button msgButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen may turn to any of the four orientations with the sensor.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        instance = this;
        setContentView(R.layout.activity_testmsg);
        messageBoard = new BannerView(findViewById(R.id.rotate));

        rotateLayout = (RotateLayout) findViewById(R.id.rotate);
        rotateLayout.setAngle(DataManager.getInstance().getUserInfo().Angle);
        videoView = (VideoView) findViewById(R.id.vv1);
        scrollText = (AlwaysMarqueeTextView) findViewById(R.id.tvscroll);
        bannerView = (ImageView) findViewById(R.id.ivbanner);
        videoButton = (Button) findViewById(R.id.btnvideo);
        picButton = (Button) findViewById(R.id.btnpic);

        // The display views are attached to the board before the manager that drives it is created
        // and started.
        messageBoard.bannerImage = bannerView;
        messageBoard.scrollText = scrollText;
        messageBoard.videoView = videoView;
        // ClientService is initialised with the application context before the manager is created.
        ClientService.init(getApplicationContext());
        messageLoader = new SvrMsgManager(messageBoard);
        messageLoader.Start();

        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DataManager.isLoggedIn()) {
                    messageLoader.Start();
                }

            }
        });

        msgButton = (Button) findViewById(R.id.btnmsg);


        // Keeps the marquee text on one line instead of wrapping.
        scrollText.setHorizontallyScrolling(true);
        videoButton.requestFocus();
    }

    @Override
    protected void onDestroy() {
        // Ends the message board's timer.
        messageLoader.Stop();
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://屏蔽返回键
                return true;
            default:
                Toast.makeText(this, "请等待开奖", Toast.LENGTH_SHORT).show();
                return super.onKeyUp(keyCode, event);
        }
    }
}
