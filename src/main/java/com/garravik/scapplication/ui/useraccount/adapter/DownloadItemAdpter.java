/*
 * Shows download entries in a RecyclerView, one row per entry with a title and a select control.
 * refreashListList replaces the rows and addList appends to them, while isShowSelect turns the
 * select control on or off for every row. Each holder inflates its own row layout, and on bind it
 * reads the entry at its position. Row taps go by position to the listener set through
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
import com.garravik.scapplication.ui.base.network.model.DownloadBean;
import com.velnonex.view.percentsupport.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class DownloadItemAdpter extends RecyclerView.Adapter<DownloadItemAdpter.ViewHolder> {
    /**
     * Rows in display order. Only elements are copied in, so the lists that callers pass stay
     * separate from this one.
     */
    List<DownloadBean> mMode = new ArrayList<>();
    private Activity mActivity;
    boolean isShow = false;

    public DownloadItemAdpter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Null input is ignored and leaves the rows unchanged, while an empty list clears them.
     */
    public void refreashListList(List<DownloadBean> mode) {
        if (mode != null) {
            mMode.clear();
            mMode.addAll(mode);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the current rows, so 10 rows plus 5 gives 15, and notifyDataSetChanged then
     * rebinds all of them.
     */
    public void addList(List<DownloadBean> mode) {
        if (mode != null) {
            mMode.addAll(mode);
            notifyDataSetChanged();
        }
    }

    public void isShowSelect(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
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
        @BindView(R.id.tv_status_select_btn)
        TextView tv_status_select_btn;
        @BindView(R.id.pll_select_btn)
        PercentLinearLayout pll_select_btn;
        DownloadBean beanMode;

        public ViewHolder() {
            super(mActivity.getLayoutInflater().inflate(R.layout.download_item_layout, null));
            // ButterKnife.bind fills the @BindView fields from itemView, so they can be used only
            // after this call.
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
            tv_title.setText(beanMode.getTitle());
            // Both states are set each time because holders are recycled, so a reused row cannot
            // keep the visibility or selection of an earlier entry.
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
                    // Reports the position captured at bind time. A listener must be set before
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
