/*
 * Checks a server for a newer build of the app and can then download and install it. checkUpdate
 * can show a loading indicator, then fetches JSON from AppConfig.updateUrl into an UpdateInfo and
 * compares its version with the installed versionCode. A newer version opens a confirm dialog, and
 * its update button starts downloadApk. Progress views and dialogs are shown by casting the
 * context to MainWindow, so the context must be one.
 */
package com.torrinia.ltrs.appframework.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.torrinia.ltrs.appframework.R;
import com.torrinia.ltrs.appframework.app.AppConfig;
import com.torrinia.ltrs.appframework.vo.UpdateInfo;
import com.torrinia.ltrs.appframework.window.MainWindow;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class DataLoader {

    private UpdateInfo updateInfo;
    /**
     * When true, the loading indicator appears and a toast reports a failure or "already latest";
     * when false, only the update dialog is ever shown. The value comes from the constructor's
     * showLoading argument.
     */
    private boolean showDialog = false;
    private Context context;
    /**
     * File name the downloaded package is saved under.
     */
    public static String APK_NAME = "update.apk";
    private String checkUrl;

    public DataLoader(Context context, boolean showLoading) {
        this.context = context;
        this.showDialog = showLoading;
        ApplicationInfo appInfo;
        try {
            appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            appInfo.metaData.getString("UMENG_CHANNEL");
        }
        catch (Exception e) {
        }
        // The URL is copied once here, so AppConfig.updateUrl must be set before a loader is
        // constructed.
        this.checkUrl =  AppConfig.updateUrl;
    }

    /**
     * Reads the installed versionCode from the package manager, or returns 0 if the package info
     * cannot be found.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public boolean hasNewVersion() {
        boolean hasNewVersion = false;
        if (this.updateInfo != null) {
            int latestVersion = 0;
            try {
                // A version that is not a plain integer fails to parse and leaves 0, so no update
                // is reported.
                latestVersion = Integer.parseInt(this.updateInfo.getVersion());
            } catch (Exception e) {
            }
            // For example, server version "12" against installed 11 reports an update, while "11"
            // or "1.2" does not.
            if (latestVersion > getVersionCode(this.context)) {
                hasNewVersion = true;
            }
        }
        return hasNewVersion;
    }

    public void checkUpdate() {
        // A silent check (showDialog false) skips the loading indicator.
        if (showDialog) {
            showLoading();
        }
        requestUpdateInfo();
    }

    private void requestUpdateInfo() {
        // The request is asynchronous; the result arrives in the callbacks below, and each of them
        // hides the loading indicator first.
        OkGo.get(checkUrl)
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        handleResponse(body, call, response);
                    }

                    public void handleResponse(String body, Call call, Response response) {
                        hideLoading();
                        Gson gson = new Gson();
                        try {
                            // Malformed JSON stops here with an optional failure toast, and the
                            // assignment does not happen, so any earlier updateInfo stays.
                            updateInfo = gson.fromJson(body, UpdateInfo.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            if (showDialog)
                                showFailToast();
                            return;
                        }
                        // An empty body gives a null updateInfo, which hasNewVersion treats as no
                        // update.
                        handleUpdateResult();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideLoading();
                        if (showDialog)
                            showFailToast();
                    }
                });
    }

    private void handleUpdateResult() {
        if (hasNewVersion()) {
            showUpdateDialog();
        } else {
            if (showDialog)
                showLatestToast();
        }
    }

    private void showLoading() {
        ((MainWindow) context).showIndeterminateProgress("正在获取新版本信息...");
    }

    private void hideLoading() {
        if (context != null) {
            ((MainWindow) context).dismissProgress();
        }
    }

    private void showUpdateDialog() {
        if (updateInfo != null) {
            ((MainWindow) context).showConfirmDialog("发现新版本", updateInfo.getDescription(), "更新", context.getString(R.string.str_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.d("jdoe", updateInfo.getUpgradeUrl());
                            downloadApk(updateInfo.getUpgradeUrl());
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // With update type 2, declining ends the whole process through
                            // System.exit, so the installed version cannot keep running.
                            if (updateInfo.getUpdateType() ==2) {
                                System.exit(0);
                            }
                        }
                    });
        }
    }

    public void downloadApk(String url) {
        OkGo.get(url)
                .tag(this)
                .execute(new FileCallback(APK_NAME) {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        onDownloaded(file, call, response);
                    }


                    @Override
                    public void onBefore(BaseRequest request) {
                    }

                    // After the file is handed to the installer, the progress view closes and the
                    // current window finishes.
                    public void onDownloaded(File file, Call call, Response response) {
                        ToastUtil.makeToast(context, R.string.download_apk_success, Toast.LENGTH_SHORT).show();
                        ApkInstaller.install(context, file);
                        ((MainWindow) context).dismissProgress();
                        ((MainWindow) context).finish();
                    }

                    @Override
                    public void downloadProgress(long cur, long total, float progress, long networkSpeed) {
                        System.out.println("downloadProgress -- " + total + "  " + cur + "  " + progress + "  " + networkSpeed);
                        ((MainWindow) context).showProgress((int) total, (int) cur, "正在下载...");
                    }

                    @Override
                    public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(call, response, e);
                        ((MainWindow) context).dismissProgress();
                        ToastUtil.makeToast(context, R.string.download_apk_fail, Toast.LENGTH_SHORT).show();
                    }

                });
    }

    private void showLatestToast() {
        ToastUtil.makeToast(context, "已经是最新版本了", Toast.LENGTH_SHORT).show();
    }

    private void showFailToast() {
        ToastUtil.makeToast(context, "无法获取新版本信息", Toast.LENGTH_SHORT).show();
    }

}
