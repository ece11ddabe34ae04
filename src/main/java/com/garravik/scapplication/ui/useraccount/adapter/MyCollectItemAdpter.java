/*
 * Lists collected items in a RecyclerView, each row showing item name, update time and a select
 * control. refreashListList replaces the rows and addList appends to them. isShowSelect shows or
 * hides the select control on all rows, while each entry's isSelect flag sets the selected state
 * of its status text. getMode exposes the live backing list, so flags changed there show only
 * after the adapter is notified. Row taps go by position to the listener set through
 * setOnItemClickLitener.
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
import com.garravik.scapplication.ui.base.network.respone.MyCollectPage;
import com.velnonex.helper.TimeHelper;
import com.velnonex.view.percentsupport.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCollectItemAdpter extends RecyclerView.Adapter<MyCollectItemAdpter.ViewHolder> {
    List<MyCollectPage.MyCollectBean> mMode = new ArrayList<>();
    boolean isShow = false;
    private Activity mActivity;

    public MyCollectItemAdpter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Returns the adapter's own list, not a copy, so edits through it change what is shown but
     * appear only after a notify call.
     */
    public List<MyCollectPage.MyCollectBean> getMode() {
        return mMode;
    }

    /**
     * Clears the rows and copies in the elements of mode. Null is ignored and keeps the current
     * rows.
     */
    public void refreashListList(List<MyCollectPage.MyCollectBean> mode) {
        if (mode != null) {
            mMode.clear();
            mMode.addAll(mode);
            notifyDataSetChanged();
        }
    }

    public void addList(List<MyCollectPage.MyCollectBean> mode) {
        if (mode != null) {
            mMode.addAll(mode);
            notifyDataSetChanged();
        }
    }

    /**
     * Changes a flag that every row reads in bind, so all rows are rebound at once.
     */
    public void isShowSelect(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }

    @Override
    public MyCollectItemAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyCollectItemAdpter.ViewHolder();
    }

    @Override
    public void onBindViewHolder(MyCollectItemAdpter.ViewHolder holder, final int position) {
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
        @BindView(R.id.tv_status_select_btn)
        TextView tv_status_select_btn;
        @BindView(R.id.pll_select_btn)
        PercentLinearLayout pll_select_btn;
        MyCollectPage.MyCollectBean beanMode;

        public ViewHolder() {
            super(mActivity.getLayoutInflater().inflate(R.layout.mycollect_item_layout, null));
            // Fills the @BindView fields from the row layout just inflated, so the views exist
            // before bind runs.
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
            tv_title.setText(beanMode.getOp_data().getItem_name());
            // The update time is converted to text and formatted by TimeHelper.stampToDateYMDHMS.
            tv_update_time.setText(TimeHelper.stampToDateYMDHMS(beanMode.getUpdated_at()+""));
            // Both states are set each time because holders are recycled, so a reused row cannot
            // keep an older entry's visibility or selection.
            if (isShow) {
                pll_select_btn.setVisibility(View.VISIBLE);
            } else
                pll_select_btn.setVisibility(View.GONE);
            if (beanMode.isSelect()) {
                tv_status_select_btn.setSelected(true);
            } else
                tv_status_select_btn.setSelected(false);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured at bind time. The listener must be set before
                    // any tap, because it is called without a null check.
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
