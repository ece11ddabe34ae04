/*
 * Shows a tag's goods in a RecyclerView, one row per GoodsBean, with the first title picture, the
 * name and the real price after a yuan sign. The caller fills the rows with refreashList for a
 * first page and addList for later pages. Taps come back as adapter positions through
 * OnItemClickLitener. Every view holder reads the shared mMode list and the activity given to the
 * constructor, which inflates the rows and scopes the Glide loads.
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
import com.garravik.scapplication.ui.base.network.model.GoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods list of one tag.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.ViewHolder> {

    /**
     * Row data: the bound position indexes straight into this list.
     */
    List<GoodsBean> mMode = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;
    private Activity mActivity;

    public GoodsListAdapter(Activity context) {
        this.mActivity = context;
    }

    /**
     * Replaces all rows. A null list leaves the rows unchanged.
     */
    public void refreashList(List<GoodsBean> mode) {
        if (mode != null) {
            mMode.clear();
            mMode.addAll(mode);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a page after the current rows. Null is ignored.
     */
    public void addList(List<GoodsBean> mode) {
        if (mode != null) {
            mMode.addAll(mode);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, not a copy, so a caller can map a clicked position back to its
     * GoodsBean.
     */
    public List<GoodsBean> getMode() {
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
        TextView tv_price;

        public ViewHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the row to its parent itself; parent
            // only supplies layout parameters.
            super(mActivity.getLayoutInflater().inflate(R.layout.item_goods, parent, false));
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        }

        public void bind(final int position) {
            GoodsBean.DataBean beanMode = mMode.get(position).getData();
            // Only the first title picture is shown.
            if (beanMode.getTitle_pics() != null && beanMode.getTitle_pics().size() > 0) {
                Glide.with(mActivity).load(beanMode.getTitle_pics().get(0)).placeholder(R.mipmap.iv_default_12080).into(iv_img);
            } else {
                // Clears any Glide request left from an earlier bind of this recycled holder, so a
                // late image cannot land on a row that has no pictures.
                Glide.clear(iv_img);
                iv_img.setImageResource(R.mipmap.iv_default_12080);
            }
            tv_name.setText(beanMode.getName());
            tv_price.setText("￥" + beanMode.getReal_price());
            // Set again on each bind so that the closure holds this row's position, and a recycled
            // view reports the row it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(position);
                }
            });
        }
    }
}
