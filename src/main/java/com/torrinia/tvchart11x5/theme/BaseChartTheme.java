/*
 * Builds the cell styles a chart draws with, from Android resources. applyResources stores the
 * Resources, calls the overridable loadColors to fill font sizes and colors, then sets up
 * baseStyle, the header styles and the ball styles in that order and registers them by string key
 * in DrawCellStyleRegistry. Most style state is static, so applying any theme instance rewrites
 * what every instance and the static getStyles and getAnalyseStyles see. Those two methods lazily
 * build and cache one style per chart column for each ChartSetting, while mergeSectionColumns and
 * mergeColumnRange collapse the column counts of merged sections.
 */
package com.torrinia.tvchart11x5.theme;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.v4.content.res.ResourcesCompat;
import android.util.TypedValue;

import com.torrinia.lotterychart.vo.ChartSection;
import com.torrinia.lotterychart.vo.ChartSetting;
import com.torrinia.lotterychart.widget.DrawCellStyle;
import com.torrinia.lotterychart.widget.DrawCellStyleRegistry;
import com.torrinia.tvchart11x5.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses change the palette only by overriding loadColors; the style-building steps in
 * applyResources stay shared.
 */
public class BaseChartTheme {
    /**
     * Static and public: loadColors resets it to gray, a subclass may then replace it, and
     * applyResources copies it into baseStyle.highlightColor.
     */
    @ColorInt
    public static int cellBorderColor = Color.GRAY;
    @ColorInt
    static int section1Background;
    @ColorInt
    static int section2Background;
    /**
     * Pixel sizes converted by loadColors from the dp value in each name; like every static int
     * here they stay zero until a theme has been applied.
     */
    static int fontSize16;
    static int fontSize14;
    static int fontSize12;
    static int fontSize18;
    static int fontSize20;
    static int fontSize22;
    static int fontSize24;
    static int fontSize26;
    static int fontSize30;
    static Typeface boldTypeface;
    @ColorInt
    static int blackTextColor = Color.BLACK;
    @ColorInt
    static int analyseTextColor = Color.BLACK;
    @ColorInt
    public static int darkRed = Color.RED;
    /**
     * Shared template most other styles are copied from; applyResources mutates this one object in
     * place rather than replacing it.
     */
    static DrawCellStyle baseStyle = new DrawCellStyle();
    /**
     * Slots 0 to 13 are filled by initBallStyles, and registerStyles exposes only some of them by
     * key.
     */
    static DrawCellStyle[] ballStyles = new DrawCellStyle[15];
    /**
     * Separate caches for getStyles and getAnalyseStyles, so the two never share arrays. Lookup
     * relies on ChartSetting's equals and hashCode, and nothing in this class removes entries, so
     * a cached array keeps the darkRed that was current when it was built.
     */
    static Map<ChartSetting, DrawCellStyle[]> settingStyleCache = new HashMap<>();
    static Map<ChartSetting, DrawCellStyle[]> analyseStyleCache = new HashMap<>();
    /**
     * initHeaderStyles fills indexes 0 to 3.
     */
    static DrawCellStyle[] headerStyles = new DrawCellStyle[5];
    /**
     * Per-instance values, unlike the static ones above; loadColors sets them and subclasses
     * overwrite them after calling super.
     */
    protected int headerBackground;
    protected int headerTextColor;
    protected int headerBorderColor;
    protected int buttonDrawable;
    protected int buttonTextColor;
    @ColorInt
    protected int c2s3TextColor;
    @ColorInt
    protected int qszTextColor;
    @ColorInt
    protected int allTextColor;
    @ColorInt
    protected int ballTextColor;
    @ColorInt
    protected int defaultTextColor;
    @ColorInt
    protected int activityChartBackground;
    private int headerTextSize;
    private int headerSmallTextSize;
    private int cellTextSize;
    protected Resources resources;

