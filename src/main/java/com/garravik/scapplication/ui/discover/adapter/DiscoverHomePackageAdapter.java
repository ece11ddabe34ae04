/*
 * Binds PackAgeBean rows into item_home_package views for a RecyclerView: each row shows the first
 * title picture, the name, and the real price after a yuan sign. addList swaps the whole backing
 * list and notifies the RecyclerView. A tap passes the row's bound position to the listener set
 * with setOnItemClickLitener, which must be set before any row is tapped.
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
import com.garravik.scapplication.ui.base.network.model.PackAgeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot packages or hot albums on the home page, in a horizontal list.
 */
public class DiscoverHomePackageAdapter extends RecyclerView.Adapter<DiscoverHomePackageAdapter.ViewHolder> {

    List<PackAgeBean> mMode = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;
    private Activity mActivity;

    public DiscoverHomePackageAdapter(Activity context) {
        this.mActivity = context;
    }

    /**
     * Replaces all rows, so positions match the caller's list. Null is ignored.
     */
    public void addList(List<PackAgeBean> mode) {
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

        ImageView iv_img;
        TextView tv_name;
        TextView tv_price;

        public ViewHolder(ViewGroup parent) {
            super(mActivity.getLayoutInflater().inflate(R.layout.item_home_package, parent, false));
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        }

        public void bind(final int position) {
            // Reads from mMode by the bound position, so the position indexes the list last passed
            // to addList.
            PackAgeBean.DataBean beanMode = mMode.get(position).getData();
            // Only the first title picture is shown.
            if (beanMode.getTitle_pics() != null && beanMode.getTitle_pics().size() > 0) {
                Glide.with(mActivity).load(beanMode.getTitle_pics().get(0)).placeholder(R.mipmap.iv_default_12080).into(iv_img);
            } else {
                // Clearing first cancels any Glide load still pending from an earlier bind of this
                // recycled view, so that load cannot later overwrite the default image.
                Glide.clear(iv_img);
                iv_img.setImageResource(R.mipmap.iv_default_12080);
            }
            tv_name.setText(beanMode.getName());
            // No number formatting is applied; the value goes through string concatenation as it
            // is.
            tv_price.setText("￥" + beanMode.getReal_price());
            // Each bind replaces the previous listener, so a recycled view reports its latest
            // position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(position);
                }
            });
        }
    }
}
