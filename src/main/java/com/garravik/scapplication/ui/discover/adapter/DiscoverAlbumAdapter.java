/*
 * Shows album entries in a RecyclerView. Callers fill mMode through refreashListList or addList,
 * and RecyclerView then asks for the row count and for holders. Each holder's bind reads the entry
 * at its position and fills the image, title, subtitle and price. mActivity supplies the inflater,
 * the Picasso context and the screen width. Row taps go to the listener set through
 * setOnItemClickLitener.
 */
package com.garravik.scapplication.ui.discover.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.network.model.AlbumBean;
import com.squareup.picasso.Picasso;
import com.velnonex.helper.ScreenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：首页中的数据的展示
 */

public class DiscoverAlbumAdapter extends RecyclerView.Adapter<DiscoverAlbumAdapter.ViewHolder> {

    /**
     * This is the list read by getItemCount and bind. The refresh and add methods only change it
     * in place, so the reference from getMode stays valid.
     */
    List<AlbumBean> mMode = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;
    private Activity mActivity;

    public DiscoverAlbumAdapter(Activity context) {
        this.mActivity = context;
    }


    /**
     * A null list is ignored, and the current rows stay. Passing the list returned by getMode
     * empties the adapter, because clear runs before addAll on that same list.
     */
    public void refreashListList(List<AlbumBean> mode) {
        if (mode != null) {
            mMode.clear();
            mMode.addAll(mode);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the existing rows; for example, 10 rows plus a page of 10 gives 20.
     * notifyDataSetChanged then rebinds every visible row, not just the new ones.
     */
    public void addList(List<AlbumBean> mode) {
        if (mode != null) {
            mMode.addAll(mode);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it skip
     * notifyDataSetChanged.
     */
    public List<AlbumBean> getMode() {
        return mMode;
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

        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_real_price)
        TextView tv_real_price;
        @BindView(R.id.tv_public_price)
        TextView tv_public_price;
        @BindView(R.id.tv_detail_dec)
        TextView tv_detail_dec;

        AlbumBean.DataBean beanMode;

        public View getItemView() {
            return itemView;
        }

        public ViewHolder() {
            // Uses the same row layout as DiscoverPackageAdapter. ButterKnife.bind must come after
            // super, because itemView is only set there.
            super(mActivity.getLayoutInflater().inflate(R.layout.discover_package_item_layout, null));
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void onClick(View v) {

        }

        public void bind(final int position) {
            // Keeps only the entry's inner data object; the rest of the entry is not used.
            beanMode = mMode.get(position).getData();
            // Loads the first title picture only when the list exists, is non-empty and its first
            // item is non-null. The default image is shown while loading and on error.
            if (beanMode.getTitle_pics() != null && beanMode.getTitle_pics().size() > 0 && beanMode.getTitle_pics().get(0) != null) {
                Picasso.with(mActivity).load(beanMode.getTitle_pics().get(0)).placeholder(R.mipmap.iv_default_12080).error(R.mipmap.iv_default_12080).resize(140, ScreenHelper.getScreenWidth(mActivity)).centerInside().into(iv_img);
            } else {
                // Cancels any load that a recycled holder still has pending for an earlier row, so
                // it cannot later replace the default image.
                Picasso.with(mActivity).cancelRequest(iv_img);
                iv_img.setImageResource(R.mipmap.iv_default_12080);
            }
            tv_title.setText(beanMode.getName());
            tv_detail_dec.setText(beanMode.getSub_title());
            // Prefixes the yuan sign, so a real price of 99 shows as ￥99.
            tv_real_price.setText("￥" + beanMode.getReal_price());
            tv_public_price.setVisibility(View.GONE);
            tv_public_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
            // Each bind replaces the listener, which keeps the position it was bound with. List
            // changes here call notifyDataSetChanged, so rows are rebound and get their current
            // positions.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(position);
                }
            });

        }
    }
}
