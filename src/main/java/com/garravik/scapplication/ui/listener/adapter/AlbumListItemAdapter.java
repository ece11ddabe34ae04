/*
 * Lists an album's audio tracks, one row per AudioBean, with a numbered title and an icon showing
 * whether the track's mp3 already exists in the app's save directory. addList replaces the whole
 * list and redraws. Each bind rebuilds the expected file path and checks the file system. A row
 * tap reports its position to OnItemClickLitener.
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

import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.network.model.AudioBean;
import com.garravik.scapplication.ui.listener.AudioPlayerActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumListItemAdapter extends RecyclerView.Adapter<AlbumListItemAdapter.ViewHolder> {

    List<AudioBean> mMode;
    private Activity mActivity;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Shared by all rows and overwritten on each bind, so it only holds the path of the most
     * recently bound row.
     */
    String path;

    public AlbumListItemAdapter(Activity activity ) {
        mActivity = activity;
        mMode = new ArrayList<>();
    }

    /**
     * Despite the name, this replaces the list rather than appending to it. Null input keeps the
     * current tracks.
     */
    public void addList(List<AudioBean> mode) {
        if (mode != null) {
            mMode.clear();
            mMode.addAll(mode);
            notifyDataSetChanged();
        }
    }




    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // There is a single row type, so viewType and parent go unused.
        return new ViewHolder();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mMode.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_album_item_title)
        TextView tv_album_item_title;
        @BindView(R.id.iv_download_btn)
        ImageView iv_download_btn;

        public ViewHolder() {
            super(mActivity.getLayoutInflater().inflate(R.layout.album_list_item_layout, null));
            ButterKnife.bind(this, itemView);
        }

        public View getItemView() {
            return itemView;
        }

        @Override
        public void onClick(View v) {

        }

        public void bind(final int position) {
            // The name the player downloads to: save dir + user id + "_" + app name + "_" + track
            // name + ".mp3".
            path = CoreApplication.getSavePath() + CoreApplication.getUid() + "_" + mActivity.getString(R.string.app_name) + "_" + AudioPlayerActivity.toFileNamePart(mMode.get(position).getData().getName()) + ".mp3";
            // Checked on every bind, so a finished download shows its icon the next time the row
            // is rebound.
            boolean isExist = new File(path).exists();
            if (isExist) {
                Picasso.with(mActivity).load(R.mipmap.iv_hasdownload).into(iv_download_btn);
            } else {
                Picasso.with(mActivity).load(R.mipmap.iv_hasnotdownload).into(iv_download_btn);
            }
            // Titles are numbered from one: position 0 with the name "Intro" reads "1.Intro".
            tv_album_item_title.setText((position + 1) + "." + mMode.get(position).getData().getName());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the index into mMode, because this list has no header row.
                    mOnItemClickLitener.onItemClick(position);
                }
            });

        }

    }

}
