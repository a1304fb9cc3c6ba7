/*
 * Shows the message screen with a logged-in user and checks that it turns to 90 degrees and
 * scrolls the server's welcome text. Once the server's category 31 message has its file, pressing
 * the video button must show the text again and give that file to the video view.
 */
package com.torrinia.tvchart11x5.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.torrinia.tvchart11x5.AppTestSupport;
import com.torrinia.tvchart11x5.ChartScreenTest;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.app.ClientService;
import com.torrinia.tvchart11x5.app.DataManager;
import com.torrinia.tvchart11x5.vo.SVRMessage;
import com.torrinia.tvchart11x5.widget.RotateLayout;

import org.junit.Test;

import java.io.File;

public class TestMsgActivityTest extends ChartScreenTest {

    @Test
    public void showsServerMessageAtStartAndOnVideoButton() throws Exception {
        DataManager.getCurrentUser().UserName = "37010001";
        DataManager.getCurrentUser().Passport = "test-passport";
        // As after a cold start: no messages held from an earlier screen of this JVM.
        ClientService.MsgList.clear();
        TestMsgActivity activity = AppTestSupport.show(TestMsgActivity.class, null);
        // The angle is checked right after show, before any message is awaited.
        assertEquals(90, ((RotateLayout) activity.findViewById(R.id.rotate)).getAngle());
        final TextView text = activity.findViewById(R.id.tvscroll);
        AppTestSupport.waitFor(() -> "欢迎使用走势图".contentEquals(text.getText()));
        // The server's video message waits for its file; once downloaded, the button plays it.
        VideoView video = activity.findViewById(R.id.vv1);
        assertEquals(View.GONE, video.getVisibility());
        // The test waits for Status -1 on the category 31 message before pressing the button; that
        // message's Operator field then holds the local file path the video view must receive.
        AppTestSupport.waitFor(() -> ClientService.MsgList.stream().anyMatch(m -> m.Category == 31 && m.Status == -1));
        SVRMessage served = ClientService.MsgList.stream().filter(m -> m.Category == 31).findFirst().get();
        // Cleared so the wait below proves the button put the text back, rather than passing on
        // the text shown at start.
        text.setText("");
        activity.findViewById(R.id.btnvideo).performClick();
        AppTestSupport.waitFor(() -> "欢迎使用走势图".contentEquals(text.getText()));
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(Uri.fromFile(new File(served.Operator)).toString(), shadowOf(video).getVideoURIString());
    }
}
