/*
 * Shows tags in a RecyclerView, each row as a picture with a name below it. Callers set the list
 * through refreashList or addList, and bind reads the TagBean at each position. Glide loads the
 * picture into the row, and taps are passed as a position to the listener set through
 * setOnItemClickLitener.
 */
package com.garravik.scapplication.ui.discover.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.network.respone.TagResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：首页中的数据的展示
 */

public class DiscoverTagAdapter extends RecyclerView.Adapter<DiscoverTagAdapter.ViewHolder> {

    /**
     * The list read by getItemCount and bind. Both update methods replace its contents in place.
     */
    List<TagResponse.TagBean> mMode = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;
    private Activity mActivity;

    public DiscoverTagAdapter(Activity context) {
        this.mActivity = context;
    }


    /**
     * A null list is ignored. Otherwise the old tags are dropped and all rows are rebound.
     */
    public void refreashList(List<TagResponse.TagBean> mode) {
        if (mode != null) {
            mMode.clear();
            mMode.addAll(mode);
            notifyDataSetChanged();
        }
    }

    /**
     * Behaves like refreashList: it clears before adding, so 8 current tags plus 5 given leaves 5,
     * not 13.
     */
    public void addList(List<TagResponse.TagBean> mode) {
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
        return new ViewHolder();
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

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_tag_img)
        ImageView iv_img;
        @BindView(R.id.tv_tag_name)
        TextView tv_title;

        TagResponse.TagBean beanMode;

        public View getItemView() {
            return itemView;
        }

        public ViewHolder() {
            // Uses the tag row layout. ButterKnife fills iv_img and tv_title once super has set
            // itemView.
            super(mActivity.getLayoutInflater().inflate(R.layout.discover_home_tag_item_layout, null));
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void onClick(View v) {

        }

        public void bind(final int position) {
            beanMode = mMode.get(position);
            // Glide ties the load to mActivity, and a new load into the same ImageView replaces
            // any earlier one from a recycled row.
            Glide.with(mActivity).load(beanMode.getData().getTag_pic()).into(iv_img);
            tv_title.setText(beanMode.getData().getName());
            // Each bind installs a new listener that keeps this bind's position. Rows are rebound
            // after every list change, so the position stays current.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(position);
                }
            });
        }
    }
}
