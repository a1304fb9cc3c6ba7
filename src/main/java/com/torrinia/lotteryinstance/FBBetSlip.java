/*
 * Creates sections on demand. No section exists after construction; addNO creates a section's list
 * on first use, and removeNO drops the section once its last number is gone. A section therefore
 * sits in the map only from its first addNO until removeNO empties it.
 */
package com.torrinia.lotteryinstance;

import java.util.ArrayList;

public class FBBetSlip extends BetSlip
{

	public FBBetSlip(Lottery lotteryinst)
	{
		super(lotteryinst);
	}
	
	@Override
	protected void initSectionNO(int sectioncount)
	{
		// 区域数根据内容动态建立
	}
	
	@Override
	public int addNO(int sectionid, String NO)
	{
		int result=-1;
		ArrayList<String> slist = getSectionNO(sectionid);
		int noindex=-1;
		if(slist==null)
		{
			slist=new ArrayList<String>();
			mSectionNO.put(sectionid, slist);
		}
		else
			noindex=slist.indexOf(NO);
		
		
		if (noindex == -1)
		{
			result = slist.size();
			slist.add(NO);
		}
		return result;
	}
	
	@Override
	public void removeNO(int sectionid, String NO)
	{
		super.removeNO(sectionid, NO);
		ArrayList<String> slist = getSectionNO(sectionid);
		if(slist!=null && slist.size()==0)
			mSectionNO.remove(sectionid);
	}

}
