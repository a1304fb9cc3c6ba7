/*
 * Concrete window base that expands BaseWindow's two setup hooks. initViews styles the status bar,
 * records the package and class names, registers the activity with MainApplication and requests
 * any missing runtime permissions. initData then runs initLayout, initDefaults, the preference
 * setup, initModules, initListeners and afterInit in that order. releaseResources undoes the
 * MainApplication registration on destroy. Subclasses also share one reusable progress dialog and
 * a confirm-dialog helper.
 */
package com.torrinia.ltrs.appframework.window;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.torrinia.ltrs.appframework.R;
import com.torrinia.ltrs.appframework.app.MainApplication;
import com.torrinia.ltrs.appframework.app.AppConfig;
import com.torrinia.ltrs.appframework.thirdparty.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类
 */
public abstract class MainWindow extends BaseWindow {

    /**
     * It is built in initViews after setupStatusBar, so it is a different instance from the helper
     * that setupStatusBar creates on API 19 and 20.
     */
    protected StatusBarHelper statusBarHelper;

    @Override
    public void setContentView(@LayoutRes int layout) {
        super.setContentView(layout);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    @TargetApi(Build.VERSION_CODES.DONUT)
    @Override
    protected void initViews() {
        //StatusBar Config Start
        setupStatusBar();
        statusBarHelper = new StatusBarHelper(this);
        //StatusBar Config End

        packageName = getPackageName();
        className = getClass().getName();
        // The cast throws ClassCastException unless the application class is MainApplication.
        MainApplication application = (MainApplication) getApplication();
        application.addActivity(this);
        requestRuntimePermissions();
    }

    protected void requestRuntimePermissions() {
        // The permissions not yet granted go in one request (request code 0x65): a request made
        // while another is pending is refused at once. Requests are only made on API 23 and up.
        List<String> missing = new ArrayList<>();
        // hasPermission runs on every API level, and only the version test keeps permissions out
        // of the list below 23. For example, on API 23 with CAMERA granted, one request goes out
        // for the other two.
        if (!hasPermission("android.permission.CAMERA") && Build.VERSION.SDK_INT >= 23) {
            missing.add("android.permission.CAMERA");
        }
        if (!hasPermission("android.permission.WRITE_EXTERNAL_STORAGE") && Build.VERSION.SDK_INT >= 23) {
            missing.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (!hasPermission("android.permission.READ_PHONE_STATE") && Build.VERSION.SDK_INT >= 23) {
            missing.add("android.permission.READ_PHONE_STATE");
        }
        if (!missing.isEmpty()) {
            requestPermissions(missing.toArray(new String[0]), 0x65);
        }
    }

    protected boolean hasStoragePermission() {
        return hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Asks PackageManager about the application's package and returns true only for
     * PERMISSION_GRANTED.
     */
    protected boolean hasPermission(String permission) {
        return getPackageManager().checkPermission(permission, getApplication().getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Override this to change the solid bar colour; by default it is the theme's colorPrimary.
     */
    protected int getStatusBarColor() {
        return resolvePrimaryColor();
    }

    protected boolean isStatusBarTranslucent() {
        return false;
    }

    protected void setupStatusBar() {
        Window window = getWindow();
        if (isStatusBarTranslucent()) {
            if (Build.VERSION.SDK_INT >= 21) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // Content is laid out under the bar, and the bar's background is painted
                // transparent.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= 19) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } else {
            if (Build.VERSION.SDK_INT >= 21) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getStatusBarColor());
            } else if (Build.VERSION.SDK_INT >= 19) {
                // API 19 and 20 cannot colour the bar directly, so the bar is made translucent and
                // a helper tints it with getStatusBarColor.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                StatusBarHelper tintHelper = new StatusBarHelper(this);
                tintHelper.setTintEnabled(true);
                tintHelper.setTintColor(getStatusBarColor());
            }
        }
    }

    /**
     * If the theme lacks colorPrimary, typedValue.data stays 0, which is a fully transparent
     * colour.
     */
    public int resolvePrimaryColor() {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();
        theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        // preferences is still null during initLayout and initDefaults, and it is set before
        // initModules, initListeners and afterInit run.
        initLayout();
        initDefaults();
        initPreferences();
        initModules();
        initListeners();
        afterInit();
    }

    /**
     * 设置Preferences
     */
    private SharedPreferences preferences;

    private void initPreferences() {
        preferences = getSharedPreferences(AppConfig.PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    protected ProgressDialog progressDialog;

    /**
     * The single dialog is reused and reconfigured on each call. It is created only while the
     * activity is not finishing. If the activity is finishing and no dialog exists yet, nothing is
     * shown, but an existing dialog is still shown. For example, (100, 40, title) shows a
     * horizontal bar at 40 of 100 that the back button cannot cancel.
     */
    public void showProgress(int max, int progress, String title) {
        if (!isFinishing()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
            }
        }
        if (progressDialog == null) {
            return;
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(title);
        progressDialog.setMax(max);
        progressDialog.setProgress(progress);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Follows the same reuse rules as showProgress, but switches the dialog to the spinner style
     * and leaves max and progress as earlier calls set them.
     */
    public void showIndeterminateProgress(String title) {
        if (!isFinishing()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
            }
        }
        if (progressDialog == null) {
            return;
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(title);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dismissProgress() {
        // The reference is cleared only when the dialog was showing, so a hidden dialog is kept
        // for reuse.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    protected AlertDialog alertDialog;

    /**
     * Builds a new non-cancelable dialog on each call and keeps only the latest one in
     * alertDialog.
     */
    public void showConfirmDialog(String title, String message, String okButtonText, String cancelButtonText, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(okButtonText, okListener);

        // The negative button is added when either a label or a listener is given; for example, a
        // null label with a listener still adds it.
        if (!TextUtils.isEmpty(cancelButtonText) || cancelListener != null) {
            builder.setNegativeButton(cancelButtonText, cancelListener);
        }
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.show();
    }

    protected abstract void initLayout();

    /**
     * 注册事件
     */
    protected abstract void initListeners();

    /**
     * 初始化默认数据
     */
    protected abstract void initDefaults();

    protected abstract void initModules();

    /**
     * This is the last step of initData, and by default it just calls the empty onPostInit.
     */
    protected void afterInit() {
        onPostInit();
    }

    protected void onPostInit() {
    }

    /**
     * These defaults do nothing, so subclasses override only the hooks they need.
     */
    @Override
    protected void onTrimLevel(int level) {
    }

    @Override
    public void handleWindowMessage(Message msg) {
    }

    @Override
    protected void releaseResources() {
        // Pairs with addActivity in initViews.
        MainApplication application = (MainApplication) getApplication();
        application.removeActivity(this);
    }
}
