package com.torrinia.tvchart11x5.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torrinia.tvchart11x5.AppTestSupport;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.fragment.LoginFragment;
import com.torrinia.tvchart11x5.fragment.TVChartFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class TVChartActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    private TVChartActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<TVChartActivity> controller = Robolectric.buildActivity(TVChartActivity.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void startsWithChartAndLoginDialog() {
        TVChartActivity activity = launch();
        Fragment chart = activity.getSupportFragmentManager().findFragmentById(R.id.fl_chart);
        assertTrue(chart instanceof TVChartFragment);
        Fragment login = activity.getSupportFragmentManager().findFragmentByTag("Login");
        assertTrue(login instanceof LoginFragment);
        assertTrue(login.isVisible());
    }
}
