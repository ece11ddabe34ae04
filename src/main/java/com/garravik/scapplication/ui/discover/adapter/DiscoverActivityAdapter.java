/*
 * Shows ActivityBean rows in a RecyclerView: each row inflates item_activity, loads the image URL
 * with Glide into the picture view with a default placeholder, and sets the name and summary.
 * mMode is the adapter's only data; refreashListList and addList change it and call
 * notifyDataSetChanged, and getMode returns the live list, not a copy. A tap reports the bound
 * position to the listener set through setOnItemClickLitener.
 */
package com.garravik.scapplication.ui.discover.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.network.model.ActivityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Meetups of one tag.
 */
public class DiscoverActivityAdapter extends RecyclerView.Adapter<DiscoverActivityAdapter.ViewHolder> {

    /**
     * Package-private and mutable; a change made through getMode or this field does not show on
     * screen until notifyDataSetChanged is called.
     */
    List<ActivityBean> mMode = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;
    private Activity mActivity;

    public DiscoverActivityAdapter(Activity context) {
        this.mActivity = context;
    }

    /**
     * Replaces all rows. A null list leaves the rows unchanged.
     */
    public void refreashListList(List<ActivityBean> mode) {
        if (mode != null) {
            mMode.clear();
            mMode.addAll(mode);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a page after the current rows. Null is ignored.
     */
    public void addList(List<ActivityBean> mode) {
        if (mode != null) {
            mMode.addAll(mode);
            notifyDataSetChanged();
        }
    }

    public List<ActivityBean> getMode() {
        return mMode;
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

        ImageView iv_img;
        TextView tv_name;
        TextView tv_summary;

        public ViewHolder(ViewGroup parent) {
            // Passing parent with attachToRoot false keeps the row's layout params from the parent
            // while leaving it to RecyclerView to attach the row.
            super(mActivity.getLayoutInflater().inflate(R.layout.item_activity, parent, false));
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_summary = (TextView) itemView.findViewById(R.id.tv_summary);
        }

        public void bind(final int position) {
            // getData() must not be null for any row, since its fields are read directly.
            ActivityBean.DataBean beanMode = mMode.get(position).getData();
            Glide.with(mActivity).load(beanMode.getImage_url()).placeholder(R.mipmap.iv_default_12080).into(iv_img);
            tv_name.setText(beanMode.getName());
            tv_summary.setText(beanMode.getSummary());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mOnItemClickLitener must be set before any row is tapped, because a null
                    // listener throws here; the position passed is the one captured at bind time.
                    mOnItemClickLitener.onItemClick(position);
                }
            });
        }
    }
}
