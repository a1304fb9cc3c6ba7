package com.torrinia.tvchart11x5.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.torrinia.ltrs.appframework.app.AppConfig;
import com.torrinia.ltrs.appframework.app.BaseApplication;
import com.torrinia.ltrs.appframework.app.MainApplication;
import com.torrinia.tvchart11x5.theme.ThemeManager;
import com.torrinia.tvchart11x5.util.ChartSettingLoader;
import com.torrinia.tvchart11x5.util.CommonUtils;
import com.torrinia.tvchart11x5.util.HitCounter;

/**
 * The application: loads the saved user info and sets up what the screens rely on (theme, chart
 * settings, update address, request values) before any activity starts.
 */
public class BetApp extends MainApplication {

    /**
     * How many times each scheduled video has played in this run.
     */
    public final HitCounter videoPlayCounts = new HitCounter();

    public static BetApp getInstance() {
        return (BetApp) BaseApplication.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        OkGo.init(this);
        DataManager.getInstance().load(this);
        ThemeManager.setResources(getResources());
        ThemeManager.selectTheme(DataManager.getCurrentUser().Skin);
        ChartSettingLoader.setAppContext(this);
        AppConfig.updateUrl = ApiUrls.updateUrl;
        AppHelper.terminalId = CommonUtils.deviceMac();
        try {
            AppHelper.appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AppHelper.appVersion = AppConfig.version;
        }
    }

    /**
     * Starts the launcher screen again after the given seconds, with the theme the user saved.
     */
    public void restartApplication(int delaySeconds) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ThemeManager.selectTheme(DataManager.getCurrentUser().Skin);
                Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }, delaySeconds * 1000L);
    }
}
