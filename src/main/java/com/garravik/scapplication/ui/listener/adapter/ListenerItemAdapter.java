/*
 * Shows album details in a RecyclerView, one inflated row per item, from a list the adapter owns.
 * Callers replace or append data through refreashList and addList, and each of these signals a
 * full data change. onBindViewHolder then has the row holder read the AlbumDetail at its position,
 * fill the image and text views, and route clicks to the listener registered with
 * setOnItemClickLitener. The listener has to be set before any row is clicked, because the click
 * handler calls it directly.
 */
package com.garravik.scapplication.ui.listener.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.network.respone.AlbumDetail;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ListenerItemAdapter extends RecyclerView.Adapter<ListenerItemAdapter.ViewHolder> {

    private Activity mActivity;
    List<AlbumDetail> mMode;

    public ListenerItemAdapter(Activity mActivity) {
        this.mActivity = mActivity;
        this.mMode = new ArrayList<>();
    }

    /**
     * Clears the owned list, then copies the given items into it, so later changes to the caller's
     * list object don't reach the adapter.
     */
    public void refreashList(List<AlbumDetail> mode) {
        mMode.clear();
        mMode.addAll(mode);
        notifyDataSetChanged();
    }
    /**
     * Appends after the current items, for example 10 shown plus 5 new gives 15 rows, and redraws
     * all of them.
     */
    public void addList(List<AlbumDetail> mode) {
        mMode.addAll(mode);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy; changing it directly bypasses the change
     * notification.
     */
    public List<AlbumDetail> getMode() {
        return mMode;
    }





    private OnItemClickLitener  mOnItemClickLitener;


    public interface OnItemClickLitener
    {
        void onItemClick(int pos);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The view type is ignored because every row uses the same layout.
        return new ViewHolder();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.bind(position);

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
        @BindView(R.id.tv_info)
        TextView tv_info;

        @BindView(R.id.tv_current_program)
        TextView tv_current_program;
        @BindView(R.id.tv_detail_dec)
        TextView tv_detail_dec;

        AlbumDetail beanMode;

        public  ViewHolder() {
            // Inflates with no parent, so each holder gets its own new row view.
            super(mActivity.getLayoutInflater().inflate(R.layout.listener_home_item_layout, null));
            ButterKnife.bind(this, itemView);

        }

        public  View getItemView(){
            return  itemView;
        }


        @Override
        public void onClick(View view) {
        }


        public void bind(final int position) {
            beanMode = mMode.get(position);
            // Loads only the first title picture, scaled to 100 by 100 before display.
            Picasso.with(mActivity).load(beanMode.getAlbum().getData().getTitle_pics().get(0)).resize(100, 100).into(iv_img);
            tv_title.setText(beanMode.getAlbum().getData().getName());
            tv_info.setText(beanMode.getAlbum().getData().getSub_title());
            // Builds the progress line from the track and item counts, for example 12 and 30 give
            // 更新至12期/全30期.
            tv_current_program.setText("更新至"+beanMode.getAlbum().getData().getTrack_count()+"期/全"+beanMode.getAlbum().getData().getItem_count()+"期");
            tv_detail_dec.setText(beanMode.getAlbum().getData().getSub_title());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound; a later bind replaces
                    // this listener with one holding the new position.
                    mOnItemClickLitener.onItemClick(position);
                }
            });
        }
    }
}
