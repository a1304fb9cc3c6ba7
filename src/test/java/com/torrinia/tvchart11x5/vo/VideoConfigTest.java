/*
 * Checks how VideoConfig.getFireItem picks the item in force from a JSON config. The chosen item
 * is the first one whose dates hold now and whose play count in BetApp's videoPlayCounts is still
 * below its Repeat. A week item must also list today's weekday in Days. item builds one item's
 * JSON, and fireItem parses a config of the given items and returns the chosen item or null.
 */
package com.torrinia.tvchart11x5.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torrinia.tvchart11x5.app.BetApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class VideoConfigTest {

    private static String item(String url, int rangeMode, int repeat, String days, String begin, String end) {
        return "{\"Url\":\"" + url + "\",\"RangeMode\":" + rangeMode + ",\"Repeat\":" + repeat + ",\"Days\":\"" + days
                + "\",\"BeginDate\":\"" + begin + "\",\"EndDate\":\"" + end + "\"}";
    }

    private static VideoConfig.VideoItem fireItem(String... items) {
        VideoConfig config = (VideoConfig) VideoConfig.fromJson("{\"Items\":[" + String.join(",", items) + "]}", VideoConfig.class);
        return config.getFireItem();
    }

    @Test
    public void itemInForceIsTheFirstWithinItsDatesAndRepeat() {
        String past = item("http://h/past.mp4", VideoConfig.VideoItem.DateRange, 5, "", "2020-01-01 00:00:00", "2020-12-31 23:59:59");
        String current = item("http://h/now.mp4", VideoConfig.VideoItem.DateRange, 2, "", "2020-01-01 00:00:00", "2099-12-31 23:59:59");
        assertNull(fireItem(past));
        // The expired item is skipped and the next one is chosen; on its own, the expired item
        // gives null.
        assertEquals("http://h/now.mp4", fireItem(past, current).Url);

        // Counts are kept per URL: with Repeat 2, one recorded play still lets the item fire, and
        // two do not.
        BetApp.getInstance().videoPlayCounts.increment("http://h/now.mp4");
        assertEquals("http://h/now.mp4", fireItem(current).Url);
        BetApp.getInstance().videoPlayCounts.increment("http://h/now.mp4");
        assertNull(fireItem(current));
    }

    @Test
    public void weekItemNeedsTodayAmongItsDays() {
        // getValue is 1 for Monday through 7 for Sunday; removing today's digit from 1234567
        // leaves the other six days.
        String today = String.valueOf(LocalDate.now().getDayOfWeek().getValue());
        String otherDays = "1234567".replace(today, "");
        int week = VideoConfig.VideoItem.WeekRange;
        assertNull(fireItem(item("http://h/w.mp4", week, 1, otherDays, "2020-01-01 00:00:00", "2099-12-31 23:59:59")));
        assertEquals("http://h/w.mp4", fireItem(item("http://h/w.mp4", week, 1, today, "2020-01-01 00:00:00", "2099-12-31 23:59:59")).Url);
        // Every day is listed but the end date has passed, so the date range alone rules the item
        // out.
        assertNull(fireItem(item("http://h/w.mp4", week, 1, "1234567", "2020-01-01 00:00:00", "2020-12-31 23:59:59")));
    }
}
