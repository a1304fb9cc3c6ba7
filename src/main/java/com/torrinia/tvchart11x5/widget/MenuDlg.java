/*
 * Options dialog for screen rotation and login. Each rotation button changes the stored angle,
 * saves it, asks the hosting activity to refresh rotation and closes the menu. The context must be
 * a TVPrizeChartActivity for the casts in the listeners to succeed.
 */
package com.torrinia.tvchart11x5.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.activity.TVPrizeChartActivity;
import com.torrinia.tvchart11x5.app.DataManager;

public class MenuDlg {
	private View mView;
	private Button btn_horz;
	private Button btn_vert;
	private Button btn_login;
	private Button btnswap;
	private AlertDialog mdlg;
	private Context mContext;
	private RotateLayout mRotate;
	static String[] menus = { "横屏", "竖屏", "旋转180度", "登录" };

	/**
	 * Wires every button once, when the menu is constructed; the dialog itself is created later,
	 * by show.
	 */
	void initView() {
		mView = LayoutInflater.from(mContext).inflate(R.layout.dlg_menu, null);
		mRotate = mView.findViewById(R.id.rotate);
		mRotate.setAngle(DataManager.getInstance().getUserInfo().Angle);

		btn_horz = mView.findViewById(R.id.btn_horz);
		btn_vert = mView.findViewById(R.id.btn_vert);
		btn_login = (Button) mView.findViewById(R.id.btn_showlogin);

		btn_horz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Landscape sets the angle to 0 and portrait to 90, replacing the previous value.
				DataManager.getInstance().getUserInfo().Angle = 0;
				DataManager.getInstance().saveUserInfo();
				((TVPrizeChartActivity)mContext).refreshRotation();				
				Toast.makeText(mContext, "横屏", Toast.LENGTH_SHORT).show();
				mdlg.dismiss();
			}
		});
		btn_vert.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DataManager.getInstance().getUserInfo().Angle = 90;
				DataManager.getInstance().saveUserInfo();
				((TVPrizeChartActivity)mContext).refreshRotation();				
				Toast.makeText(mContext, "竖屏", Toast.LENGTH_SHORT).show();
				mdlg.dismiss();
			}
		});
		btnswap = mView.findViewById(R.id.btn_swap);
		btnswap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Adds 180 to the current angle instead of setting it, so 90 becomes 270.
				DataManager.getInstance().getUserInfo().Angle += 180;
				Toast.makeText(mContext, "翻转", Toast.LENGTH_SHORT).show();
				DataManager.getInstance().saveUserInfo();
				((TVPrizeChartActivity)mContext).refreshRotation();
				mdlg.dismiss();
			}
		});
		btn_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Builds a new login dialog on each click and leaves the menu open.
				LoginDlg dlg = new LoginDlg(mContext);
				dlg.showLogin();
			}
		});

	}

	/**
	 * create then show, so the first call to show displays the menu at once.
	 */
	void initDlg() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setView(mView);
		mdlg = builder.create();
		mdlg.show();
	}

	public MenuDlg(Context context) {
		mContext = context;
		initView();
	}

	/**
	 * Later calls re-show the same dialog only when it is hidden.
	 */
	public void show() {
		if (mdlg == null)
			initDlg();
		if (!mdlg.isShowing()) {
			mdlg.show();
		}
	}
}
