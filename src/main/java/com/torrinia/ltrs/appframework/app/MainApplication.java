/*
 * Application base that keeps the open windows in a list, oldest first and newest last, and
 * watches for connectivity changes. initFramework registers a receiver for the connectivity
 * broadcast, and releaseResources unregisters it. On each broadcast the receiver turns the network
 * state into a numeric code and sends it as a Message to the last window in the list only. Windows
 * join and leave the list through addActivity and removeActivity, which both lock windowLock.
 */
package com.torrinia.ltrs.appframework.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Message;
import android.util.Log;

import com.torrinia.ltrs.appframework.util.Logger;
import com.torrinia.ltrs.appframework.window.MainWindow;

import java.util.LinkedList;
import java.util.List;

public abstract class MainApplication extends BaseApplication {

    /**
     * Set to true in initFramework when the device runs API level 9 or later.
     */
    private static boolean supportsNewApi = false;

    private static String PREF_FILE = "creativelocker.pref";
    private static String PREF_LAST_REFRESH = "last_refresh_time.pref";

    //广播接收者
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                Message msg = new Message();
                ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netWorkInfo = manager.getActiveNetworkInfo();
                // 判断网络状况：无网络为1，以太网为2，wifi为3，移动网络为4
                if (netWorkInfo == null || !netWorkInfo.isConnected())// 无网络  
                {
                    msg.what = 1;
                }
                // The checks run in order and each match overwrites the code, so the last
                // connected type wins: with both wifi and mobile up, the code is 4. If the active
                // network is connected but none of these three types is, the code stays at the
                // Message default of 0.
                if ((netWorkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET)) != null
                        && netWorkInfo.isConnected()) {// 以太网
                    msg.what = 2;
                }
                if ((netWorkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)) != null
                        && netWorkInfo.isConnected()) {// wifi
                    msg.what = 3;
                }
                if ((netWorkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)) != null
                        && netWorkInfo.isConnected()) {// 移动网络
                    msg.what = 4;
                }
                // The top window is the one most recently added that is still in the list; nothing
                // is sent when the list is empty.
                int windowCount = windows.size();
                if (windowCount > 0) {
                    MainWindow topWindow = windows.get(windowCount - 1);// 此message只发送给当前窗口，即列表最顶上的一个
                    if (topWindow != null) {
                        topWindow.handleWindowMessage(msg);
                    }
                }
            }
        }
    };


    /**
     * Lock held by addActivity and removeActivity while they change the windows list.
     */
    protected Object windowLock = new Object();
    /**
     * Kept in registration order; the last element is treated as the current window.
     */
    protected List<MainWindow> windows = new LinkedList<>();

    /* 初始化框架 */
    @Override
    protected void initFramework() {
        registerBaseReceiver(connectivityReceiver);//注册广播接收者  
        //判断sdk版本  
        if (Build.VERSION.SDK_INT >= 9) {
            supportsNewApi = true;
        }
    }

    /*释放资源*/
    @Override
    protected void releaseResources() {
        unregisterBaseReceiver(connectivityReceiver);//清除广播接收者  
    }

    /*配置改变*/
    @Override
    protected void onConfigChanged(Configuration configuration) {
    }

    /*释放内存*/
    @Override
    protected void releaseMemory() {

    }

    @Override
    protected void registerBaseReceiver(BroadcastReceiver baseReceiver) {
        Logger.debug("BaseApplication", "_registBaseBroadcast() start");
        IntentFilter filter = new IntentFilter();
        // Only the connectivity action passes this filter, so the receiver gets no other
        // broadcasts.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(baseReceiver, filter);
        Logger.debug("BaseApplication", "_registBaseBroadcast() end");
    }

    @Override
    protected void unregisterBaseReceiver(BroadcastReceiver baseReceiver) {
        Logger.debug("BaseApplication", "_unregistBaseBroadcast() start");
        unregisterReceiver(baseReceiver);
        Logger.debug("BaseApplication", "_unregistBaseBroadcast() end");
    }

    /**
     * Appends the window to the top of the list and returns true if it was added; a null window is
     * logged and gives false.
     */
    public boolean addActivity(MainWindow window) {
        Log.d("BaseApplication", "addWindow() start");
        boolean added = false;
        synchronized (windowLock) {
            if (window != null) {
                added = windows.add(window);
            } else {
                Log.e("BaseApplication", "addWindow(): paramater window is null");
            }
        }
        Log.d("BaseApplication", "addWindow() end");
        return added;
    }

    /**
     * Removes the first occurrence of the window and returns whether it was present; a null window
     * is logged and gives false.
     */
    public boolean removeActivity(MainWindow window) {
        Log.d("BaseApplication", "removeWindow() start");
        boolean removed = false;
        synchronized (windowLock) {
            if (window != null) {
                removed = windows.remove(window);
            } else {
                Log.e("BaseApplication", "removeWindow(): paramater window is null");
            }
        }
        Log.d("BaseApplication", "removeWindow() end");
        return removed;
    }


}
