/*
 * Shows a package's albums in a RecyclerView, each row with the first title picture, the name, the
 * subtitle and the real price after a yuan sign. addList replaces all rows. A tap hands the row's
 * position to OnItemClickLitener, so the caller can index its own album list. The activity given
 * to the constructor inflates the rows and scopes the Glide loads.
 */
package com.garravik.scapplication.ui.listener.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.network.model.AlbumBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Albums of a package, one row per AlbumBean.
 */
public class AlbumListAdapter extends RecyclerView.Adapter<AlbumListAdapter.ViewHolder> {

    /**
     * Position n of the RecyclerView shows mMode.get(n), which bind reads.
     */
    List<AlbumBean> mMode = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;
    private Activity mActivity;

    public AlbumListAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Replaces the current content rather than appending, so positions match the caller's latest
     * response. A null list leaves the rows unchanged.
     */
    public void addList(List<AlbumBean> mode) {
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

    @Override
    public int getItemCount() {
        return mMode.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_name;
        TextView tv_sub_title;
        TextView tv_price;

        public ViewHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the view to its parent itself.
            super(mActivity.getLayoutInflater().inflate(R.layout.item_album_list, parent, false));
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_sub_title = (TextView) itemView.findViewById(R.id.tv_sub_title);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        }

        public void bind(final int position) {
            AlbumBean.DataBean beanMode = mMode.get(position).getData();
            // Only the first title picture is shown.
            if (beanMode.getTitle_pics() != null && beanMode.getTitle_pics().size() > 0) {
                Glide.with(mActivity).load(beanMode.getTitle_pics().get(0)).placeholder(R.mipmap.iv_default_12080).into(iv_img);
            }
            tv_name.setText(beanMode.getName());
            tv_sub_title.setText(beanMode.getSub_title());
            // String concatenation turns whatever getReal_price returns into text after the yuan
            // sign.
            tv_price.setText("￥" + beanMode.getReal_price());
            // Replaced on each bind so the captured position belongs to the album now shown, not
            // to one this recycled view showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(position);
                }
            });
        }
    }
}
