/*
 * Shows package entries in a RecyclerView. Callers replace or extend mMode, and each holder's bind
 * reads the PackAgeBean at its position to fill the image, title, subtitle, real price and
 * struck-through public price. mActivity provides the inflater, the Picasso context and the screen
 * width. Row taps are passed, as a position, to the listener set through setOnItemClickLitener.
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
import com.garravik.scapplication.ui.base.network.model.PackAgeBean;
import com.squareup.picasso.Picasso;
import com.velnonex.helper.ScreenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：首页中的数据的展示
 */

public class DiscoverPackageAdapter extends RecyclerView.Adapter<DiscoverPackageAdapter.ViewHolder> {

    /**
     * The list behind getItemCount and bind. It is only changed in place, so the list returned by
     * getMode stays the live backing list.
     */
    List<PackAgeBean> mMode = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;
    private Activity mActivity;

    public DiscoverPackageAdapter(Activity context) {
        this.mActivity = context;
    }


    /**
     * A null list is ignored, and the current rows remain. Passing the list from getMode empties
     * the adapter, because clear runs before addAll on the same list.
     */
    public void refreashListList(List<PackAgeBean> mode) {
        if (mode != null) {
            mMode.clear();
            mMode.addAll(mode);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the existing rows; for example, 20 rows plus 10 gives 30. Every visible row is
     * then rebound through notifyDataSetChanged.
     */
    public void addList(List<PackAgeBean> mode) {
        if (mode != null) {
            mMode.addAll(mode);
            notifyDataSetChanged();
        }
    }

    public List<PackAgeBean> getMode() {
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

        PackAgeBean beanMode;

        public View getItemView() {
            return itemView;
        }

        public ViewHolder() {
            // Each holder inflates its own row with no parent. ButterKnife.bind needs itemView,
            // which super has just set.
            super(mActivity.getLayoutInflater().inflate(R.layout.discover_package_item_layout, null));
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void onClick(View v) {

        }

        public void bind(final int position) {
            // Keeps the whole PackAgeBean; every value shown comes from its getData().
            beanMode = mMode.get(position);
            // Only a non-empty picture list whose first entry is non-null triggers a load; any
            // other case falls to the default image.
            if (beanMode.getData().getTitle_pics() != null && beanMode.getData().getTitle_pics().size() > 0 && beanMode.getData().getTitle_pics().get(0) != null) {
                Picasso.with(mActivity).load(beanMode.getData().getTitle_pics().get(0)).placeholder(R.mipmap.iv_default_12080).error(R.mipmap.iv_default_12080).resize(140, ScreenHelper.getScreenWidth(mActivity)).centerInside().into(iv_img);
            } else {
                // A recycled holder may still have a load pending for an earlier row; cancelling
                // it stops that image from replacing the default.
                Picasso.with(mActivity).cancelRequest(iv_img);
                iv_img.setImageResource(R.mipmap.iv_default_12080);
            }
            tv_title.setText(beanMode.getData().getName());
            tv_detail_dec.setText(beanMode.getData().getSub_title());
            tv_real_price.setText("￥" + beanMode.getData().getReal_price());
            // Unlike the album rows, the public price is shown here; for example, 199 becomes ￥199
            // with a line drawn through it.
            tv_public_price.setText("￥" + beanMode.getData().getPublic_price());
            tv_public_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
            // The listener is set again on every bind and keeps that bind's position.
            // notifyDataSetChanged rebinds the rows after each list change, so the position stays
            // current.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(position);
                }
            });
        }
    }
}
