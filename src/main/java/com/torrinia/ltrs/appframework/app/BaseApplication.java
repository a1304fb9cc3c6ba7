/*
 * Application base that logs the lifecycle callbacks and passes each one to an abstract hook:
 * creation to initFramework, configuration changes to onConfigChanged, low memory to releaseMemory
 * and termination to releaseResources. It also keeps the application context in a static field so
 * that getInstance can return it from anywhere.
 */
package com.torrinia.ltrs.appframework.app;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

public abstract class BaseApplication extends Application {
    static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("BaseApplication", "onCreate() start");
        initFramework();
        // The context is stored after initFramework, so getInstance returns null while that hook
        // is running.
        appContext = getApplicationContext();
        Log.d("BaseApplication", "onCreate() end");
    }

    public static synchronized BaseApplication getInstance() {
        // Returns null until onCreate has stored the context.
        return (BaseApplication) appContext;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("BaseApplication", "onConfigurationChanged() start");
        onConfigChanged(newConfig);
        Log.d("BaseApplication", "onConfigurationChanged() end");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.d("BaseApplication", "onLowMemory() start");
        releaseMemory();
        Log.d("BaseApplication", "onLowMemory() end");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        releaseResources();
    }

    protected abstract void onConfigChanged(Configuration newConfig);

    protected abstract void initFramework();

    /*释放资源*/
    protected abstract void releaseResources();

    /*释放内存*/
    protected abstract void releaseMemory();

    protected abstract void registerBaseReceiver(BroadcastReceiver baseReceiver);//注册基础广播接收者

    protected abstract void unregisterBaseReceiver(BroadcastReceiver baseReceiver);//清除基础广播接收者
}
