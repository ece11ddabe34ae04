/*
 * Lists wallet detail entries in a RecyclerView. Each row shows an entry's description, its value
 * after a yuan sign, and its update time formatted by TimeHelper. refreashListList replaces the
 * entries and addList appends a page; both redraw the whole list, and both ignore a null argument.
 * Row taps go to the OnItemClickLitener with the row's position, so that listener must be set
 * before the rows can be tapped.
 */
package com.garravik.scapplication.ui.useraccount.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.network.respone.WalletDetailPage;
import com.velnonex.helper.TimeHelper;

import java.util.ArrayList;
import java.util.List;

public class MyWalletDetailItemAdpter extends RecyclerView.Adapter<MyWalletDetailItemAdpter.ViewHolder> {

    /**
     * Package-visible and changed in place. getItemCount and bind both read it, so any change made
     * from outside needs a notify call.
     */
    List<WalletDetailPage.WalletDetail> mMode = new ArrayList<>();
    private Activity mActivity;

    public MyWalletDetailItemAdpter(Activity activity) {
        mActivity = activity;

    }

    public void refreashListList(List<WalletDetailPage.WalletDetail> allPersons) {
        if (allPersons != null) {
            mMode.clear();
            mMode.addAll(allPersons);
            this.notifyDataSetChanged();
        }
    }


    public void addList(List<WalletDetailPage.WalletDetail> allPersons) {
        if (allPersons != null) {
            mMode.addAll(allPersons);
            this.notifyDataSetChanged();
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder();
    }

    @Override
    public void onBindViewHolder(MyWalletDetailItemAdpter.ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {

        return mMode.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_update_time)
        TextView tv_update_time;
        @BindView(R.id.tv_detail_dec)
        TextView tv_detail_dec;

        WalletDetailPage.WalletDetail beanMode;

        public View getItemView() {
            return itemView;
        }

        public ViewHolder() {
            super(mActivity.getLayoutInflater().inflate(R.layout.mywallet_detail_item_layout, null));
            ButterKnife.bind(this, itemView);
        }

        /**
         * Empty: the holder is never registered as a click listener, and row taps are handled by
         * the listener set in bind.
         */
        @Override
        public void onClick(View v) {

        }

        public void bind(final int position) {
            beanMode = mMode.get(position);
            tv_title.setText(beanMode.getOp_data().getDesc());
            tv_detail_dec.setText("¥ " + beanMode.getValue());

            // The timestamp is turned into a string by concatenation before it is formatted. For
            // example, 1500000000 is passed as "1500000000".
            tv_update_time.setText(TimeHelper.stampToDateYMDHMS("" + beanMode.getUpdated_at()));

            // Replaced on each bind so that a tap reports the position this row was last bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(position);
                }
            });


        }
    }
}
