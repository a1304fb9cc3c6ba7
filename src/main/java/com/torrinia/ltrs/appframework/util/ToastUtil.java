package com.torrinia.ltrs.appframework.util;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.StringRes;
import android.widget.Toast;

public final class ToastUtil {

    /**
     * 创建Toast
     *
     * @param context  上下文对象
     * @param text     显示文本
     * @param duration toast显示时长
     */
    public static Toast makeToast(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    /**
     * 创建Toast
     *
     * @param context  上下文对象
     * @param id       显示文本字符串资源ID
     * @param duration toast显示时长
     */
    public static Toast makeToast(Context context, @StringRes int id, int duration) {
        Resources res = context.getResources();
        CharSequence text = res.getText(id);
        return makeToast(context, text, duration);
    }

    /**
     * 显示Toast
     *
     * @param isShow   是否显示
     * @param context  上下文
     * @param msg      显示的文本
     * @param duration toast显示的时长
     */
    public static void showToast(boolean isShow, Context context, CharSequence msg, int duration) {
        if (isShow)
            makeToast(context, msg, duration).show();
    }

}
