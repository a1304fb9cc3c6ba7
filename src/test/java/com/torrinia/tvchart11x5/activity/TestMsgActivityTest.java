package com.torrinia.tvchart11x5.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.torrinia.tvchart11x5.AppTestSupport;
import com.torrinia.tvchart11x5.ChartScreenTest;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.app.DataManager;
import com.torrinia.tvchart11x5.widget.RotateLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TestMsgActivityTest extends ChartScreenTest {

    @Test
    public void showsServerMessageAtStartAndOnVideoButton() throws Exception {
        DataManager.getCurrentUser().UserName = "37010001";
        DataManager.getCurrentUser().Passport = "test-passport";
        TestMsgActivity activity = Robolectric.buildActivity(TestMsgActivity.class).setup().get();
        assertEquals(90, ((RotateLayout) activity.findViewById(R.id.rotate)).getAngle());
        final TextView text = activity.findViewById(R.id.tvscroll);
        AppTestSupport.waitFor(() -> "欢迎使用走势图".contentEquals(text.getText()));
        text.setText("");
        activity.findViewById(R.id.btnvideo).performClick();
        AppTestSupport.waitFor(() -> "欢迎使用走势图".contentEquals(text.getText()));
    }
}
