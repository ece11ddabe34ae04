/*
 * Shows rows in a RecyclerView, each with a picture, a name, a paid price, an update time and a
 * send-state label, all read from the items in mMode. refreashListList replaces mMode and addList
 * extends it, and both then notify a full data-set change. Each ViewHolder inflates and binds its
 * own row, and bind(position) fills that row from mMode. Taps on the row or on the send label go
 * straight to the OnItemClickLitener, so it must be set before rows are tapped.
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
import com.garravik.scapplication.ui.base.network.respone.GiftListPage;
import com.squareup.picasso.Picasso;
import com.velnonex.helper.TimeHelper;

import java.util.ArrayList;
import java.util.List;

public class SendRecordItemAdapter extends RecyclerView.Adapter<SendRecordItemAdapter.ViewHolder> {

    /**
     * Rows shown by the adapter; getItemCount and bind read it directly, so its order is the
     * display order.
     */
    public List<GiftListPage.GiftItemBean> mMode=new ArrayList<>();
    private Activity mActivity;
    private OnItemClickLitener mOnItemClickLitener;

    public SendRecordItemAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Replaces every row with the given list; unlike addList it has no null check, so mode must be
     * non-null.
     */
    public void refreashListList(List<GiftListPage.GiftItemBean> mode) {
        mMode.clear();
        mMode.addAll(mode);
        notifyDataSetChanged();
        notifyDataSetChanged();
    }

    /**
     * Appends a page after the current rows; a null list is ignored and leaves the adapter
     * unchanged.
     */
    public void addList(List<GiftListPage.GiftItemBean> mode) {
        if (mode != null) {
            mMode.addAll(mode);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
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

         @BindView(R.id.iv_img)
         ImageView iv_img;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_real_price)
        TextView tv_real_price;
        @BindView(R.id.tv_update_time)
        TextView tv_update_time;
        @BindView(R.id.tv_send_btn)
        TextView tv_send_btn;

        public View getItemView() {
            return itemView;
        }

        public ViewHolder() {
            // Inflates the row with no parent view, then ButterKnife fills the @BindView fields
            // from it; mActivity must already be set, which the outer constructor does.
            super(mActivity.getLayoutInflater().inflate(R.layout.send_record_item_layout, null));
            ButterKnife.bind(this,itemView);
        }

        GiftListPage.GiftItemBean  beanMode;
        /**
         * The picture is loaded only when data and its pic are present, using the default image
         * both as placeholder and on error.
         */
        public void bind(final int position) {
            beanMode=mMode.get(position);
            if(beanMode.getData()!=null&&beanMode.getData().getPic()!=null){
                Picasso.with(mActivity).load(beanMode.getData().getPic()).placeholder(R.mipmap.iv_default_8080).error(R.mipmap.iv_default_8080).into(iv_img);
            }
            tv_title.setText(beanMode.getData().getName());
            // updated_at is turned into a String by concatenation before TimeHelper formats it.
            tv_update_time.setText(TimeHelper.stampToDateYMDHMS(""+beanMode.getUpdated_at()));
            tv_real_price.setText("实付: ¥ "+beanMode.getData().getItem_price());
            // take_state 0 is the only state that attaches onSend; a listener left from an earlier
            // bind is dropped first. States 1 and 2 set their own labels, and any other value gets
            // the last label.
            tv_send_btn.setOnClickListener(null);
            if(beanMode.getData().getTake_state()==0){
                tv_send_btn.setText("赠送");
                tv_send_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.onSend(position);
                    }
                });
            }else if(beanMode.getData().getTake_state()==1){
                tv_send_btn.setText("待领取");
            }else if(beanMode.getData().getTake_state()==2){
                tv_send_btn.setText("重新赠送");
            }else{
                tv_send_btn.setText("已领取");
            }
            // Both handlers pass the position fixed at bind time; refreashListList and addList
            // call notifyDataSetChanged, which rebinds rows with current positions.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(position);
                }
            });
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Callback supplied by the caller; the holder's click handlers call it directly with the bound
     * position.
     */
    public interface OnItemClickLitener {
        void onItemClick(int position);
        void onSend(int position);
    }
}
