/*
 * An Application subclass that stores itself in a static field in onCreate and then runs a fixed
 * startup order: early hook, network setup, core hook, late hook. The three hooks are empty here,
 * so subclasses supply their work by overriding them. initOkGo can also be overridden to change
 * the configuration chain. getInstance returns null until onCreate has run.
 */
package com.torrinia.framework.app;

import android.app.Application;

import com.a.a.a_2;
import com.a.a.b.e;
import com.a.a.i.a;
import com.a.a.i.b;

/**
 * 基础APP
 */
public class BaseAPP extends Application {

    private static BaseAPP instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set before initAll, so every init step, overrides included, can already
        // call getInstance().
        instance = BaseAPP.this;
        initAll();
    }

    public static BaseAPP getInstance() {
        return instance;
    }

    /**
     * 初始化所有
     */
    protected void initAll() {
        initEarly();
        initOkGo();
        initCore();
        initLate();
    }

    /**
     * 初始化OkGo,可重写方法修改默认配置
     */
    protected void initOkGo() {
        // Nothing is added to these two objects in this method, so an override that needs common
        // entries must fill them before they are passed to the chain.
        a headers = new a();
        b params = new b();

        // 初始化网络库
        a_2.a(this);

        // Any exception from the configuration chain is printed and swallowed, so startup goes on
        // even if configuration fails partway.
        try {
            // 全局参数: 调试标签、超时、缓存、Cookie、公共头和公共参数
            a_2.a().c("OkGo")
                    .c(60000L)
                    .a(60000L)
                    .b(60000L)
                    .a(e.NO_CACHE)
                    .d(-1L)
                    .a(new com.a.a.e.a.b())
                    .a(headers)
                    .a(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 最早的初始化过程,在网络库初始化之前
     */
    protected void initEarly() {
    }

    /**
     * 最晚初始化过程
     */
    protected void initLate() {
    }

    /**
     * 核心数据初始化和数据逻辑
     */
    protected void initCore() {
    }
}
