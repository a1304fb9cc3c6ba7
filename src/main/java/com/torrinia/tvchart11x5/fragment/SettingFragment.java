/*
 * Settings dialog that edits fields of the shared user info held by DataManager: a displayed-issue
 * count kept between 20 and 60, and a skin chosen from ThemeManager.THEME_NAMES. Button listeners
 * change the in-memory user info straight away, but nothing is saved until the dialog is
 * dismissed. On dismiss the user info is saved, the app restarts if a skin was picked, and the
 * host TVChartActivity is told to re-apply preferences.
 */
package com.torrinia.tvchart11x5.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.activity.TVChartActivity;
import com.torrinia.tvchart11x5.app.AppHelper;
import com.torrinia.tvchart11x5.app.BetApp;
import com.torrinia.tvchart11x5.app.DataManager;
import com.torrinia.tvchart11x5.theme.ThemeManager;

public class SettingFragment extends BaseRotateFragment{
	/**
	 * Holds the instance most recently created by showDialog.
	 */
	private static DialogFragment dialog;
	static final int[] skinButtonIds = new int[] { R.id.btn_skin, R.id.btn_skin1, R.id.btn_skin2, R.id.btn_skin3 };
	private TextView displayNumsText;
	private Button addButton, decButton;
	private CheckBox autoBootCheckBox;
    private Button[] skinButtons;
	/**
	 * Set by any skin button click and read in onDismiss to decide whether to restart the
	 * application.
	 */
	protected boolean skinChanged ;
	@Override
	protected int getLayoutId() {
		return R.layout.dlg_setting;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		
		autoBootCheckBox = (CheckBox) rootView.findViewById(R.id.cb_autoboot);
		addButton = (Button)rootView.findViewById(R.id.btn_add);
		addButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Caps the count at 60 inclusive: at 59 a click gives 60, and at 60 the check 61
				// <= 60 fails, so nothing changes.
				if(DataManager.getInstance().getUserInfo().DisplayIssueNums + 1 <= 60){
			    	DataManager.getInstance().getUserInfo().DisplayIssueNums ++ ;
			    	displayNumsText.setText(String.valueOf(DataManager.getInstance().getUserInfo().DisplayIssueNums));
				}
			}
		});
		
		displayNumsText = (TextView) rootView.findViewById(R.id.tv_dispnums);
		// Shows the current stored value when the dialog opens, before either button is pressed.
		displayNumsText.setText(String.valueOf(DataManager.getInstance().getUserInfo().DisplayIssueNums));
		decButton = (Button)rootView.findViewById(R.id.btn_dec);
		decButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Floors the count at 20 inclusive: at 21 a click gives 20, and at 20 the check 19
				// >= 20 fails.
				if(DataManager.getInstance().getUserInfo().DisplayIssueNums - 1  >= 20){
			    	DataManager.getInstance().getUserInfo().DisplayIssueNums -- ;
			    	displayNumsText.setText(String.valueOf(DataManager.getInstance().getUserInfo().DisplayIssueNums));
				}
			}
		});
		skinButtons = new Button[skinButtonIds.length];
		for (int i = 0; i < skinButtonIds.length; i++) {
			skinButtons[i] = (Button) rootView.findViewById(skinButtonIds[i]);
			// The loop variable is copied so the anonymous listener can capture it. Its value maps
			// button order onto ThemeManager.THEME_NAMES, so skinButtonIds must list the buttons in
			// the same order as the theme names.
			final int index = i;
			skinButtons[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
		    		DataManager.getInstance().getUserInfo().Skin = ThemeManager.THEME_NAMES[index];
		    		skinChanged  = true ;
		    		Toast.makeText(getActivity(), "更换配色方案下次启动生效", Toast.LENGTH_SHORT).show();
				}
			});
		}
		
		addButton.requestFocus();
		// Removes the dialog's title bar.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		return rootView;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		AppHelper.loadCount = 0 ;
		// Saving comes before the restart below so the new Skin and DisplayIssueNums survive it.
		DataManager.getInstance().saveUserInfo();
		if(skinChanged){
			// a new skin only takes effect after the application restarts
			getActivity().finish();
			((BetApp)getActivity().getApplication()).restartApplication(2);
		}
		((TVChartActivity)getActivity()).getHandler().sendEmptyMessage(TVChartActivity.HANDLER_APPLY_PREFERENCES);
		super.onDismiss(dialog);
	}
	
	
	/**
	 * Each call builds a fresh fragment and shows it under the tag "Setting".
	 */
	public static void showDialog(FragmentManager manager){
		dialog = new SettingFragment();
		dialog.show(manager, "Setting");
	}
}
