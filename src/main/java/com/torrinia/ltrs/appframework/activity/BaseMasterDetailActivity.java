/*
 * Base window that switches between a master fragment and a detail fragment, which subclasses must
 * both assign before any navigation. The back key and the action bar home button both go through
 * navigateBack. From the detail view it shows the master again, and from the master view it
 * finishes the activity.
 */
package com.torrinia.ltrs.appframework.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.torrinia.ltrs.appframework.window.MainWindow;

public abstract class BaseMasterDetailActivity extends MainWindow {
    protected Fragment masterFragment;
    protected Fragment detailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void showMasterFragment() {
        // Allowing state loss lets the switch still commit if it runs after the activity has saved
        // its state.
        getSupportFragmentManager().beginTransaction().hide(detailFragment).show(masterFragment).commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            navigateBack();
            // Returning before super skips the default back handling, so the screen closes only
            // through navigateBack.
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    protected void navigateBack() {
        if (detailFragment.isVisible()) {
            this.showMasterFragment();
        } else if (masterFragment.isVisible()) {
            this.finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                navigateBack();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


}