    /**
     * Needs resources to be set first, which applyResources does. Each size is applyDimension in
     * dp, scaled by screen density and truncated to int: at density 1.5, 20dp gives 30 px and 14dp
     * gives 21. It writes both static fields shared by every theme and this instance's fields, and
     * subclasses assign theirs after super so their values win.
     */
    protected void loadColors() {
        fontSize30 = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, resources.getDisplayMetrics()));
        fontSize26 = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, resources.getDisplayMetrics()));
        fontSize24 = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, resources.getDisplayMetrics()));
        fontSize22 = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, resources.getDisplayMetrics()));
        fontSize20 = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, resources.getDisplayMetrics()));
        fontSize18 = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, resources.getDisplayMetrics()));
        fontSize16 = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, resources.getDisplayMetrics()));
        fontSize14 = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, resources.getDisplayMetrics()));
        fontSize12 = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, resources.getDisplayMetrics()));
        headerTextSize = fontSize16;
        headerSmallTextSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, resources.getDisplayMetrics()));
        // Resetting here means a base theme applied after a subclass theme gets gray again instead
        // of the subclass color left in this static field.
        cellBorderColor = Color.GRAY;
        darkRed = ResourcesCompat.getColor(resources, R.color.dark_red, null);
        cellTextSize = fontSize20;
        section1Background = ResourcesCompat.getColor(resources, R.color.chart1_section1_bg, null);
        section2Background = ResourcesCompat.getColor(resources, R.color.chart1_section2_bg, null);
        defaultTextColor = resources.getColor(R.color.chart_def_tc);
        boldTypeface = Typeface.createFromAsset(resources.getAssets(), "bold.ttf");
        headerBackground = resources.getColor(R.color.chart_title_bg);
        headerTextColor = resources.getColor(R.color.activity_chart_text);
        // Takes the gray just set, because a subclass assigns cellBorderColor only after this line
        // runs; subclasses set headerBorderColor themselves.
        headerBorderColor = cellBorderColor;
        activityChartBackground = resources.getColor(R.color.activity_chart_bg);
        buttonDrawable = R.drawable.button_chart;
        buttonTextColor = Color.WHITE;
        qszTextColor = Color.RED;
        allTextColor = Color.GRAY;
        ballTextColor = Color.WHITE;
        c2s3TextColor = resources.getColor(R.color.chart5_section6_btc);
    }

    /**
     * Order matters: colors and sizes must be loaded before any style reads them, and the header
     * and ball styles must be built before registerStyles puts them in the registry, or null or
     * stale entries from an earlier theme would be registered.
     */
    public void applyResources(Resources resources) {
        this.resources = resources;
        loadColors();
        baseStyle.padding.set(0, 0, 1, 0);
        baseStyle.textSize = fontSize20;
        // Picks up a subclass's border color because loadColors has already run.
        baseStyle.highlightColor = cellBorderColor;
        baseStyle.lineWidth = 1;
        baseStyle.textColor = Color.DKGRAY;

        initHeaderStyles();
        initBallStyles();
        registerStyles();
    }

    /**
     * Makes variants of baseStyle with DrawCellStyle.copyWith and stores each under a string key,
     * then also registers the very objects held in headerStyles and ballStyles rather than copies
     * of them.
     */
    void registerStyles() {
        DrawCellStyle issueStyle = DrawCellStyle.copyWith(baseStyle, section1Background, blackTextColor, fontSize20);
        DrawCellStyleRegistry.put("issuestyle", issueStyle);

        DrawCellStyle issueSmallStyle = DrawCellStyle.copyWith(baseStyle, section1Background, blackTextColor, fontSize16);
        DrawCellStyleRegistry.put("issuestyle_small", issueSmallStyle);

        DrawCellStyle analyseStyle = DrawCellStyle.copyWith(baseStyle, section1Background, analyseTextColor, fontSize20);
        DrawCellStyleRegistry.put("analysestyle", analyseStyle);

        DrawCellStyle analyseSmallStyle = DrawCellStyle.copyWith(baseStyle, section1Background, analyseTextColor, fontSize18);
        DrawCellStyleRegistry.put("analysestyle_small", analyseSmallStyle);
        DrawCellStyle chart1AnalyseStyle1 = DrawCellStyle.copyWith(baseStyle, section1Background, Color.RED, fontSize24);
        chart1AnalyseStyle1.fillColor = resources.getColor(R.color.chart1_section1_bg);
        DrawCellStyleRegistry.put("chart1_s1", chart1AnalyseStyle1);
        DrawCellStyle chart1AnalyseStyle2 = DrawCellStyle.copyWith(baseStyle, section1Background, allTextColor, fontSize24);
        chart1AnalyseStyle2.fillColor = resources.getColor(R.color.chart1_section1_bg);
        DrawCellStyleRegistry.put("chart1_s4", chart1AnalyseStyle2);
        DrawCellStyle chart1AnalyseStyle3 = DrawCellStyle.copyWith(baseStyle, section2Background, resources.getColor(R.color.chart5_section1_tc), fontSize16);

        DrawCellStyleRegistry.put("chart1_s2", chart1AnalyseStyle3);
        DrawCellStyle chart1AnalyseStyle4 = DrawCellStyle.copyWith(baseStyle, section2Background, analyseTextColor, fontSize16);

        DrawCellStyleRegistry.put("chart1_s3", chart1AnalyseStyle4);
        // All three entries hold defaultTextColor, so which index a style reads makes no
        // difference, and a subclass's defaultTextColor reaches every style built from this array.
        int[] chart2Color = new int[]{defaultTextColor,
                defaultTextColor,
                defaultTextColor};
        DrawCellStyle chart2Style1 = DrawCellStyle.copyWith(baseStyle, section2Background, chart2Color[0], cellTextSize);
        DrawCellStyleRegistry.put("chart2_s2", chart2Style1);
        DrawCellStyle chart2Style2 = DrawCellStyle.copyWith(baseStyle, section2Background, chart2Color[1], cellTextSize);
        DrawCellStyleRegistry.put("chart2_s3", chart2Style2);
        DrawCellStyle chart2Style3 = DrawCellStyle.copyWith(baseStyle, section2Background, chart2Color[2], cellTextSize);
        DrawCellStyleRegistry.put("chart2_s4", chart2Style3);
        DrawCellStyle chart2Style4 = DrawCellStyle.copyWith(baseStyle, section1Background, qszTextColor, fontSize24);

        DrawCellStyleRegistry.put("chart2_s5", chart2Style4);

        DrawCellStyle chart2Style5 = DrawCellStyle.copyWith(baseStyle, section1Background, Color.DKGRAY, fontSize24);
        DrawCellStyleRegistry.put("chart2_s7", chart2Style5);

        DrawCellStyle chart2Style6 = DrawCellStyle.copyWith(baseStyle, section2Background, section2Background, fontSize14);
        DrawCellStyleRegistry.put("chart2_s6", chart2Style6);
        DrawCellStyle chart4Style1 = DrawCellStyle.copyWith(baseStyle, section2Background, section2Background, fontSize16);

        DrawCellStyleRegistry.put("chart4_s2", chart4Style1);
        DrawCellStyle chart4Style2 = DrawCellStyle.copyWith(baseStyle, section1Background, chart2Color[0], cellTextSize);
        DrawCellStyleRegistry.put("chart4_s3", chart4Style2);
        DrawCellStyle chart4Style3 = DrawCellStyle.copyWith(baseStyle, section2Background, analyseTextColor, fontSize20);
        DrawCellStyleRegistry.put("chart4_s4", chart4Style3);
        DrawCellStyle chart4Style4 = DrawCellStyle.copyWith(baseStyle, section1Background, chart2Color[2], cellTextSize);
        DrawCellStyleRegistry.put("chart4_s5", chart4Style4);
        DrawCellStyle chart4Style5 = DrawCellStyle.copyWith(baseStyle, section2Background, analyseTextColor, fontSize12);
        DrawCellStyleRegistry.put("chart4_s6", chart4Style5);
        DrawCellStyle chart4Style6 = DrawCellStyle.copyWith(baseStyle, section2Background, section2Background, fontSize12);
        DrawCellStyleRegistry.put("chart4_s7", chart4Style6);

        // Only the first four header slots are built, by initHeaderStyles.
        DrawCellStyleRegistry.put("header0", headerStyles[0]);
        DrawCellStyleRegistry.put("header1", headerStyles[1]);
        DrawCellStyleRegistry.put("header2", headerStyles[2]);
        DrawCellStyleRegistry.put("header3", headerStyles[3]);

        // Keys map to ball slots out of order, e.g. ball_c4_s2 uses slot 9 and ball_c4_s1 uses
        // slot 13; slots 2 to 6 get no key here.
        DrawCellStyleRegistry.put("ballstyle0", ballStyles[0]);
        DrawCellStyleRegistry.put("ballstyle1", ballStyles[1]);
        DrawCellStyleRegistry.put("ballstyle7", ballStyles[7]);
        DrawCellStyleRegistry.put("q3zhi_pos1", ballStyles[8]);
        DrawCellStyleRegistry.put("ball_c2s1", ballStyles[10]);
        DrawCellStyleRegistry.put("issue_start", ballStyles[11]);
        DrawCellStyleRegistry.put("ball_c2_s6", ballStyles[12]);
        DrawCellStyleRegistry.put("ball_c4_s1", ballStyles[13]);
        DrawCellStyleRegistry.put("ball_c4_s2", ballStyles[9]);

    }

    /**
     * Builds the array on the first request for a setting and returns the cached one afterwards,
     * so every caller shares, and can change, one array per setting.
     */
    public static DrawCellStyle[] getStyles(ChartSetting setting) {
        DrawCellStyle[] styles = settingStyleCache.get(setting);
        if (styles == null) {
            styles = buildStyles(setting);
            settingStyleCache.put(setting, styles);
        }
        return styles;
    }

    /**
     * Works like getStyles but with its own cache, so analyse arrays are separate copies built
     * from the same sections.
     */
    public static DrawCellStyle[] getAnalyseStyles(ChartSetting setting) {
        DrawCellStyle[] styles = analyseStyleCache.get(setting);
        if (styles == null) {
            styles = buildStyles(setting);
            analyseStyleCache.put(setting, styles);
        }
        return styles;
    }

    /**
     * Adds one copy of each section's cell style per ColumnIndexs entry, then gives the style at
     * the section's last column index a width-2 line in darkRed, marking where the section ends.
     * Column indexes must be global positions matching list order: with sections {0,1,2} and
     * {3,4}, list positions 2 and 4 get the thick line. An empty ColumnIndexs, or a last index
     * beyond the styles added so far, throws.
     */
    private static DrawCellStyle[] buildStyles(ChartSetting setting) {
        List<DrawCellStyle> list = new ArrayList<>();
        for (ChartSection section : setting.Sections) {
            for (int columnIndex : section.ColumnIndexs) {
                list.add(section.getCellStyle().copy());
            }
            list.get(section.ColumnIndexs[section.ColumnIndexs.length - 1]).lineWidth = 2;
            list.get(section.ColumnIndexs[section.ColumnIndexs.length - 1]).highlightColor = darkRed;
        }
        DrawCellStyle[] styles = new DrawCellStyle[list.size()];
        for (int i = 0; i < list.size(); i++) {
            styles[i] = list.get(i);
        }
        return styles;
    }

    public int getActivityChartBackground() {
        return activityChartBackground;
    }

    /**
     * Returns a drawable resource id, not a color.
     */
    public int getButtonDrawable() {
        return buttonDrawable;
    }

    @ColorInt
    public int getButtonTextColor() {
        return buttonTextColor;
    }

    /**
     * Builds slots by copying earlier ones, so order matters: 1 to 5 copy 0 and change only the
     * border color, 8 copies 6, 10 copies 8, 9 copies 10, 12 copies 7 and 13 copies 12. Returns
     * the static array itself, not a copy.
     */
    public DrawCellStyle[] initBallStyles() {
        ballStyles[0] = baseStyle.copy();

        ballStyles[0].typeface = boldTypeface;
        ballStyles[0].textSize = fontSize30;
        ballStyles[0].borderColor = resources.getColor(R.color.ball_blue);
        ballStyles[0].textColor = ballTextColor;
        ballStyles[0].fillColor = resources.getColor(R.color.chart1_section2_bg);
        ballStyles[0].bold = true;

        ballStyles[1] = ballStyles[0].copy();
        ballStyles[1].borderColor = resources.getColor(R.color.ball_red);

        ballStyles[2] = ballStyles[0].copy();
        ballStyles[2].borderColor = resources.getColor(R.color.ball_link1);

        ballStyles[3] = ballStyles[0].copy();
        ballStyles[3].borderColor = resources.getColor(R.color.ball_link2);

        ballStyles[4] = ballStyles[0].copy();
        ballStyles[4].borderColor = resources.getColor(R.color.ball_link3);

        ballStyles[5] = ballStyles[0].copy();
        ballStyles[5].borderColor = resources.getColor(R.color.ball_ji5);

        ballStyles[6] = getBaseStyle().copy();
        ballStyles[6].textColor = qszTextColor;
        ballStyles[6].fillColor = resources.getColor(R.color.chart1_section2_bg);
        ballStyles[6].bold = true;

        ballStyles[7] = getBaseStyle().copy();
        ballStyles[7].textSize = fontSize14;
        ballStyles[7].fillColor = resources.getColor(R.color.chart1_section2_bg);
        ballStyles[7].bold = true;
        ballStyles[7].textColor = Color.DKGRAY;

        ballStyles[8] = ballStyles[6].copy();
        ballStyles[8].textSize = fontSize20;
        ballStyles[8].textColor = resources.getColor(R.color.chart3_section1_q3tc);
        ballStyles[8].textColor = resources.getColor(R.color.link_3);
        ballStyles[8].fillColor = section1Background;

        ballStyles[10] = ballStyles[8].copy();
        ballStyles[10].typeface = boldTypeface;
        ballStyles[10].textColor = c2s3TextColor;
        ballStyles[10].fillColor = section2Background;

        // Built after slot 10 because it starts from that copy, keeping its bold typeface and c2s3
        // text color.
        ballStyles[9] = ballStyles[10].copy();
        ballStyles[9].textSize = fontSize20;
        ballStyles[9].fillColor = section1Background;

        ballStyles[11] = getBaseStyle().copy();
        ballStyles[11].textColor = ballTextColor;
        ballStyles[11].fillColor = resources.getColor(R.color.ball_red);
        ballStyles[11].bold = true;

        ballStyles[12] = ballStyles[7].copy();
        ballStyles[12].typeface = boldTypeface;
        ballStyles[12].textSize = fontSize26;
        ballStyles[12].textColor = Color.BLACK;
        ballStyles[12].fillColor = section2Background;

        ballStyles[13] = ballStyles[12].copy();
        ballStyles[13].textSize = fontSize22;
        ballStyles[13].textColor = Color.RED;
        ballStyles[13].fillColor = section2Background;
        return ballStyles;
    }

    /**
     * Returns the shared static template itself, so changes made through it affect every style
     * copied from it afterwards.
     */
    public DrawCellStyle getBaseStyle() {
        return baseStyle;
    }

    /**
     * Slot 0 is the full header look; slots 1 and 3 differ only in the smaller text size, and slot
     * 2 is an unchanged copy. The header sizes come from loadColors, so this must run after it.
     */
    protected void initHeaderStyles() {
        headerStyles[0] = getBaseStyle().copy();
        headerStyles[0].fillColor = headerBackground;
        headerStyles[0].textColor = headerTextColor;
        headerStyles[0].padding.set(0, 0, 1, 0);
        headerStyles[0].textSize = headerTextSize;
        headerStyles[0].highlightColor = headerBorderColor;
        headerStyles[0].lineWidth = 1;
        headerStyles[0].underline = false;
        headerStyles[1] = headerStyles[0].copy();
        headerStyles[1].textSize = headerSmallTextSize;
        headerStyles[2] = headerStyles[0].copy();
        headerStyles[3] = headerStyles[0].copy();
        headerStyles[3].textSize = headerSmallTextSize;
    }

    /**
     * Walks sections from last to first so that collapsing a later range never shifts the indexes
     * of earlier sections still to be merged. Only sections with Merge set and more than one
     * column collapse: counts {1,2,3,4,5} with a merged section {1,2,3} give {1,9,5}. If a range
     * does not fit, mergeColumnRange returns null and each later step passes that null on. The
     * caller's array is only read.
     */
    public static int[] mergeSectionColumns(ChartSetting setting, int[] totalColumns) {
        for (int i = setting.Sections.size() - 1; i > -1; i--) {
            ChartSection section = setting.Sections.get(i);
            totalColumns = section.Merge && section.ColumnIndexs.length > 1 ? mergeColumnRange(totalColumns, section.ColumnIndexs[0], section.ColumnIndexs[section.ColumnIndexs.length - 1]) : totalColumns;
        }
        return totalColumns;
    }

    // Non-numeric labels are reduced to their second character.
    public static String[] extractLabelChars(int start, String[] labels) {
        String[] newLabels = new String[labels.length];
        for (int i = 0; i < labels.length; i++) {
            // Labels that Integer.parseInt accepts, such as "07" or "-3", stay whole, and any
            // other label, e.g. "a7b", becomes "7". A null label or a non-numeric label shorter
            // than two characters throws inside the catch block, and that exception is not caught.
            try {
                Integer.parseInt(labels[i]);
                newLabels[i] = labels[i];
            } catch (Exception e) {
                newLabels[i] = labels[i].substring(1, 2);
            }
        }
        return newLabels;
    }

    // Collapses the entries fromIndex..toIndex into one entry holding their sum.
    public static int[] mergeColumnRange(int[] source, int fromIndex, int toIndex) {
        int[] merged = null;
        // Returns null when source is null or toIndex is past its end. The result shrinks by
        // toIndex-fromIndex: source {1,2,3,4,5} with fromIndex 1 and toIndex 3 gives length 3,
        // entry 0 copied, entry 1 = 2+3+4 = 9, and source[4] landing at 1+4-3 = 2, giving {1,9,5}.
        // fromIndex must be non-negative and not above toIndex.
        if (source != null && source.length > toIndex) {
            merged = new int[source.length - (toIndex - fromIndex)];
            for (int i = 0; i < fromIndex; i++) {
                merged[i] = source[i];
            }
            for (int i = fromIndex; i <= toIndex; i++) {
                // Java zero-initialises merged, so the sum starts at 0.
                merged[fromIndex] += source[i];
            }
            for (int i = toIndex + 1; i < source.length; i++) {
                // Shifts each entry after the range left by toIndex-fromIndex.
                merged[fromIndex + i - toIndex] = source[i];
            }
        }
        return merged;
    }
}
