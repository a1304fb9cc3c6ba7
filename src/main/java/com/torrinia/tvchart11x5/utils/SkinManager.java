/*
 * Maps a skin name to a BaseSkin subclass and keeps the one current skin in static state. init
 * must run before initSkin, because initSkin passes the stored Resources to the new skin.
 */
package com.torrinia.tvchart11x5.utils;

import android.content.res.Resources;

public final class SkinManager {
	private static Resources mRES;
	public static final String[] Skins={"default","purple","green","brown"}; 
	private static BaseSkin mSkin;
	
	public static void init(Resources res){
		mRES=res;
	}
	
	public static void initSkin(String skinname){
		// Names not in Skins leave idx at 0, so they get the default skin.
		int idx=0; 
		for (int i=0;i<Skins.length;i++){ 
			if (Skins[i].equals(skinname)){ 
				idx=i; 
				break; 
			} 
		} 
		
		// The case numbers follow the order of Skins, so the two must change together.
		switch(idx){
		case 0:
		default:
			mSkin= new BaseSkin();
			break;
		case 1:
			mSkin= new SkinPurple();
			break;
		case 2:
			mSkin= new SkinGreen();
			break;
		case 3:
			mSkin= new SkinBrown();
			break;
		}
		mSkin.init(mRES);
	}

	public static BaseSkin getSkin(){
		return mSkin;
	}
}
