package com.torrinia.tvchart11x5.activity;

import static org.junit.Assert.assertEquals;

import com.torrinia.tvchart11x5.AppTestSupport;
import com.torrinia.tvchart11x5.ChartScreenTest;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.app.DataManager;
import com.torrinia.tvchart11x5.widget.RotateLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class TestMsgActivityTest extends ChartScreenTest {

    @After
    public void clearMessages() {
        DataManager.getInstance().messages = null;
    }

    @Test
    public void loadsMessagesAtStartAndOnVideoButton() throws Exception {
        DataManager.getCurrentUser().UserName = "37010001";
        DataManager.getCurrentUser().Passport = "test-passport";
        TestMsgActivity activity = Robolectric.buildActivity(TestMsgActivity.class).setup().get();
        assertEquals(90, ((RotateLayout) activity.findViewById(R.id.rotate)).getAngle());
        AppTestSupport.waitFor(() -> DataManager.getInstance().messages != null);
        assertEquals(3, DataManager.getInstance().messages.size());
        DataManager.getInstance().messages = null;
        activity.findViewById(R.id.btnvideo).performClick();
        AppTestSupport.waitFor(() -> DataManager.getInstance().messages != null);
    }
}
