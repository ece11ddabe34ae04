/*
 * Lists one section of search results, one row per SearchItem with its image, title and subtitle.
 * The caller hands the whole section to addList, which replaces earlier rows, and gets taps back
 * as positions into that same list through OnItemClickLitener. Rows are inflated with the activity
 * passed to the constructor, which also scopes the Glide image loads.
 */
package com.garravik.scapplication.ui.discover.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.network.model.SearchItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of search results (packages, albums, meetups or goods).
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {

    /**
     * Rows in display order: position n binds mMode.get(n).
     */
    List<SearchItem> mMode = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;
    private Activity mActivity;

    public SearchResultAdapter(Activity context) {
        this.mActivity = context;
    }

    /**
     * Replaces all rows, so positions match the caller's result list. Null is ignored.
     */
    public void addList(List<SearchItem> mode) {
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
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    public interface OnItemClickLitener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return mMode.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_img;
        TextView tv_title;
        TextView tv_sub_title;

        public ViewHolder(ViewGroup parent) {
            super(mActivity.getLayoutInflater().inflate(R.layout.item_search_result, parent, false));
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_sub_title = (TextView) itemView.findViewById(R.id.tv_sub_title);
        }

        public void bind(final int position) {
            SearchItem beanMode = mMode.get(position);
            // Every bind starts a Glide load into the recycled ImageView, and the placeholder
            // shows until the image arrives.
            Glide.with(mActivity).load(beanMode.getImgUrl()).placeholder(R.mipmap.iv_default_12080).into(iv_img);
            tv_title.setText(beanMode.getTitle());
            tv_sub_title.setText(beanMode.getSubTitle());
            // Set on each bind so the closure holds the position now bound; for example, a view
            // reused from row 0 for row 7 reports 7.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(position);
                }
            });
        }
    }
}
