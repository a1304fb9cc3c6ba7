/*
 * Fills a bottom strip with two QR images, their captions, and one rotating prize row. It first
 * fetches a config holding the images, captions and per-lottery view settings, and only then
 * fetches the data items. Each showNext hides the previous row, picks the next item by a shared
 * counter, and binds one of three row widgets chosen from the item's Type. After every full pass
 * it fetches the items again without showing them, so the next turn uses the fresh list. Until
 * both fetches have succeeded, showNext does nothing.
 */
package com.torrinia.tvchart11x5.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.squareup.picasso.Picasso;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.app.ApiUrls;
import com.torrinia.tvchart11x5.vo.BottomBannerConfig;
import com.torrinia.tvchart11x5.vo.BottomDataItem;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BottomBannerWidget extends BaseWidget {
    BottomBannerConfig config;
    List<BottomDataItem> items;
    RowWidget[] rowWidgets = new RowWidget[3];
    RowWidget currentRow = null;
    /**
     * Being static, the counter is shared by every instance and carries over when a new widget is
     * built, so rotation resumes where it stopped; transient has no bearing on a static field.
     */
    static transient int rotateIndex = 0;

    private final ImageView leftQrView;
    private final ImageView rightQrView;
    private final TextView leftQrText;
    private final TextView rightQrText;

    /**
     * Each subclass finds its own row layout and text views inside the shared view. Its bind hides
     * all its views first, then shows only those that have data.
     */
    abstract static class RowWidget extends BaseWidget {
        public RelativeLayout rowLayout;

        abstract public void bind(BottomBannerConfig.PrizeViewConfig viewConfig,
               BottomDataItem dataItem);

        public RowWidget(Context context, View view) {
            super(context, view);
        }

        protected void hideViews(TextView[] views) {
            for(int i = 0; i < views.length; i++) {
                views[i].setVisibility(View.GONE);
            }
        }

        /**
         * Fills only the first min(numbers, views) views. For example, 5 numbers over 8 ball views
         * show views 0 to 4, and views 5 to 7 keep their earlier hidden state.
         */
        protected void showTexts(TextView[] views, String[] numbers) {
            int count = Math.min(numbers.length, views.length);

            for (int i = 0; i < count; i++) {
                views[i].setVisibility(View.VISIBLE);
                views[i].setText(numbers[i]);
            }
        }

        /**
         * The views array must be at least as long as resIds, and every bound view starts GONE.
         */
        protected void bindViews(View view, TextView[] views, int[] resIds) {
            for (int i = 0; i < resIds.length; i++) {
                views[i] = view.findViewById(resIds[i]);
                views[i].setVisibility(View.GONE);
            }
        }

        public void setRowVisibility(int visibility) {
            rowLayout.setVisibility(visibility);
        }
    }

    static class BallWidget extends RowWidget {
        TextView[] ballViews = new TextView[ballIds.length];

        private final TextView issueView;

        public BallWidget(Context context, View view) {
            super(context, view);

            rowLayout = view.findViewById(R.id.rl_bottom_prize);

            bindViews(view, ballViews, ballIds);

            issueView = view.findViewById(R.id.tv_issue);
        }

        @Override
        public void bind(BottomBannerConfig.PrizeViewConfig viewConfig, BottomDataItem dataItem) {
            hideViews(ballViews);

            // Styles reach at most the 8 ball views and are applied whether or not a ball is
            // shown: 0 gives red, 1 gives blue, and any other value gives red.
            int ballCount =Math.min(viewConfig.BallStyle.length, ballIds.length);

            showTexts(ballViews, dataItem.WinnerNumbers);

            for(int i = 0; i < ballCount; i++) {
                switch(viewConfig.BallStyle[i]) {
                    case 0:
                        ballViews[i].setBackgroundResource(R.drawable.bg_ball_red);
                        break;
                    case 1:
                        ballViews[i].setBackgroundResource(R.drawable.bg_ball_blue);
                        break;
                    default:
                        ballViews[i].setBackgroundResource(R.drawable.bg_ball_red);
                        break;
                }
            }


            // IssueInfo is used as a format string with IssueKey as its one argument, so a
            // malformed pattern makes String.format throw.
            issueView.setText(String.format(viewConfig.IssueInfo, dataItem.IssueKey));
        }

        static final int[] ballIds = {
                R.id.tv_ball0,
                R.id.tv_ball1,
                R.id.tv_ball2,
                R.id.tv_ball3,
                R.id.tv_ball4,
                R.id.tv_ball5,
                R.id.tv_ball6,
                R.id.tv_ball7
        };
    }

    /**
     * Shows three groups of up to three numbers, each group filled from its own array in the item.
     */
    static class RemNumbersWidget extends RowWidget {
        private TextView[] rem4Views = new TextView[rem4Ids.length];
        private TextView[] rem5Views = new TextView[rem5Ids.length];
        private TextView[] rem3Views = new TextView[rem3Ids.length];

        public RemNumbersWidget(Context context, View view) {
            super(context, view);

            rowLayout = view.findViewById(R.id.rl_bottom_rem);

            bindViews(view, rem4Views, rem4Ids);
            bindViews(view, rem5Views, rem5Ids);
            bindViews(view, rem3Views, rem3Ids);
        }

        @Override
        public void bind(BottomBannerConfig.PrizeViewConfig viewConfig, BottomDataItem dataItem) {
            hideViews(rem4Views);
            hideViews(rem5Views);
            hideViews(rem3Views);
            showTexts(rem4Views, dataItem.RemLe4);
            showTexts(rem5Views, dataItem.RemLe5);
            showTexts(rem3Views, dataItem.RemHuangjin3);
        }

        static final int[] rem4Ids = {
                R.id.tv_rem_l4_0,
                R.id.tv_rem_l4_1,
                R.id.tv_rem_l4_2
        };

        static final int[] rem5Ids = {
                R.id.tv_rem_l5_0,
                R.id.tv_rem_l5_1,
                R.id.tv_rem_l5_2
        };

        static final int[] rem3Ids = {
                R.id.tv_rem_g3_0,
                R.id.tv_rem_g3_1,
                R.id.tv_rem_g3_2
        };
    }

    static class RemJcWidget extends RowWidget {
        private TextView[] remJcViews = new TextView[remJcIds.length];

        public RemJcWidget(Context context, View view) {
            super(context, view);

            rowLayout = view.findViewById(R.id.rl_bottom_rem_jc);

            bindViews(view, remJcViews, remJcIds);
        }

        static final int[] remJcIds = {
                R.id.tv_rem_jc_0,
                R.id.tv_rem_jc_1,
                R.id.tv_rem_jc_2
        };

        @Override
        public void bind(BottomBannerConfig.PrizeViewConfig viewConfig, BottomDataItem dataItem) {
            hideViews(remJcViews);
            showTexts(remJcViews, dataItem.RemJC);
        }
    }

    /**
     * The row widgets are built before loadConfig so they already exist when its callbacks run.
     */
    public BottomBannerWidget(Context context, View view) {
        super(context, view);

        leftQrView = view.findViewById(R.id.iv_qrcode1);
        rightQrView = view.findViewById(R.id.iv_qrcode2);
        leftQrText = view.findViewById(R.id.tv_qrcode1);
        rightQrText = view.findViewById(R.id.tv_qrcode2);

        rowWidgets[0] = new BallWidget(context, view);
        rowWidgets[1] = new RemNumbersWidget(context, view);
        rowWidgets[2] = new RemJcWidget(context, view);

        loadConfig();
    }

    /**
     * Only a successful response is handled. If this request fails, config stays null and showNext
     * keeps returning early. The image addresses are passed to Picasso as the config gives them.
     */
    public void loadConfig() {
        OkGo.get(ApiUrls.bannerConfigUrl)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        config = (BottomBannerConfig) BottomBannerConfig.fromJson(s, BottomBannerConfig.class);

                        Picasso.with(context)
                             .load(config.LeftImage)
                                .into(leftQrView);
                        Picasso.with(context)
                                .load(config.RightImage)
                                .into(rightQrView);
                        leftQrText.setText(config.LeftText);
                        rightQrText.setText(config.RightText);

                        // Passing true shows the first item as soon as the data arrives.
                        loadItems(true);
                    }
                });
    }

    /**
     * Each success replaces the whole list. A parse failure is swallowed and leaves the previous
     * list in place.
     */
    public void loadItems(final boolean shouldShow) {
        OkGo.get(ApiUrls.bannerDataUrl).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    Type type = new TypeToken<List<BottomDataItem>>() {}.getType();

                    Gson gson = new Gson();

                    items = gson.fromJson(s, type);

                    // Only the fetch started from loadConfig shows at once; the refetches leave
                    // the new list for the next showNext.
                    if(shouldShow) {
                        showNext();
                    }
                } catch(Exception ignore) {
                }
            }
        });
    }

    public void showNext() {
        if (config == null || items == null) {
            return;
        }

        if(currentRow != null) {
            currentRow.setRowVisibility(View.GONE);
        }

        // An empty list has nothing to show; it is fetched again for the next turn.
        if (items.isEmpty()) {
            loadItems(false);
            return;
        }

        // The modulo keeps the index inside a list that may have shrunk since the last fetch. For
        // example, a counter of 7 with 3 items picks item 1.
        BottomDataItem dataItem = items.get(rotateIndex % items.size());

        // currentRow changes even when no config matches, so the next turn hides this row, which
        // is already hidden.
        currentRow = rowFor(dataItem);
        BottomBannerConfig.PrizeViewConfig viewConfig = findPrizeConfig(dataItem);

        // An item the config does not describe is skipped: its turn shows no row.
        if (viewConfig != null) {
            currentRow.bind(viewConfig, dataItem);
            currentRow.setRowVisibility(View.VISIBLE);
        }

        rotateIndex++;

        // The list is fetched again after each complete pass. With 3 items, the counter reaches 3
        // after items 0, 1 and 2 have shown.
        if(rotateIndex % items.size() == 0) {
            loadItems(false);
        }
    }

    /**
     * Returns the first config whose LotteryID and Type both match the item, or null if none does.
     */
    private BottomBannerConfig.PrizeViewConfig findPrizeConfig(BottomDataItem dataItem) {
        BottomBannerConfig.PrizeViewConfig viewConfig = null;

        for(Iterator<BottomBannerConfig.PrizeViewConfig> iterator = config.Items.iterator(); iterator.hasNext();) {
            BottomBannerConfig.PrizeViewConfig prizeViewConfig = iterator.next();

            if(prizeViewConfig.LotteryID == dataItem.LotteryID && prizeViewConfig.Type == dataItem.Type) {
                viewConfig = prizeViewConfig;
                break;
            }
        }

        return viewConfig;
    }

    /**
     * The hundreds digit of Type picks the row: 1xx gives the ball row, 2xx the remaining-numbers
     * row, and 3xx the JC row. Type must lie from 100 to 399 to index the three-slot array.
     */
    private RowWidget rowFor(BottomDataItem dataItem) {
        int index = (dataItem.Type / 100) - 1;
        return rowWidgets[index];
    }
}
