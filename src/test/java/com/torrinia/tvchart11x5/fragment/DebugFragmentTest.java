/*
 * Checks the hidden debug entry on the chart screen. A key code typed through onKeyUp reveals the
 * debug button. Its dialog can either post message 130012 and close, or start ExoPlayerActivity,
 * which must then show its surface. type feeds key-up events one at a time as a remote would, and
 * openDebug clicks the button and returns the view of the fragment tagged Debug.
 */
package com.torrinia.tvchart11x5.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.torrinia.tvchart11x5.AppTestSupport;
import com.torrinia.tvchart11x5.ChartScreenTest;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.activity.ExoPlayerActivity;

import org.junit.Test;

public class DebugFragmentTest extends ChartScreenTest {

    /**
     * Only key-up events are sent, since the screen's onKeyUp collects the digits.
     */
    private void type(int... keyCodes) {
        for (int keyCode : keyCodes) {
            activity.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
    }

    private View openDebug() {
        activity.findViewById(R.id.btn_debug).performClick();
        return find("Debug").getView();
    }

    @Test
    public void code4573ShowsDebugButtonWhoseDialogDrivesTheScreen() throws Exception {
        launch(new Intent());
        View debugButton = activity.findViewById(R.id.btn_debug);
        // A stray digit before the code blocks it until the centre key clears the input.
        type(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5,
                KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_3);
        // With the centre key first and then a 1 ahead of 4 5 7 3, the button stays hidden: the
        // stray digit spoils the sequence.
        assertTrue(debugButton.getVisibility() != View.VISIBLE);
        // The centre key clears the input, so 4 5 7 3 on their own now show the button.
        type(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_7,
                KeyEvent.KEYCODE_3);
        assertEquals(View.VISIBLE, debugButton.getVisibility());

        openDebug().findViewById(R.id.btn_stop).performClick();
        // Stop posts 130012 to the screen's handler and removes the Debug fragment.
        assertTrue(activity.getHandler().hasMessages(130012));
        assertNull(find("Debug"));

        openDebug().findViewById(R.id.btn_exo).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The started intent is shown by hand, because the next activity is only recorded and not
        // started.
        final ExoPlayerActivity exo = AppTestSupport.show(ExoPlayerActivity.class, player);
        AppTestSupport.waitFor(() -> exo.findViewById(R.id.surface).getVisibility() == View.VISIBLE);
    }
}
