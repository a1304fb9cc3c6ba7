/*
 * Binds each drawn issue of a lottery trend chart to one row of a list. The constructor creates
 * the chart table class named in the setting by reflection and hands it the setting and sections;
 * doCalc then loads the header and issues into it. getView takes the table's row strings for a
 * position, and the holder writes them into a DrawChartView grid. For each section, the holder
 * sets line points that link the drawn column of the previous, current and next rows. In ball
 * sections it turns cells holding "0" into styled number balls, and it highlights the longest run
 * of consecutive drawn numbers when that run has three or more.
 */
package com.torrinia.tvchart11x5.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrinia.lottery.chart.ChartSetting;
import com.torrinia.lottery.vo.IssueVO;
import com.torrinia.lotteryinstance.CommonConst;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.activity.TVPrizeChartActivity;
import com.torrinia.tvchart11x5.app.ClientService;
import com.torrinia.tvchart11x5.utils.GridCellHelper;
import com.torrinia.tvchart11x5.utils.SkinManager;
import com.torrinia.tvchart11x5.vo.TableSection;
import com.torrinia.tvchart11x5.widget.CompositeTable;
import com.torrinia.tvchart11x5.widget.DrawChartView;
import com.torrinia.tvchart11x5.widget.DrawGridCell;
import com.torrinia.tvchart11x5.widget.DrawGridCellStyle;
import com.torrinia.tvchart11x5.widget.TVChartSetting;

import java.util.ArrayList;
import java.util.Arrays;

public class TVComboChartAdapter2 extends BaseAdapter {

    protected CompositeTable mChartTable;
    private ArrayList<IssueVO> mIssueList;
    private Context mContext;
    private TVChartSetting mChartSetting;
    /**
     * Skin ball styles, indexed as a base offset per chart type plus the cell's position in its
     * section: type 2 uses 0, type 0 uses 3, type 4 uses 6 below column 20 and 9 otherwise, type 1
     * uses 9, a highlighted run adds 12 instead of 9, and type 3 uses 15.
     */
    private DrawGridCellStyle[] mBallStyles = SkinManager.getSkin().getBallStyles();

