package com.torrinia.lotteryinstance;

import com.torrinia.lotterycommon.LotteryManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 投注单
 * 
 */
public class BetSlip {
	// 当前投注单隶属彩种
	private int mlotteryid;
	/** 当前投注单隶属彩种 */
	private Lottery mLottery;
	private int mMultiple = 1; // 倍数
	protected HashMap<Integer, ArrayList<String>> mSectionNO; // 各个区域的号码List

	private BetSlipNotifyChanged mNotify;

	public void setOnBetSlipChanged(BetSlipNotifyChanged onChanged) {
		mNotify = onChanged;
	}

	public void Changed() {
		if (mNotify != null)
			mNotify.OnBetSlipChanged();
	}

	/**
	 * The lottery comes from LotteryManager. An id unknown there yields null, and the next
	 * constructor throws NullPointerException on lotteryinst.mLotteryID.
	 */
	public BetSlip(int lotteryid) {
		this(LotteryManager.getLotteryInstance(lotteryid));
	}

	public BetSlip(Lottery lotteryinst) {
		this.mlotteryid = lotteryinst.mLotteryID;
		this.mLottery = lotteryinst;
		int count = lotteryinst.sectionCount();

		// Keys run 0..count-1. clear and getContent iterate that way, so the keys must stay
		// contiguous unless a subclass overrides those paths.
		mSectionNO = new HashMap<Integer, ArrayList<String>>();
		initSectionNO(count);

	}

	public BetSlip(int lotteryid, String content) {
		this(lotteryid);
		setContent(content);
	}

	protected void initSectionNO(int sectioncount) {
		for (int i = 0; i < sectioncount; i++) {
			mSectionNO.put(i, new ArrayList<String>());
		}
	}

	public ArrayList<String> getSectionNO(int sectindex) {
		return mSectionNO.get(sectindex);
	}

	/**
	 * 增加号码
	 * 
	 * @param sectionid
	 *            区域
	 * @param NO
	 *            要处理的号码
	 * @return 新号码的位置，已存在时为-1
	 */
	public int addNO(int sectionid, String NO) {
		// A section id with no list throws NullPointerException here. Returns the new number's
		// index, or -1 when the number is already present.
		ArrayList<String> slist = getSectionNO(sectionid);
		int noindex = slist.indexOf(NO);
		int result = -1;
		if (noindex == -1) {
			result = slist.size();
			slist.add(NO);
		}
		return result;
	}

	// 是否有此号码
	public boolean hasNO(int sectionid, String NO) {
		ArrayList<String> slist = getSectionNO(sectionid);
		if (slist == null)
			return false;
		return slist.indexOf(NO) > -1;
	}

	/**
	 * 删除号码
	 * 
	 * @param sectionid
	 *            区域
	 * @param NO
	 *            要处理的号码
	 */
	public void removeNO(int sectionid, String NO) {
		if (hasNO(sectionid, NO)) {
			ArrayList<String> slist = getSectionNO(sectionid);
			slist.remove(NO);
		}
	}

	/**
	 * 清除
	 */
	public void clear() {
		// Assumes keys 0..size-1. A missing key makes sList null and throws.
		int count = mSectionNO.size();
		for (int i = 0; i < count; i++) {
			ArrayList<String> sList = mSectionNO.get(i);
			sList.clear();
		}
	}

	/**
	 * 生成内容
	 */
	public String getContent() {
		// E.g. sections {01,02} and {05}, with NOSplitchar ',' and SectionSplitchar '|', give "01,02|05".
		// An empty section keeps its slot: {} and {05} give "|05".
		StringBuilder sb = new StringBuilder(256);
		int sectcount = mSectionNO.size();
		for (int i = 0; i < sectcount; i++) {
			ArrayList<String> sList = mSectionNO.get(i);
			int ballcount = sList.size(); // 号码个数
			for (int j = 0; j < ballcount; j++) {
				sb.append(sList.get(j)).append(mLottery.NOSplitchar);
			}
			// 末尾分隔符替换为区域分隔符
			if (ballcount > 0) {
				sb.setCharAt(sb.length() - 1, mLottery.SectionSplitchar);
			} else {
				sb.append(mLottery.SectionSplitchar);
			}
		}
		// 删除末尾的区域分隔符
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}

