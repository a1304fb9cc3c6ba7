/*
 * Abstract activity base that fixes a startup order and routes extra work to subclass hooks.
 * onCreate runs initViews and then initData, onTrimMemory passes the level to onTrimLevel, and
 * onDestroy calls releaseResources. postMessage queues a Message on the window's Handler, which
 * then hands it to handleWindowMessage on the Handler's thread.
 */
package com.torrinia.ltrs.appframework.window;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * 业务界面基类
 */
@TargetApi(Build.VERSION_CODES.ECLAIR)
public abstract class BaseWindow extends AppCompatActivity {


    /**
     * These are static, so every window shares them, and whichever subclass writes last wins.
     */
    protected static String packageName = null;
    protected static String className = null;
    /**
     * 界面非标准消息的事件处理
     */
    protected Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.d("BaseWindow", "Handler::handleMessage() start");
            if (msg != null) {
                handleWindowMessage(msg);
            }
            Log.d("BaseWindow", "Handler::handleMessage() end");
        }
    };

    protected abstract void onTrimLevel(int level);

    /**
     * 初始化界面
     */
    protected abstract void initViews();

    public abstract void handleWindowMessage(Message msg);

    /**
     * 初始化界面数据
     */
    protected abstract void initData();

    /**
     * 装载界面显示内容
     */
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so that the window exists before initViews touches it.
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }

    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * 非标准消息处理函数
     *
     * @param msg 处理业务消息
     */
    public final synchronized boolean postMessage(Message msg) {
        Log.d("BaseWindow", "haveMessage() start");
        // This returns false if the message could not be queued, for example while the Looper is
        // quitting.
        boolean queued = handler.sendMessage(msg);
        Log.d("BaseWindow", "haveMessage() end");
        return queued;
    }

    @SuppressLint("NewApi")
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        onTrimLevel(level);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    protected abstract void releaseResources();
}
