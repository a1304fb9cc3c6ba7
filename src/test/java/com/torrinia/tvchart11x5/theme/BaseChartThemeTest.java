/*
 * Selects the default theme and checks that five named cell styles in DrawCellStyleRegistry use
 * the colour resource chart_def_tc as their text colour.
 */
package com.torrinia.tvchart11x5.theme;

import static org.junit.Assert.assertEquals;

import android.support.v4.content.ContextCompat;

import com.torrinia.lotterychart.widget.DrawCellStyleRegistry;
import com.torrinia.tvchart11x5.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseChartThemeTest {

    @Test
    public void registeredStylesDrawInTheThemesTextColour() {
        ThemeManager.selectTheme("default");
        int textColor = ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.chart_def_tc);
        for (String name : new String[]{"chart2_s2", "chart2_s3", "chart2_s4", "chart4_s3", "chart4_s5"}) {
            // The style name is the assertion message, so a failure names the style that broke.
            assertEquals(name, textColor, DrawCellStyleRegistry.get(name).textColor);
        }
    }
}
