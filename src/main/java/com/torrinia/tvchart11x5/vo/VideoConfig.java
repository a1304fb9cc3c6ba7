/*
 * Holds video entries and picks the one to play now by combining a play-count limit with a weekday
 * window or a plain time window. fromJson runs initValues on every entry to turn the text bounds
 * into Dates. The window checks dereference those Dates, so entries must pass through initValues
 * before fire or getFireItem.
 */
package com.torrinia.tvchart11x5.vo;

import com.torrinia.ltrs.appframework.utils.DateUtils;
import com.torrinia.ltrs.appframework.vo.BaseVO;
import com.torrinia.tvchart11x5.app.BetApp;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class VideoConfig extends BaseVO {

    public List<VideoItem> Items;

    /**
     * The cast throws ClassCastException unless type describes VideoConfig, and the fire result
     * inside the loop is discarded.
     */
    public static BaseVO fromJson(String json, Type type ) {
        VideoConfig vc = (VideoConfig)fromJson( json, type, "yyyy-MM-dd'T'HH:mm:ss");
        if( vc != null && vc.Items != null ) {
            for( VideoItem vi : vc.Items ) {
               vi.initValues();
               vi.fire();
            }
        }
        return vc;
    }

    /**
     * Returns the first passing item in list order, or null when there is none.
     */
    public VideoItem getFireItem() {
        if( Items != null && Items.size() != 0 ) {
            for( VideoItem vi : Items ) {
                if( vi.fire() )
                    return vi;
            }
        }
        return null;
    }

    public static class VideoItem extends BaseVO {
        public String Url;

        public int RangeMode = DateRange;
        public static final int WeekRange = 0;
        public static final int DateRange = 1;
        public int Repeat;

        public String Days; //1~7， 1是星期一，7是星期天
        public String BeginDate;
        public String EndDate;
        public Date BDate;
        public Date EDate;

        public TextItem Header;
        public TextItem Footer;

        /**
         * WeekRange needs both a listed weekday and the time window, and DateRange needs only the
         * window. Any other mode returns the isUnderLimit result unchanged.
         */
        public boolean fire() {
            boolean isFireIt = BetApp.getInstance().videoPlayCounts.isUnderLimit( Url , Repeat );
            if( RangeMode == WeekRange && isFireIt ) {
                isFireIt &= fireWeekDay();
                if( isFireIt ) {
                    isFireIt &= fireDateRange();
                }
            } else if( RangeMode == DateRange && isFireIt ) {
                isFireIt &= fireDateRange();
            }

            return isFireIt;
        }

        /**
         * Calendar numbers Sunday 1 to Saturday 7, so subtracting one and mapping 0 to 7 gives
         * Monday 1 to Sunday 7. On a Wednesday weekday is 3 and Days "135" matches, because the
         * check is a substring search.
         */
        public boolean fireWeekDay(){
            Calendar c = GregorianCalendar.getInstance();
            c.setTime(new Date());
            int weekday = c.get(Calendar.DAY_OF_WEEK)-1;
            if( weekday == 0 ) weekday = 7;
            return Days.indexOf( String.valueOf(weekday) ) > -1;
        }

        /**
         * Both bounds are exclusive, so the exact begin or end instant does not fire.
         */
        public boolean fireDateRange(){
            long time = System.currentTimeMillis();
            return time > BDate.getTime() && time < EDate.getTime();
        }

        /**
         * A '-' in BeginDate marks a full date-time. Otherwise both values are times of day, so
         * "08:00:00" gets today's date in front. Only BeginDate is tested, so EndDate must use the
         * same form.
         */
        public void initValues() {
            if( BeginDate.indexOf("-") > -1 ) {
                BDate = DateUtils.parseDate(BeginDate, "yy-MM-dd HH:mm:ss" );
                EDate = DateUtils.parseDate(EndDate, "yy-MM-dd HH:mm:ss" );
            } else {
                // only a time of day is given, so prefix today's date
                String today = DateUtils.getTodayString() + " ";
                BDate = DateUtils.parseDate(today + BeginDate, "yy-MM-dd HH:mm:ss" );
                EDate = DateUtils.parseDate(today + EndDate, "yy-MM-dd HH:mm:ss" );
            }
            // When either parse yields null, both bounds become the same instant, and since
            // fireDateRange needs begin < now < end, that item never fires.
            if( BDate == null || EDate == null ) {
                BDate = new Date();
                EDate = new Date();
            }
        }
    }
}