	/**
	 * 取得区域内容
	 * 
	 * @param sectionid
	 *            区域
	 * @return 区域号码，以分隔符连接
	 */
	public String getSectionContent(int sectionid) {
		ArrayList<String> sList = mSectionNO.get(sectionid);
		// An empty section yields "" rather than a bare separator.
		if (sList.size() == 0)
			return "";

		StringBuilder sb = new StringBuilder(256);
		int ballcount = sList.size(); // 号码个数
		for (int j = 0; j < ballcount; j++) {
			// The separator goes before each number and the first char is dropped afterwards,
			// which gives "01,02" without a trailing separator.
			sb.append(mLottery.NOSplitchar);
			sb.append(sList.get(j));
		}
		sb.deleteCharAt(0);
		return sb.toString();
	}

	public void setSectionContent(int sectionid, String content) {
		ArrayList<String> slist;
		// split takes a regex. NOSplitchar is used unescaped here, while SectionSplitchar at setContent
		// is prefixed with a backslash so a metacharacter such as '|' splits literally.
		String[] sectno = content.isEmpty() ? new String[0] : content.split(mLottery.NOSplitchar + "");
		slist = getSectionNO(sectionid);
		slist.clear();
		for (int j = 0; j < sectno.length; j++) {
			slist.add(sectno[j]);
		}
	}

	/**
	 * 填充投注内容
	 * 
	 * @param content
	 */
	public void setContent(String content) {
		ArrayList<String> slist;
		// Lists are cleared, not recreated. Content with more sections than the lottery defines
		// gets a null list and throws.
		clear();
		String[] stemp = content.split("\\" + mLottery.SectionSplitchar);
		for (int i = 0; i < stemp.length; i++) {
			// An empty slot is a section with no numbers.
			String[] sectno = stemp[i].isEmpty() ? new String[0] : stemp[i].split(mLottery.NOSplitchar + "");
			slist = getSectionNO(i);
			for (int j = 0; j < sectno.length; j++) {
				slist.add(sectno[j]);
			}
		}
	}

	/**
	 * 取区域总数
	 */
	public int getSectionCount() {
		return mSectionNO.size();
	}

	public HashMap<Integer, ArrayList<String>> getSectionList() {
		return mSectionNO;
	}

	/**
	 * 返回投注单倍数
	 */
	public int getMultiple() {
		return mMultiple;
	}

	/**
	 * 设置投注单倍数
	 * 
	 * @param mult
	 */
	public void setMultiple(int mult) {
		mMultiple = mult;
	}

	/**
	 * 返回彩种ID
	 */
	public int getLotteryID() {
		return mlotteryid;
	}

	/**
	 * 获取注数
	 */
	public long getTotal() {
		return mLottery.calcSlip(this);
	}

	/**
	 * 获取钱数
	 */
	public long getTotalMoney() {
		// Money = bets × multiple × unit price. E.g. double-color ball with 7 red and 1 blue: 7
		// bets × 2 × 2 = 28.
		return getTotal() * getMultiple() * mLottery.getMonomialMoney();
	}

	/**
	 * 随机选号
	 */
	public void randomSelect() {
		ArrayList<Integer> intlst;
		this.clear();
		// Numbers are stored under sect.getID(), so each section's id must equal its index in
		// sections.
		for (LotterySection sect : mLottery.sections) {
			intlst = sect.randomList();
			for (Integer temp : intlst) {
				addNO(sect.getID(), sect.getNO(temp));
			}
		}
	}

	/**
	 * 校验投注内容，并返回错误
	 * 
	 * @return 错误信息，无错误时为null
	 */
	public String checkContent() {
		// Messages start with "index|" so callers can split off which section failed. Returns null
		// only when every section is within min..max.
		for (int i = 0; i < mLottery.sectionCount(); i++) {
			LotterySection lsect = mLottery.getSection(i);
			ArrayList<String> slipsect = getSectionNO(i);
			if (slipsect.size() < lsect.getMinOut()) {
				return String.format("%d|%s最少选择%d号码", i, lsect.getName(),
						lsect.getMinOut());
			} else if (slipsect.size() > lsect.getMaxOut()) {
				return String.format("%d|%s最多选择%d号码", i, lsect.getName(),
						lsect.getMaxOut());
			}
		}
		return null;
	}

	public static interface BetSlipNotifyChanged {
		public void OnBetSlipChanged();
	}
}
