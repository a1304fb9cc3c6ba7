/*
 * Builds SectionChartTable rows from a JSON chart setting and four issues, then checks each row's
 * text cell by cell and the points the drawing section collects. The second test builds twice, so
 * that a rebuild starts over instead of treating the earlier build's draw as the previous one.
 */
package com.torrinia.lotterychart.chart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.torrinia.lotterychart.vo.ChartSetting;
import com.torrinia.lotterychart.vo.IssueVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SectionChartTableTest {
    // Columns 0-1 formulas (issue, big:small), 2 the first code, 3-13 misses of the first code 1..11.
    private static final String JSON = "{ChartID:0,MinCode:1,MaxCode:11,Sections:["
            + "{Mode:2,ColumnIndexs:[0,1],CalcKeys:[issue,daxiao]},"
            + "{Mode:0,ColumnIndexs:[2],CalcKeys:['1'],NOIndex:[0]},"
            + "{Mode:1,ColumnIndexs:[3,4,5,6,7,8,9,10,11,12,13],NOIndex:[0],DrawLine:true,"
            + "CalcKeys:['1','2','3','4','5','6','7','8','9','10','11']}]}";

    @Test
    public void buildsOneRowPerIssue() {
        ChartSetting setting = (ChartSetting) ChartSetting.fromJson(JSON, ChartSetting.class);
        SectionChartTable table = new SectionChartTable();
        table.setSetting(setting);
        table.buildRows(Arrays.asList(
                new IssueVO(20100, "2024001", "01,02,03,04,05"),
                new IssueVO(20100, "2024002", "06,07,08,09,10"),
                new IssueVO(20100, "2024003", "01,11,06,07,02"),
                new IssueVO(20100, "2024004", null)));

        List<String[]> rows = table.getRows();
        // Codes 06 and above count as big, so 01-05 gives 0:5, 06-10 gives 5:0 and 01,11,06,07,02
        // gives 3:2; the hit code's miss cell is marked with @ and its number.
        assertArrayEquals(new String[]{"01", "0:5", "1",
                "@1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1"}, rows.get(0));
        // First code 6 marks column 8 as @6, code 1 restarts at 1 after its hit, and codes not yet
        // hit climb to 2.
        assertArrayEquals(new String[]{"02", "5:0", "6",
                "1", "2", "2", "2", "2", "@6", "2", "2", "2", "2", "2"}, rows.get(1));
        assertArrayEquals(new String[]{"03", "3:2", "1",
                "@1", "3", "3", "3", "3", "1", "3", "3", "3", "3", "3"}, rows.get(2));
        assertEquals("04", rows.get(3)[0]);
        // One point per drawn issue: hit offsets 0, 5 and 0 within the section, and nothing for
        // the fourth issue, which has no draw.
        assertEquals(Arrays.asList(0, 5, 0), setting.Sections.get(2).Points);
    }

    @Test
    public void rebuiltFirstRowHasNoPreviousDraw() {
        ChartSetting setting = (ChartSetting) ChartSetting.fromJson("{ChartID:0,MinCode:1,MaxCode:11,"
                + "Sections:[{Mode:2,ColumnIndexs:[0,1],CalcKeys:[issue,chonghao]}]}", ChartSetting.class);
        SectionChartTable table = new SectionChartTable();
        table.setSetting(setting);
        table.buildRows(Arrays.asList(new IssueVO(20100, "2024001", "01,02,03")));
        table.buildRows(Arrays.asList(new IssueVO(20100, "2024002", "01,02,03,04,05")));
        // Only the second build's issue remains, and with no earlier draw its second formula cell
        // is a single space.
        assertArrayEquals(new String[]{"02", " "}, table.getRows().get(0));
    }
}
