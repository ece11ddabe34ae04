/*
 * Feeds an AdapterView with shipping address rows, each showing contact name, phone and address.
 * setData hands in the list to show. getView reuses a recycled row when one is offered, keeping
 * that row's view lookups in a holder stored as its tag. It then fills the three text views from
 * the entry at the position.
 */
package com.garravik.scapplication.ui.useraccount.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.network.model.AddressBean;

import java.util.ArrayList;
import java.util.List;

public class ManageAddrAdapter extends BaseAdapter {

    private Activity mActivity;
    List<AddressBean> list = new ArrayList<>();
    /**
     * Holds the holder of the row that getView is filling. It is reassigned on every call and
     * carries nothing from one row to the next.
     */
    ViewHoder mHoder ;

    /**
     * Keeps the given list itself, not a copy. It must not be null, because getCount() reads its
     * size. The list kept before is emptied unless it is the one given again.
     */
    public void setData(List<AddressBean> orderBeanList) {
        if (list != orderBeanList) list.clear();
        list = orderBeanList;
        notifyDataSetChanged();
    }

    public ManageAddrAdapter(Activity activity) {
        mActivity = activity;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so a row's id changes when rows before it are added or
        // removed.
        return position;
    }

    public class ViewHoder {
        TextView tv_title;
        TextView tv_mobile;
        TextView tv_address;

        public ViewHoder(View contentview) {
            this.tv_title = (TextView) contentview.findViewById(R.id.tv_title);
            this.tv_mobile = (TextView) contentview.findViewById(R.id.tv_mobile);
            this.tv_address = (TextView) contentview.findViewById(R.id.tv_address);
        }
    }


    @Override
    public View getView(final int position, View contentview, ViewGroup parent) {
        // A null contentview means there is no row to recycle, so one is inflated and its holder
        // is stored as its tag. Otherwise the tag returns the holder, which avoids repeated
        // findViewById calls.
        if (contentview == null) {
            contentview = LayoutInflater.from(mActivity).inflate(R.layout.manager_addr_item_layout, null);
            mHoder = new ViewHoder(contentview);
            contentview.setTag(mHoder);
        } else {
            mHoder = (ViewHoder) contentview.getTag();
        }
        mHoder.tv_title.setText(list.get(position).getData().getContact_user_name());
        mHoder.tv_mobile.setText(list.get(position).getData().getContact_phone());
        mHoder.tv_address.setText("收货地址:"+list.get(position).getData().getAddress_detail());

        return contentview;
    }


    OnItemClickLitener onItemClickLitener;

    public void setmOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(int position);

        void onSelect(int position);
    }
}
