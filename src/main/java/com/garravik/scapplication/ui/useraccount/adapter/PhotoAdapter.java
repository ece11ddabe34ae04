/*
 * Shows picked photos in a RecyclerView, followed by one extra slot for adding another. Each
 * PhotoMode is drawn from its local file path and gets a delete button. The last slot shows an add
 * icon and is hidden once the list holds maxsize photos. Tapping the add slot's image calls the
 * activity's updataImg. Other taps on a row, and taps on the delete button, go to the
 * OnItemClickLitener with the row's position. addItem appends one photo and addList replaces them
 * all, and each redraws the whole list.
 */
package com.garravik.scapplication.ui.useraccount.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.network.model.PhotoMode;
import com.garravik.scapplication.ui.useraccount.FeedBackActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {

    private List<PhotoMode> mPaths = null;
    private FeedBackActivity mActivity;
    boolean isRestaurant = false;
    /**
     * Photo limit: bind hides the add slot when the photo count equals this value.
     */
    int maxsize = 0;

    public PhotoAdapter(FeedBackActivity activity, boolean isRestaurant, int maxsize) {
        mPaths = new ArrayList<>();
        mActivity = activity;
        this.maxsize = maxsize;
        this.isRestaurant = isRestaurant;
    }

    /**
     * Has no null check. A stored null is drawn as an add slot, with no photo and no delete
     * button.
     */
    public void addItem(PhotoMode mode) {
        mPaths.add(mode);

        this.notifyDataSetChanged();
    }

    /**
     * Replaces all photos rather than appending. A null list is ignored.
     */
    public void addList(List<PhotoMode> mode) {
        if (mode != null) {

            mPaths.clear();
            mPaths.addAll(mode);

            this.notifyDataSetChanged();
        }
    }


    public interface OnItemClickLitener {
        void onItemClick(int position);

        void onDelete(int position);

    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public PhotoAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder();
    }

    @Override
    public void onBindViewHolder(PhotoAdapter.ViewHolder holder, int position) {
        // the extra last position shows the "add photo" slot
        holder.bind((position >= mPaths.size()) ? null : mPaths.get(position), position);
    }

    @Override
    public int getItemCount() {
        // One more than the photo count, to leave room for the add slot, so an empty list still
        // shows one row.
        return mPaths.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        PhotoMode mMode;
        @BindView(R.id.iv_delete_btn)
        ImageView iv_delete_btn;
        @BindView(R.id.image_view)
        ImageView mImage;


        public View getItemView() {
            return itemView;
        }

        public ViewHolder() {
            super(mActivity.getLayoutInflater().inflate(R.layout.photo_item_layout, null));
            ButterKnife.bind(this, itemView);
            // Only the image gets the holder as its listener, and onClick acts only when the row
            // holds no photo.
            mImage.setOnClickListener(this);

        }

        public void bind(PhotoMode mode, final int position) {


            mMode = mode;
            // A reused holder may carry the hidden add slot's state.
            mImage.setVisibility(View.VISIBLE);

            if (mode != null) {

                Picasso.with(mActivity).load(Uri.fromFile(new File(mode.getPath()))).into(mImage);

                iv_delete_btn.setVisibility(View.VISIBLE);

            } else {
                mImage.setImageResource(R.mipmap.ic_photo_add);
                iv_delete_btn.setVisibility(View.GONE);
                // For example, with maxsize 3 and three photos there are four rows, and the fourth
                // row's add icon is hidden.
                if (maxsize == mPaths.size()) {
                    mImage.setVisibility(View.GONE);
                }
            }

            // New listeners on each bind capture this bind's position. The delete button is
            // visible only on photo rows.
            iv_delete_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onDelete(position);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(position);
                }
            });
        }


        @Override
        public void onClick(View v) {
            if (mMode == null) {
                mActivity.updataImg();
            }
        }
    }
}
