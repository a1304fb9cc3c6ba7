// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base), which no registry
// here serves: only the members this project calls, written from its calls.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The holder of one row. getView looks only inside the row's item layout, not in header or
 * footer views that BaseQuickAdapter puts into the same row.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    final View content;

    BaseViewHolder(View row, View content) {
        super(row);
        this.content = content;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) content.findViewById(viewId);
    }

    public BaseViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }
}
