/*
 * Lists exchanged coupon entries in a RecyclerView, one row per entry with its item name and
 * validity time range. refreashListList replaces the rows and addList appends to them. Each holder
 * inflates its own row layout, binds its views with ButterKnife, and on bind reads the entry at
 * its position. Row taps go by position to the listener given through setOnItemClickLitener.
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
import com.garravik.scapplication.ui.base.network.respone.ExchangedListPage;
import com.velnonex.helper.TimeHelper;

import java.util.ArrayList;
import java.util.List;

public class ExchangeItemAdpter extends RecyclerView.Adapter<ExchangeItemAdpter.ViewHolder> {
    List<ExchangedListPage.ExchageBean> mMode = new ArrayList<>();
    private Activity mActivity;

    public ExchangeItemAdpter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Clears the adapter's own list and copies in the elements of mode. Null is ignored, so the
     * old rows remain.
     */
    public void refreashListList(List<ExchangedListPage.ExchageBean> mode) {
        if (mode != null) {
            mMode.clear();
            mMode.addAll(mode);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the current rows without clearing them, and null leaves the rows as they are.
     */
    public void addList(List<ExchangedListPage.ExchageBean> mode) {
        if (mode != null) {
            mMode.addAll(mode);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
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
        @BindView(R.id.tv_opeartion_btn)
        TextView tv_opeartion_btn;
        ExchangedListPage.ExchageBean beanMode;

        public ViewHolder() {
            super(mActivity.getLayoutInflater().inflate(R.layout.exchange_item_layout, null));
            ButterKnife.bind(this, itemView);
        }

        public View getItemView() {
            return itemView;
        }


        @Override
        public void onClick(View v) {

        }

        public void bind(final int position) {
            beanMode = mMode.get(position);
            tv_title.setText(beanMode.getData().getCoupon_item_name());
            // Builds the validity text from the entry's start and end times. Each time is
            // converted to text, formatted by TimeHelper.stampToDate, and joined by a hyphen
            // between fixed prefix and suffix text.
            tv_update_time.setText("限" + TimeHelper.stampToDate(beanMode.getData().getStart_time() + "") + "-"+TimeHelper.stampToDate(beanMode.getData().getEnd_time() + "")+"可用");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the position captured at bind time. setOnItemClickLitener must have
                    // been called first, because the listener is used without a null check.
                    mOnItemClickLitener.onItemClick(position);
                }
            });
        }
    }


    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        public void onItemClick(int position);
    }
}
