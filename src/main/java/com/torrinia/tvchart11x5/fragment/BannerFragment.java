/*
 * Shows a title-less dialog holding a banner view and its video view, both rotated by the user's
 * configured angle. A server message manager feeds the banner only while the dialog is resumed:
 * onResume builds and starts it, and onPause stops it. The static ShowBanner and HideBanner keep
 * the last shown instance in a shared field.
 */
package com.torrinia.tvchart11x5.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.VideoView;

import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.app.ClientService;
import com.torrinia.tvchart11x5.app.DataManager;
import com.torrinia.tvchart11x5.app.SvrMsgManager;
import com.torrinia.tvchart11x5.widget.BannerView;
import com.torrinia.tvchart11x5.widget.RotateLayout;

public class BannerFragment extends DialogFragment {

	private View mView;
	private VideoView mVV;
	protected boolean mPlaying;
	private Button btnvideo;

	private SvrMsgManager mgr;
	private BannerView mBanner;
	private RotateLayout mRotate;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ClientService.init(getActivity().getApplicationContext());
		mView= inflater.inflate(R.layout.activity_testmsg, null);
		mRotate= (RotateLayout)mView.findViewById(R.id.rotate);
		mRotate.setAngle(DataManager.getInstance().getUserInfo().Angle);
		btnvideo= (Button)mView.findViewById(R.id.btnvideo);
		
		mBanner=new BannerView(mView);
		mVV=mBanner.videoView;
		// Window features must be requested before the dialog's content is installed, which for a
		// DialogFragment happens after onCreateView returns.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		mVV.setRotation(DataManager.getInstance().getUserInfo().Angle);
		return mView;
	}
	
	@Override
	public void onResume() {
		// Each resume builds a new manager, so each resume and pause pair starts and stops its own
		// instance; onPause relies on this field being set here.
		mgr=new SvrMsgManager(mBanner);
		mgr.Start();
		super.onResume();
	}

	@Override
	public void onPause() {
		mgr.Stop();
		super.onPause();
	}

	/**
	 * Holds only the most recent dialog: ShowBanner overwrites it, so HideBanner dismisses only
	 * the latest one shown.
	 */
	static BannerFragment mInst;
	
	public static void ShowBanner(FragmentActivity context){
		mInst=new BannerFragment();
		mInst.show(context.getFragmentManager(), "Banner");
	}

	public static void HideBanner(){
		if (mInst != null)
			mInst.dismiss();
	}
}