    public TVComboChartAdapter2(Context context, TVChartSetting cs, ArrayList<IssueVO> issuelist) {
        mContext = context;
        mChartSetting = cs;
        try {
            // The class must have a public no-argument constructor, and the table needs the
            // setting and sections before doCalc fills it.
            mChartTable = (CompositeTable) Class.forName(cs.ClassName).newInstance();
            mChartTable.setChartSetting(mChartSetting);
            mChartTable.setTableSections(mChartSetting.Sections);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        mIssueList = issuelist;
        // doCalc runs inside this constructor, so a subclass override executes before the subclass
        // constructor body.
        doCalc(cs);
    }

    /**
     * Returns the grid column indices of the previous, current and next points of a section, with
     * -1 at either end, reusing pts when given; it returns null when the position has no point.
     */
    static int[] getLinePoints(int position, TableSection section, int[] pts) {
        if (position < section.Points.size() && section.Points.get(position) != null) {
            if (pts == null) {
                pts = new int[]{-1, -1, -1};
            }
            try {
                if (position == 0) {
                    pts[0] = -1;
                    pts[1] = section.Columns[section.Points.get(position)];
                    pts[2] = section.Columns[section.Points.get(position + 1)];
                } else if (position == section.Points.size() - 1) {
                    pts[0] = section.Columns[section.Points.get(position - 1)];
                    pts[1] = section.Columns[section.Points.get(position)];
                    pts[2] = -1;
                } else {
                    pts[0] = section.Columns[section.Points.get(position - 1)];
                    pts[1] = section.Columns[section.Points.get(position)];
                    pts[2] = section.Columns[section.Points.get(position + 1)];
                }
            } catch (Exception e) {
                Log.e("getLinePoints", e.toString());
            }

            return pts;
        }
        return null;
    }

    /**
     * Returns the longest run of consecutive ascending values; the array must be sorted and
     * non-empty. On ties the later run wins because of >=, so [1,2,3,5,6,7,9] gives [5,6,7].
     */
    public static Integer[] getMaxContinuousNumber(int[] array) {
        ArrayList<Integer> maxArrays = new ArrayList<>();
        ArrayList<Integer> nowArrays = new ArrayList<>();
        // Starting one below the first value makes the first element continue the run instead of
        // clearing it.
        int max = array[0] - 1;
        for (int i = 0; i < array.length; i++) {
            if (array[i] != max + 1)
                nowArrays.clear();
            nowArrays.add(array[i]);
            max = array[i];
            if (nowArrays.size() >= maxArrays.size())
                maxArrays = (ArrayList<Integer>) nowArrays.clone();
        }
        return maxArrays.toArray(new Integer[0]);
    }

    Integer[] getSpecCode(int position) {
        IssueVO iss = (IssueVO) mIssueList.get(position);
        if (iss.PrizeResult == null)
            return null;
        // Sorting a cloned copy leaves the issue's own code order untouched, and a sorted result
        // is what binarySearch in updateBalls1 requires.
        int[] ncodes = (int[]) iss.getIntCode().clone();
        Arrays.sort(ncodes);
        Integer[] links = getMaxContinuousNumber(ncodes);
        return links;
    }

    protected void doCalc(ChartSetting cs) {
        mChartTable.setHeader(cs.Header);
        mChartTable.setPrizeNO(mIssueList);
    }

    @Override
    public int getCount() {
        return mIssueList.size();
    }

    @Override
    public Object getItem(int position) {
        return mIssueList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder vh;
        if (convertView == null) {
            vh = new ItemViewHolder(mContext, R.layout.item_drawchart);
            vh.dv_Chart.setCellBackground(GridCellHelper.getChartBalls());
            int h = ClientService.ItemHeight;
            vh.dv_Chart.initGrid(mChartSetting.Widths.length, 1, 60, h);
            vh.dv_Chart.setCellStyle(mChartSetting.RowStyles);
            vh.dv_Chart.setColumnWidths(mChartSetting.Widths);
            vh.dv_Chart.setUseTextColor(true);
            // The click handler casts the context, so the adapter must be created by a
            // TVPrizeChartActivity.
            vh.dv_Chart.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((TVPrizeChartActivity) mContext).showMenu();
                }
            });
        } else {
            vh = (ItemViewHolder) convertView.getTag();
            // Row styles are reapplied on every reuse, before updateViews assigns per-cell ball
            // styles again.
            vh.dv_Chart.setCellStyle(mChartSetting.RowStyles);
        }
        View mView = null;
        if (position < mChartTable.getRows().size()) {
            String[] li = (String[]) mChartTable.getRow(position);
            vh.updateViews(position, li);
            mView = vh.mView;
        }
        return mView;
    }

    class ItemViewHolder extends ViewHolder {
        public DrawChartView dv_Chart;
        public TextView tv_issue;
        public View vline;
        public TextView[] tv_NO;

        public ItemViewHolder(Context context, int resource) {
            super(context, resource);
        }

        @Override
        protected void findViews() {
            dv_Chart = (DrawChartView) mView.findViewById(R.id.dv_drawchart);
            vline = mView.findViewById(R.id.vline);
        }

        /**
         * Styles the cells of one ball section whose value is "0", labelling each with the number
         * at MinCode plus its index in the section.
         */
        void updateBalls1(int position, TableSection section, String[] scodes) {
            ArrayList<DrawGridCell> clist = dv_Chart.getCellList();
            Integer[] links = getSpecCode(position);
            for (int j = 0; j < section.Columns.length; j++) {
                int cidx = section.Columns[j];
                // The original row is checked, not the copy whose 10 and 11 became letters, which
                // does not affect the "0" test.
                if (scodes[cidx] != null && scodes[cidx].equals("0")) {
                    clist.get(cidx).Text2 = CommonConst.NO[mChartSetting.MinCode + j];
                    if (mChartSetting.ChartType == 1 || mChartSetting.ChartType == 4) {
                        if (clist.get(cidx).Text2.equals("10"))
                            clist.get(cidx).Text2 = "A";
                        else if (clist.get(cidx).Text2.equals("11"))
                            clist.get(cidx).Text2 = "B";
                    }
                    switch (mChartSetting.ChartType) {
                        case 0:
                            clist.get(cidx).Style = mBallStyles[section.getPosInSection(cidx) + 3];
                            break;
                        case 1:
                            clist.get(cidx).Style = mBallStyles[section.getPosInSection(cidx) + 9];
                            // Only a run of three or more consecutive drawn numbers is
                            // highlighted.
                            if (links != null && links.length > 2) {
                                Integer ntemp = mChartSetting.MinCode + j;
                                if (Arrays.binarySearch(links, ntemp) > -1)
                                    clist.get(cidx).Style = mBallStyles[section.getPosInSection(cidx) + 12];
                            }
                            break;
                        case 2:
                            clist.get(cidx).Style = mBallStyles[section.getPosInSection(cidx) + 0];
                            break;
                        case 3:
                            clist.get(cidx).Style = mBallStyles[section.getPosInSection(cidx) + 15];
                            break;
                        case 4:
                            // continue inside the switch skips to the next column, so such
                            // sections get a label but no style.
                            if (section.BallStyle == null)
                                continue;
                            if (cidx < 20) {
                                clist.get(cidx).Style = mBallStyles[section.getPosInSection(cidx) + 6];
                            } else {
                                clist.get(cidx).Style = mBallStyles[section.getPosInSection(cidx) + 9];
                                if (links != null && links.length > 2) {
                                    Integer ntemp = mChartSetting.MinCode + j;
                                    if (Arrays.binarySearch(links, ntemp) > -1)
                                        clist.get(cidx).Style = mBallStyles[section.getPosInSection(cidx) + 12];
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        /**
         * Without DrawLine a section adds nothing; with no point at this position the chart is
         * just redrawn.
         */
        void drawLine(int position, TableSection section) {
            if (section.DrawLine) {
                int[] p = getLinePoints(position, section, null);
                if (p != null) {
                    dv_Chart.setPointList(p);
                } else {
                    dv_Chart.invalidate();
                }
            }
        }

        @Override
        protected void updateViews(int position, Object inst) {
            String[] scode = (String[]) inst;
            // The table's row is copied so the letter substitution below never changes the stored
            // data.
            String[] sCode2 = new String[scode.length];
            System.arraycopy(scode, 0, sCode2, 0, scode.length);
            ArrayList<DrawGridCell> cells = dv_Chart.getCellList();
            if (mChartSetting.ChartType == 1 || mChartSetting.ChartType == 4) {
                // Column 0 is skipped, and only cells whose style has a text font show 10 and 11
                // as A and B.
                for (int i = 1; i < sCode2.length; i++) {
                    if (sCode2[i] != null && cells.get(i).Style.TextFont != null) {
                        if (sCode2[i].equals("10"))
                            sCode2[i] = "A";
                        else if (sCode2[i].equals("11"))
                            sCode2[i] = "B";
                    }
                }
            }
            dv_Chart.setTexts(sCode2);
            // Points are cleared once here so each section's drawLine call sets only this row's
            // line points.
            dv_Chart.clearPointList();
            // 分隔线
            if ((position + 1) % 11 == 0) {
                vline.setVisibility(View.VISIBLE);
                vline.setBackgroundColor(mContext.getResources().getColor(R.color.chart_split));
            } else {
                vline.setVisibility(View.GONE);
            }
            vline.invalidate();
            for (int i = 0; i < mChartSetting.Sections.size(); i++) {
                TableSection item = mChartSetting.Sections.get(i);
                drawLine(position, item);
                if (item.DrawBall && item.Mode == 1)
                    updateBalls1(position, mChartSetting.Sections.get(i), scode);
            }
            // One final redraw after all sections have updated texts, points and styles.
            dv_Chart.invalidate();
        }
    }
}
