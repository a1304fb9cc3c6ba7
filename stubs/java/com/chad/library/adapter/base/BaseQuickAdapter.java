// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base), which no registry
// here serves: only the members this project calls, written from its calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter with one row per data item, the item inflated from layoutResId and
 * bound by convert. K must be BaseViewHolder itself (holders are made as BaseViewHolder).
 *
 * Positions: adapter position == index into the data list. Header views show above the first
 * data row and footer views below the last one, as rows of their own on screen, but they are
 * placed inside the first / last row's view instead of taking adapter positions of their own.
 * So holder.getAdapterPosition() in convert, the position given to onItemClick, and
 * RecyclerView.scrollToPosition all use data indexes; scrolling to the last data row also
 * shows the footer. With no data and some header or footer, one row shows only those.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** The context of the RecyclerView, set when the first row is made. */
    protected Context mContext;

    private final int layoutResId;
    private final List<T> data;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private OnItemClickListener onItemClickListener;

    /** data is used as it is (not copied), so changes to it show after notifyDataSetChanged. */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data != null ? data : new ArrayList<T>();
    }

    protected abstract void convert(K helper, T item);

    /** Called when a row's item view is clicked, with the data index. */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Headers show in the order added. */
    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = newHolderLayout(header.getContext());
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    /** Footers show in the order added. */
    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = newHolderLayout(footer.getContext());
        }
        footerLayout.addView(footer);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (!data.isEmpty()) {
            return data.size();
        }
        return headerLayout != null || footerLayout != null ? 1 : 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        LinearLayout row = newHolderLayout(mContext);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        View item = LayoutInflater.from(mContext).inflate(layoutResId, row, false);
        row.addView(item);
        final K holder = (K) new BaseViewHolder(row, item);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        ViewGroup row = (ViewGroup) holder.itemView;
        place(headerLayout, row, position == 0, 0);
        place(footerLayout, row, position == getItemCount() - 1, -1);
        if (position < data.size()) {
            holder.content.setVisibility(View.VISIBLE);
            convert(holder, data.get(position));
        } else {
            holder.content.setVisibility(View.GONE);
        }
    }

    /** Moves views into row at index (-1: at the end) when here, else takes them out of row. */
    private static void place(LinearLayout views, ViewGroup row, boolean here, int index) {
        if (views == null) {
            return;
        }
        ViewParent parent = views.getParent();
        if (here && parent != row) {
            if (parent != null) {
                ((ViewGroup) parent).removeView(views);
            }
            row.addView(views, index);
        } else if (!here && parent == row) {
            row.removeView(views);
        }
    }

    private static LinearLayout newHolderLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }
}
