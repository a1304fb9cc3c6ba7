/*
 * Purple palette for the chart: it keeps every font size, section background, darkRed and style
 * layout from the base theme and replaces only the header, button, background, text and border
 * colors and the button drawable.
 */
package com.torrinia.tvchart11x5.theme;

import android.support.v4.content.res.ResourcesCompat;

import com.torrinia.tvchart11x5.R;

public class PurpleChartTheme extends BaseChartTheme {
    /**
     * Calls super first so the base values load and these assignments win. All are set before
     * applyResources builds styles, so baseStyle's highlight takes the purple cellBorderColor and
     * the defaultTextColor-based registry styles use the purple text color.
     */
    @Override
    protected void loadColors() {
        super.loadColors();
        headerBackground = ResourcesCompat.getColor(resources, R.color.purple_head_bg, null);
        headerTextColor = ResourcesCompat.getColor(resources, R.color.purple_head_tc, null);
        headerBorderColor = ResourcesCompat.getColor(resources, R.color.purple_head_bc, null);
        activityChartBackground = ResourcesCompat.getColor(resources, R.color.purple_activity_chart_bg, null);
        buttonDrawable = R.drawable.button_purple;
        buttonTextColor = ResourcesCompat.getColor(resources, R.color.purple_button_tc, null);
        defaultTextColor = ResourcesCompat.getColor(resources, R.color.purple_def_tc, null);
        cellBorderColor = ResourcesCompat.getColor(resources, R.color.purple_cell_border, null);
        qszTextColor = ResourcesCompat.getColor(resources, R.color.purple_qsz_tc, null);
        allTextColor = ResourcesCompat.getColor(resources, R.color.purple_all_tc, null);
        ballTextColor = ResourcesCompat.getColor(resources, R.color.purple_ball_tc, null);
        c2s3TextColor = ResourcesCompat.getColor(resources, R.color.purple_c2_s3_tc, null);
    }
}
