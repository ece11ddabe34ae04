/*
 * Shows order rows (picture, name, price and a selected mark) in a list, from the adapter's own
 * copy of the rows. setData replaces that copy and asks the list to redraw, and getView then binds
 * each visible row. Row views are reused through a ViewHoder kept as the view's tag. A tap on a
 * row's select area is passed to the listener set through setmOnItemClickLitener, which the click
 * handler calls without a null check, so it must be set before rows can be tapped.
 */
package com.garravik.scapplication.ui.shopcar.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.network.model.OrderBean;
import com.squareup.picasso.Picasso;
import com.velnonex.view.percentsupport.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopsManagerAdapter extends BaseAdapter {
    /**
     * Holder of the row being bound right now; each getView call overwrites it, so it is only
     * meaningful during that call.
     */
    ViewHoder mHoder;
    List<OrderBean> list = new ArrayList<>();
    private Activity mActivity;

    public ShopsManagerAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * The adapter's own rows are emptied, then filled with the caller's rows; the caller's list is
     * neither kept nor changed.
     */
    public void setData(List<OrderBean> orderBeans) {
        list.clear();
        list.addAll(orderBeans);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {

        // The count follows the adapter's own copy, so it changes only through setData.
        return list.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(final int position) {

        // The row's position doubles as its id, so ids shift when rows are added or removed.
        return position;
    }

    public void setmOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    @Override
    public View getView(final int position, View contentview, ViewGroup parent) {

        // With no recycled view, a new row is inflated without a parent, and its holder is stored
        // as the tag so later reuse skips the view lookups.
        if (contentview == null) {
            contentview = LayoutInflater.from(mActivity).inflate(R.layout.shops_item_layout, null);
            mHoder = new ViewHoder(contentview);
            contentview.setTag(mHoder);
        } else {
            mHoder = (ViewHoder) contentview.getTag();
        }
        // A load starts only when the first title picture is present and not empty. Otherwise the
        // row's earlier load is cancelled and it shows the default picture.
        if (list != null && list.size() > 0 && list.get(position).getData() != null && list.get(position).getData().getTitle_pics() != null && !list.get(position).getData().getTitle_pics().isEmpty() && list.get(position).getData().getTitle_pics().get(0) != null && !list.get(position).getData().getTitle_pics().get(0).equals("")) {
            Picasso.with(mActivity)
                    .load(list.get(position).getData().getTitle_pics().get(0))
                    .placeholder(R.mipmap.iv_default_12080)//默认占位图
                    .error(R.mipmap.iv_default_12080)//异常占位图
                    .resize(120, 100)
                    .into(mHoder.iv_img);
        } else {
            Picasso.with(mActivity).cancelRequest(mHoder.iv_img);
            mHoder.iv_img.setImageResource(R.mipmap.iv_default_12080);
        }

        // The price is shown with a yuan sign in front, e.g. a real price of 12.5 shows as
        // "¥12.5".
        mHoder.tv_real_price.setText("¥" + list.get(position).getData().getReal_price());
        mHoder.tv_title.setText(list.get(position).getData().getName());
        // Only an is_selected value of 1 marks the row as selected; 0 or any other value clears
        // the mark, which a recycled row needs.
        if (list.get(position).getData().getIs_selected() == 1) {
            mHoder.tv_status_select_btn.setSelected(true);
        } else {
            mHoder.tv_status_select_btn.setSelected(false);
        }

        // A new listener is set on every bind so that a recycled row reports the position it shows
        // now, not the one it was inflated for.
        mHoder.pll_select_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClickLitener.onSelect(position);
            }
        });
        return contentview;
    }

    /**
     * Finds a row's child views once, when the row is inflated.
     */
    public class ViewHoder {
        ImageView iv_img;
        TextView tv_title;
        TextView tv_real_price;
        TextView tv_sale_count;
        TextView tv_status_select_btn;
        PercentLinearLayout pll_select_btn;

        public ViewHoder(View conetnview) {
            iv_img = (ImageView) conetnview.findViewById(R.id.iv_img);
            tv_title = (TextView) conetnview.findViewById(R.id.tv_title);
            tv_real_price = (TextView) conetnview.findViewById(R.id.tv_real_price);
            tv_sale_count = (TextView) conetnview.findViewById(R.id.tv_sale_count);
            tv_status_select_btn = (TextView) conetnview.findViewById(R.id.tv_status_select_btn);
            pll_select_btn = (PercentLinearLayout) conetnview.findViewById(R.id.pll_select_btn);
        }


    }

    /**
     * Within this adapter only onSelect is called, from the select area of a row.
     */
    public interface OnItemClickLitener {
        void onItemClick(int position);

        void onSelect(int position);
    }

    OnItemClickLitener onItemClickLitener;


}
