/*
 * Lays out a tabbed pager screen for one lottery. onCreate takes the lottery from the intent
 * extras, or writes a default id into them when there are none. It then sets the layout, titles
 * the action bar with the lottery name and builds the views. initViews finds the tab strip and
 * pager, calls the onViewsInit hook, then asks the subclass for its adapter and installs it. A
 * message handler shows a lazily created progress dialog for one message code, and for another it
 * reruns init before dismissing the dialog.
 */
package com.torrinia.tvchart11x5.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.astuetz.PagerSlidingTabStrip;
import com.torrinia.lotterycommon.LotteryManager;
import com.torrinia.lotteryinstance.Lottery;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.utils.ActivityUtils;

/**
 * 基础彩种详情Activity
 */
public abstract class BaseLotteryFragmentActivity extends AppCompatActivity {

    final String className = BaseLotteryFragmentActivity.class.getName();

    protected PagerSlidingTabStrip tabStrip;
    protected ViewPager viewPager;
    protected PagerAdapter pagerAdapter;
    protected Fragment[] fragments;
    protected Lottery lotteryInfo;
    protected View rootView;
    protected int lotteryId;
	private ProgressDialog progressDialog;

    protected int getLayoutId(){
        return  R.layout.activity_home;
    }
    /**
     * ViewPager适配器
     */
    protected abstract PagerAdapter createPagerAdapter();
    /**
     * 初始化页面
     */
    protected void init(){
        initViews();
    }

	private final static int LOADING_SHOW = 100001;
	private final static int LOADING_HIDE = 100002;

	public ProgressDialog getProgressDialog() {
		// ProgressDialog.show creates and shows the dialog on first use; later calls return the
		// same instance.
		if (progressDialog == null)
			progressDialog = ProgressDialog.show(this, "加载中", "加载中...");
		return progressDialog;
	}

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOADING_SHOW:
				getProgressDialog().show();
				break;
			case LOADING_HIDE:
				// init runs again on this message, so initViews rebuilds the adapter before the
				// dialog is dismissed.
				init();
				getProgressDialog().dismiss();
				break;
			default:
				break;
			}
		}
	};
    
    /**
     * 所有View初始化后调用
     */
    protected void onViewsInit(){

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Without extras, the intent gets a bundle for lottery 30100 and that lottery's info is
		// looked up. Otherwise the info is read back from the extras. 30100 is 11x5 in the
		// LotteryManager id scheme (not GameRegistry's).
		if (this.getIntent().getExtras() == null) {
			int lId = 30100;
			this.getIntent().putExtras(ActivityUtils.setLottery(lId));
			lotteryInfo = LotteryManager.getInstance().getLottery(lId);
		} else {
			lotteryInfo = ActivityUtils.getLottery(this.getIntent().getExtras());
		}
		// The extras are non-null here in both branches, so the id can be read; 30100 is used when
		// no id key is present.
		this.lotteryId = getIntent().getExtras().getInt(ActivityUtils.LotteryID, 30100);
        setContentView(getLayoutId());
        this.rootView = getWindow().getDecorView();
        // Order matters: the layout must be set before initViews looks up views, and lotteryInfo
        // must be set before initLotteryInfo reads its name.
        initLotteryInfo();
		init();
    }
    /**
     * 初始化页面基础元素
     */
    protected void initViews(){
        this.tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        this.viewPager = (ViewPager) findViewById(R.id.pager);
        // Runs after the tab strip and pager are found but before the adapter is created and set.
        onViewsInit();
        this.pagerAdapter = createPagerAdapter();
        this.viewPager.setAdapter(pagerAdapter);
    }

    /**
     * 应用当前彩种信息
     */
    protected void initLotteryInfo(){
        // Needs getSupportActionBar to return an action bar and lotteryInfo to be non-null.
        getSupportActionBar().setTitle(lotteryInfo.Name);
    }
}
