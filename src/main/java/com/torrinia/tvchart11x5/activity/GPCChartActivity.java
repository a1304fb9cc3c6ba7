package com.torrinia.tvchart11x5.activity;

import android.content.Intent;
import android.view.KeyEvent;

import com.torrinia.ltrs.appframework.activity.WebViewActivity;
import com.torrinia.tvchart11x5.app.DataManager;
import com.torrinia.tvchart11x5.vo.GPCHF;

/**
 * Shows the GPC chart page that DataManager.gpcData names. Leaving it goes back to the chart
 * screen, which then asks for fresh data.
 */
public class GPCChartActivity extends WebViewActivity {

    @Override
    protected void initLayout() {
        super.initLayout();
        GPCHF gpc = DataManager.getInstance().gpcData;
        url = gpc != null ? gpc.GPCUrl : "about:blank";
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, TVChartActivity.class).putExtra("req", true));
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
