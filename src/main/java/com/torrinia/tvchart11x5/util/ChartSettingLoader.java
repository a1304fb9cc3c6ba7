/*
 * Loads a chart's settings from a JSON asset chosen by chart number, parses them into a
 * ChartSetting, and stamps the number on it. setAppContext must be called first, because the asset
 * is read through that context.
 */
package com.torrinia.tvchart11x5.util;

import android.content.Context;

import com.torrinia.lotterychart.vo.ChartSetting;
import com.torrinia.ltrs.appframework.util.AssetUtils;

public class ChartSettingLoader {
    public static final String[] chartFileNames = {"zhhfx", "q3zhi", "q3zu", "q3zhh"};
    private static Context appContext;

    public static void setAppContext(Context appContext) {
        ChartSettingLoader.appContext = appContext;
    }

    public static ChartSetting loadChartSetting(int chartId) {
        // chartId indexes chartFileNames, so only 0 to 3 are valid. For example, 1 reads
        // gs_11x5/q3zhi.json, while 4 throws ArrayIndexOutOfBoundsException.
        String fileName = "gs_11x5/" + chartFileNames[chartId] + ".json";
        String jsonContent = AssetUtils.readText(appContext, fileName, "UTF-8");
        ChartSetting chartSetting = (ChartSetting) ChartSetting.fromJson(jsonContent, ChartSetting.class);
        chartSetting.ChartID = chartId;
        return chartSetting;
    }
}
