/*
 * Keeps a single registry of lottery instances keyed by lottery ID. The one instance is built in
 * the static initializer, and its constructor registers the built-in main lotteries, each of which
 * attaches its own children through registerChildrens. Lookups go through getLottery or the static
 * getLotteryInstance, and both yield null for an ID that was never registered.
 */
package com.torrinia.lotterycommon;

import android.util.SparseArray;

import com.torrinia.lotteryinstance.FC_100_SSQLottery;
import com.torrinia.lotteryinstance.FC_10100_CQSSCLottery;
import com.torrinia.lotteryinstance.FC_10200_CQKLSFLottery;
import com.torrinia.lotteryinstance.FC_10300_SDQYHLottery;
import com.torrinia.lotteryinstance.FC_200_3DLottery;
import com.torrinia.lotteryinstance.FC_300_QLCLottery;
import com.torrinia.lotteryinstance.Lottery;
import com.torrinia.lotteryinstance.TC_20100_DLT_Lottery;
import com.torrinia.lotteryinstance.TC_20200_P3_Lottery;
import com.torrinia.lotteryinstance.TC_20300_P5Lottery;
import com.torrinia.lotteryinstance.TC_20400_QXCLottery;
import com.torrinia.lotteryinstance.TC_30100_11x5_Lottery;

public class LotteryManager {
	/**
	 * Keyed by the value each instance returns from getLotteryID; 16 is only the starting
	 * capacity, and the array grows as more lotteries are put.
	 */
	private SparseArray<Lottery> mLotteryList = new SparseArray<Lottery>(16);
	private static LotteryManager mInstance;

	static {
		mInstance = new LotteryManager();
	}

	LotteryManager() {
		registerMainLottery();
	}

	public Lottery getLottery(int id) {
		return mLotteryList.get(id);
	}

	public static LotteryManager getInstance() {
		return mInstance;
	}

	// 基础彩种定义
	public static final int BaseFCID = 0;
	/**
	 * A lottery ID is a family base plus a per-game offset: FC_CQSSC is 10000 + 100 = 10100, and
	 * TC_11x5 is 30000 + 100 = 30100.
	 */
	public static final int BaseTCID = 20000;
	public static final int BaseTCGPID = 30000;
	public static final int BaseFCGPID = 10000;
	public static final int BaseTCJJID = 40000;

	// 福彩彩种定义
	public static final int FC_SSQ = BaseFCID + 100;
	public static final int FC_3D = BaseFCID + 200;
	public static final int FC_QLC = BaseFCID + 300;

	// 福彩高频彩种
	public static final int FC_CQSSC = BaseFCGPID + 100;
	public static final int FC_CQKLSF = BaseFCGPID + 200;
	public static final int FC_SDQYH = BaseFCGPID + 300;

	// 体彩彩种定义
	public static final int TC_DLT = BaseTCID + 100;
	public static final int TC_P3 = BaseTCID + 200;
	public static final int TC_P5 = BaseTCID + 300;
	public static final int TC_QXC = BaseTCID + 400;

	// 体彩高频彩种
	public static final int TC_11x5 = BaseTCGPID + 100;

	// 注册主彩种
	private void registerMainLottery() {
		// 双色球
		RegisterLottery(new FC_100_SSQLottery());
		// 福彩3D
		RegisterLottery(new FC_200_3DLottery());
		// 七乐彩
		RegisterLottery(new FC_300_QLCLottery());

		// 体彩大乐透
		RegisterLottery(new TC_20100_DLT_Lottery());
		// 体彩P3
		RegisterLottery(new TC_20200_P3_Lottery());
		// 体彩P5
		RegisterLottery(new TC_20300_P5Lottery());
		// 体彩七星彩
		RegisterLottery(new TC_20400_QXCLottery());

		// cqssc
		RegisterLottery(new FC_10100_CQSSCLottery());
		// cqklsf
		RegisterLottery(new FC_10200_CQKLSFLottery());

		// 11x5
		RegisterLottery(new TC_30100_11x5_Lottery());

		// sdqyh
		RegisterLottery(new FC_10300_SDQYHLottery());
	}

	// 初始化资源文件
	public void initResources() {

	}

	public static Lottery getLotteryInstance(int lotteryid) {
		return getInstance().getLottery(lotteryid);
	}

	/** 注册彩种 */
	public int RegisterLottery(Lottery instance) {
		// Returns -1 for null input, and also for a main lottery whose ID is already present. A
		// new main lottery is stored, asked to register its own children, and the new registry
		// size is returned.
		if (instance == null)
			return -1;
		// 子彩种
		if (instance.isMainLottery() == false) {
			// A child lottery is not stored here but handed to its main lottery's registerChild,
			// so the main lottery must be registered first or this throws NullPointerException.
			Lottery mainInstance = getLottery(instance.getMainLotteryId());
			if (mainInstance != null) {
				return mainInstance.registerChild(instance);
			}
			throw new NullPointerException("主彩种未注册,需要先注册主彩种");
		}

		// 主彩种
		Lottery old = getLottery(instance.getLotteryID());
		if (old == null) {
			mLotteryList.put(instance.getLotteryID(), instance);
			instance.registerChildrens();
			return mLotteryList.size();
		}

		return -1;
	}

	public int getLotteryCount() {
		return mLotteryList.size();
	}

	/**
	 * Returns the live array, so changes made through it change the registry itself.
	 */
	public SparseArray<Lottery> getLotteryList() {
		return mLotteryList;
	}
}
