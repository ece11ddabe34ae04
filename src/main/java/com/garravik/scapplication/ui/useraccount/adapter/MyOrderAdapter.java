/*
 * Shows order results in a RecyclerView, with one inflated row for each entry of mMode.
 * onBindViewHolder passes the position to ViewHolder.bind, which writes the order id, item count,
 * total price and state into the row and loads its first title picture. Row taps go to the
 * OnItemClickLitener with the row's position. The pay and delete labels go to the Click listener,
 * and delete also passes the bound order's id. Both listeners must be set before rows can be
 * tapped.
 */
package com.garravik.scapplication.ui.useraccount.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.network.respone.MyOrderList;
import com.squareup.picasso.Picasso;
import com.yancy.imageselector.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.ViewHolder> {

    /**
     * getItemCount and bind both read this list. refreashList and addList change it in place, so
     * after setMode it is the caller's own list object that gets cleared and extended.
     */
    private List<MyOrderList.ResultBean> mMode = new ArrayList<>();


    private OnItemClickLitener mOnItemClickLitener;

    private Activity mActivity;


    public interface Click {
        void onPay();

        void onDelete(long orderId);
    }

    public Click getClick() {
        return mClick;
    }

    public void setClick(Click click) {
        mClick = click;
    }

    private Click mClick;

    public MyOrderAdapter(Activity activity) {
        mActivity = activity;
    }

    public List<MyOrderList.ResultBean> getMode() {
        return mMode;
    }

    /**
     * Does not call notifyDataSetChanged. A null list here makes the next getItemCount throw.
     */
    public void setMode(List<MyOrderList.ResultBean> mode) {
        mMode = mode;
    }

    /**
     * A null argument is ignored and leaves the current rows. An empty list clears every row.
     */
    public void refreashList(List<MyOrderList.ResultBean> mode) {

        if (mode != null) {

            mMode.clear();
            mMode.addAll(mode);

            this.notifyDataSetChanged();
        }
    }


    public void addList(List<MyOrderList.ResultBean> mode) {

        if (mode != null) {

            mMode.addAll(mode);

            this.notifyDataSetChanged();
        }
    }


    public interface OnItemClickLitener {
        void onItemClick(int position);

    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder();
    }

    @Override
    public void onBindViewHolder(MyOrderAdapter.ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mMode.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        MyOrderList.ResultBean beanMode;

        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_order_number)
        TextView tv_order_number;
        @BindView(R.id.tv_detail)
        TextView tv_detail;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_number)
        TextView tv_number;
        @BindView(R.id.tv_price_practical)
        TextView tv_price_practical;
        @BindView(R.id.tv_state)
        TextView tv_state;

        @BindView(R.id.tv_pay)
        TextView tv_pay;
        @BindView(R.id.tv_delete)
        TextView tv_delete;

        public View getItemView() {
            return itemView;
        }

        public ViewHolder() {
            super(mActivity.getLayoutInflater().inflate(R.layout.my_order_item_layout, null));
            // Must run before the listeners are set, since tv_pay and tv_delete stay null until
            // ButterKnife fills them.
            ButterKnife.bind(this, itemView);
            tv_pay.setOnClickListener(this);
            tv_delete.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Both labels share this holder as their listener, so the view id chooses the action.
            // Delete reads beanMode, which bind set for this row.
            switch (view.getId()) {
                case R.id.tv_pay:
                    mClick.onPay();
                    break;
                case R.id.tv_delete:
                    mClick.onDelete(beanMode.getId());
                    break;
            }
        }

        public void bind(final int position) {
            beanMode = mMode.get(position);

            tv_order_number.setText(String.valueOf(beanMode.getId()));
            // For example, a total count of 3 gives the text 共3件商品.
            tv_number.setText("共" + beanMode.getData().getTotal_count() + "件商品");
            tv_price_practical.setText("￥" + beanMode.getData().getTotal_price());

            Utils.setState(beanMode.getData().getState(), tv_state);

            // An image is loaded only when a first picture URL exists. A row without one shows the
            // default picture, not the one a recycled row held.
            if (beanMode.getData().getTitle_pics() != null && beanMode.getData().getTitle_pics().size() > 0 && beanMode.getData().getTitle_pics().get(0)!=null) {
                // Picasso shows the default picture while loading and also when the load fails.
                Picasso.with(mActivity).load(beanMode.getData().getTitle_pics().get(0))
                        .placeholder(R.mipmap.iv_default_8080)
                        .error(R.mipmap.iv_default_8080)
                        .into(iv_img);
            } else {
                // Cancelling keeps an earlier load started for this recycled ImageView from
                // replacing the default picture later.
                Picasso.with(mActivity).cancelRequest(iv_img);
                iv_img.setImageResource(R.mipmap.iv_default_8080);
            }

            // A new listener is set on each bind so that it captures this bind's position.
            // notifyDataSetChanged rebinds the rows, which keeps that position current after
            // refreashList or addList.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(position);
                }
            });

        }


    }
}
