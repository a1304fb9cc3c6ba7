/*
 * Inflates a layout, lets the subclass locate its views, and tags the root view with the holder so
 * a recycled view can return it.
 */
package com.torrinia.tvchart11x5.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class ViewHolder {
    protected Context mContext;
    protected int mLayoutId = 0;
    LayoutInflater mInflater;
    public View mView;

    public ViewHolder(Context context, int resource) {
        mContext = context;
        if (resource > 0) {
            mLayoutId = resource;
            mInflater = LayoutInflater.from(mContext);
            mView = mInflater.inflate(mLayoutId, null);
        }
        // Runs before subclass field initializers, so fields set in findViews must not have
        // initializers, or those would overwrite them.
        findViews();
        mView.setTag(this);
    }

    protected abstract void findViews();

    protected abstract void updateViews(int position, Object inst);

    public View findViewById(int id) {
        return mView.findViewById(id);
    }
}
