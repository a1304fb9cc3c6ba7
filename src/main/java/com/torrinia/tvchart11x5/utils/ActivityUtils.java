/*
 * Stores a lottery id and a chart-setting index as int extras under fixed keys in Bundles and
 * Intents. Receivers turn the id back into a Lottery through LotteryManager.
 */
package com.torrinia.tvchart11x5.utils;

import android.content.Intent;
import android.os.Bundle;

import com.torrinia.lotterycommon.LotteryManager;
import com.torrinia.lotteryinstance.Lottery;

public class ActivityUtils {
	public static final String LotteryID="LotteryID";
	public static final String ChartSettingID="ChartSettingID";

	public static Lottery getLottery(Bundle bundle){
		Lottery inst= null;
		// A bundle without the key gives null and skips the LotteryManager lookup.
		if (bundle.containsKey(LotteryID)){
			int lotteryid=bundle.getInt(LotteryID);
			inst= LotteryManager.getInstance().getLottery(lotteryid);
		}
		return inst;
	}
	
	public static void setLottery(Bundle bundle, Lottery inst){
		bundle.putInt(LotteryID, inst.getLotteryID());
	}
	
	public static void setChartSetting(Bundle bundle, int csIndex) {
		bundle.putInt(ChartSettingID, csIndex);
	}

	public static int getChartSetting(Bundle bundle) {
		// -1 marks a bundle with no chart setting stored, so real indexes are expected to be zero
		// or above.
		if (bundle.containsKey(ChartSettingID))
			return bundle.getInt(ChartSettingID);
		else
			return -1;
	}
	
	public static void setLottery(Intent it, Lottery inst){
		it.putExtra(LotteryID, inst.getLotteryID());
	}
	
	/**
	 * Returns a new Bundle that holds only the lottery id.
	 */
	public static Bundle setLottery(int lotteryid){
		Bundle bundle=new Bundle();
		bundle.putInt(LotteryID, lotteryid);
		return bundle;
	}
	
	public static void setLottery(Intent it, int lotteryid){
		it.putExtra(LotteryID, lotteryid);
	}

	public static Intent getIntent(int lotteryid){
		Intent it=new Intent();
		setLottery(it,lotteryid);
		return it;
	}

}
