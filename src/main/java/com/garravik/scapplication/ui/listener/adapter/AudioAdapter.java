/*
 * Binds each string in mMode to a TextView inflated from item_audio, one row per string, with no
 * click handling. The class offers no method that changes mMode, so rows come only from code in
 * the same package writing to that field.
 */
package com.garravik.scapplication.ui.listener.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garravik.scapplication.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Playlist rows, one track title per row. The player screens only declare a field of this type.
 */
public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until something fills this list.
     */
    List<String> mMode = new ArrayList<>();
    private Activity mActivity;

    public AudioAdapter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binds directly here instead of through a bind method because a row holds only a title.
        holder.tv_title.setText(mMode.get(position));
    }

    @Override
    public int getItemCount() {
        return mMode.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        public ViewHolder(ViewGroup parent) {
            super(mActivity.getLayoutInflater().inflate(R.layout.item_audio, parent, false));
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
