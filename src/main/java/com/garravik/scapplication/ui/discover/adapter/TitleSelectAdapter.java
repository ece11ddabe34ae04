/*
 * Fills the title picker dialog's list with tag names, one TextView row per string. addList
 * replaces the names as a whole. A tap reports the row's position through OnItemClickLitener, and
 * the caller looks up the matching tag in its own list.
 */
package com.garravik.scapplication.ui.discover.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garravik.scapplication.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the title picker dialog, one tag name per row.
 */
public class TitleSelectAdapter extends RecyclerView.Adapter<TitleSelectAdapter.ViewHolder> {

    /**
     * The positions reported on click index this list, so its order must match the caller's.
     */
    List<String> mMode = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;
    private Activity mActivity;

    public TitleSelectAdapter(Activity context) {
        this.mActivity = context;
    }

    /**
     * Replaces all rows. A null list leaves the rows unchanged.
     */
    public void addList(List<String> mode) {
        if (mode != null) {
            mMode.clear();
            mMode.addAll(mode);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    public interface OnItemClickLitener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return mMode.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;

        public ViewHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            super(mActivity.getLayoutInflater().inflate(R.layout.item_title_select, parent, false));
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }

        public void bind(final int position) {
            tv_title.setText(mMode.get(position));
            // Reports the raw position; the caller maps it to a tag.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time, so it is the row this view showed
                    // when last bound.
                    mOnItemClickLitener.onItemClick(position);
                }
            });
        }
    }
}
