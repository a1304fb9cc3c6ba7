package com.torrinia.ltrs.appframework.vo;

import android.os.Bundle;

/**
 * One page of a SimplePagerAdapter: its title, its fragment class and the fragment's arguments.
 */
public class ViewPageInfo extends BaseVO {

    private CharSequence resName;
    private Class<?> clz;
    private Bundle bundle;

    public ViewPageInfo(CharSequence resName, Class<?> clz, Bundle bundle) {
        this.resName = resName;
        this.clz = clz;
        this.bundle = bundle;
    }

    public CharSequence getResName() {
        return resName;
    }

    public Class<?> getClz() {
        return clz;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
