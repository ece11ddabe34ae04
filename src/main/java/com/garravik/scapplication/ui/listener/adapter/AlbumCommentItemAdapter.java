/*
 * Feeds a RecyclerView with one header row followed by one row per album comment. Callers load
 * data through addList or refreashList, optionally recording the trackId that the header's comment
 * button needs. setHeadAbout supplies the header's HTML and height. Adapter position 0 always maps
 * to ViewHolderHead, and any position p > 0 binds comment index p - 1, so getItemCount,
 * getItemViewType and onBindViewHolder must keep that one-row offset in step. Row taps and like
 * taps reach OnItemClickLitener with the comment index, not the adapter position.
 */
package com.garravik.scapplication.ui.listener.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseRecyclerViewAdpter;
import com.garravik.scapplication.ui.base.network.respone.AlbumCommentResponse;
import com.garravik.scapplication.ui.listener.AddCommentActivity;
import com.squareup.picasso.Picasso;
import com.velnonex.helper.TimeHelper;
import com.velnonex.view.percentsupport.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AlbumCommentItemAdapter extends BaseRecyclerViewAdpter {

    /**
     * Comments in display order. Adapter position p shows mMode.get(p - 1).
     */
    List<AlbumCommentResponse.CommentDetail> mMode;
    private Activity mActivity;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Set once by the constructor. It only toggles head_view's visibility; the WebView and comment
     * button are bound either way.
     */
    boolean showheadView = false;
    /**
     * HTML body for the header WebView, wrapped by getHtmlData on every header bind.
     */
    String detail = "";
    /**
     * Zero means no track is known yet, and the header's comment button then does nothing.
     */
    long trackId = 0;
    /**
     * Pixel height given to head_view on each header bind. It stays 0 until setHeadAbout is
     * called.
     */
    int headHeight;

    public AlbumCommentItemAdapter(Activity activity, boolean showhead) {
        mActivity = activity;
        mMode = new ArrayList<>();
        showheadView = showhead;
    }

    /**
     * Appends to the current comments. A null list is ignored entirely, trackId included, so a
     * failed page load keeps the old track.
     */
    public void addList(List<AlbumCommentResponse.CommentDetail> mode, long trackId) {
        if (mode != null) {
            this.trackId = trackId;
            mMode.addAll(mode);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces all comments, for example on a pull-to-refresh. Null input leaves both the list and
     * trackId unchanged.
     */
    public void refreashList(List<AlbumCommentResponse.CommentDetail> mode, long trackId) {
        if (mode != null) {
            this.trackId = trackId;
            mMode.clear();
            mMode.addAll(mode);
            notifyDataSetChanged();
        }
    }

    /**
     * Same append as above but keeps whatever trackId was stored earlier.
     */
    public void addList(List<AlbumCommentResponse.CommentDetail> mode) {
        if (mode != null) {
            mMode.addAll(mode);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the list while keeping the previously stored trackId.
     */
    public void refreashList(List<AlbumCommentResponse.CommentDetail> mode) {
        if (mode != null) {
            mMode.clear();
            mMode.addAll(mode);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, not a copy. Callers that change it must call notifyDataSetChanged
     * themselves.
     */
    public List<AlbumCommentResponse.CommentDetail> getMode() {
        return mMode;
    }

    /**
     * notifyDataSetChanged rebinds every row, so the header reloads its WebView with the new HTML
     * and height.
     */
    public void setHeadAbout(String detai, int headHeight) {
        this.headHeight = headHeight;
        this.detail = detai;
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    /**
     * parent is unused; both holders inflate through mActivity's LayoutInflater with no root. The
     * default branch only guards against types other than the two that getItemViewType returns.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_HEADER:
                holder = new ViewHolderHead();
                break;
            case TYPE_ITEM:
                holder = new ViewHolder();
                break;
            default:
                throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Comment rows subtract one for the header. With three comments, positions 1 to 3 bind
        // indices 0 to 2.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(position - 1);
        } else {
            ((ViewHolderHead) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the header, which is present even when there are no comments: an empty
        // list still gives a count of 1.
        return mMode.size() + 1;
    }

    public interface OnItemClickLitener {
        void onItemClick(int position);

        void onZanClick(int position);
    }

    private static final int TYPE_HEADER = 0;  //说明是带有Header的
    private static final int TYPE_ITEM = 1;  //说明是不带有header和footer的

    /**
     * Only position 0 is the header; every other position is a comment row.
     */
    @Override
    public int getItemViewType(int position) {
        return isPositionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    private boolean isPositionFooter(int position) {
        return position == mMode.size() + 1;
    }

    /**
     * Header row holding the HTML description, a spacer view sized by headHeight, and the button
     * that opens AddCommentActivity.
     */
    class ViewHolderHead extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.webview)
        WebView webview;
        @BindView(R.id.head_view)
        View head_view;
        @BindView(R.id.pll_comment_layout)
        PercentLinearLayout pll_comment_layout;

        public ViewHolderHead() {
            // Inflated without a parent, so the XML root gets no parent layout params; head_view's
            // size is set explicitly in bind instead.
            super(mActivity.getLayoutInflater().inflate(R.layout.comment_head_layout, null));
            ButterKnife.bind(this, itemView);
        }

        public View getItemView() {
            return itemView;
        }

        @Override
        public void onClick(View v) {

        }

        /**
         * position is not used: the header content comes entirely from adapter fields.
         */
        public void bind(final int position) {
            if (showheadView) {
                head_view.setVisibility(View.VISIBLE);
            } else {
                head_view.setVisibility(View.GONE);
            }
            // Full width with headHeight as the height. While headHeight is still 0, the spacer
            // takes no vertical space.
            PercentLinearLayout.LayoutParams layoutParams = new PercentLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headHeight);
            head_view.setLayoutParams(layoutParams);

            // TEXT_AUTOSIZING exists only from KitKat on, so older devices get NORMAL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } else {
                webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }
            // The charset is given explicitly so non-ASCII text in detail is decoded as UTF-8; with a
            // base URL a '#' or '%' in detail stays text instead of ending or escaping a data URL.
            webview.loadDataWithBaseURL(null, getHtmlData(detail), "text/html", "utf-8", null);
            // A plain WebViewClient makes links in the description open inside this WebView rather
            // than being handed to another app.
            webview.setWebViewClient(new WebViewClient());
            webview.getSettings().setDefaultTextEncodingName("utf-8"); //设置编码格式
            webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webview.getSettings().setUseWideViewPort(true);

            // An empty listener still marks the header clickable, so taps on it are consumed and
            // do nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            /**
             * 配置Button
             */
            pll_comment_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a track id there is nothing to comment on. Request code 1 is what
                    // the host activity sees in onActivityResult, with the id under the extra
                    // "trackId".
                    if (trackId != 0) {
                        mActivity.startActivityForResult(new Intent(mActivity, AddCommentActivity.class).putExtra("trackId", trackId), 1);
                    }

                }
            });

        }

    }


    /**
     * One comment row. bind receives an index into mMode that has already been shifted past the
     * header.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_zan_btn)
        ImageView iv_zan_btn;  //是否点赞
        @BindView(R.id.iv_user_headimg)
        ImageView iv_user_headimg;  //用户头像
        @BindView(R.id.tv_nickname)
        TextView tv_nickname;  //用户名字
        @BindView(R.id.tv_comment_detail)
        TextView tv_comment_detail;  //评论内容
        @BindView(R.id.tv_zan_num)
        TextView tv_zan_num;  //赞的数量
        @BindView(R.id.tv_update_time)
        TextView tv_update_time;  //时间


        public ViewHolder() {
            super(mActivity.getLayoutInflater().inflate(R.layout.comment_list_item_layout, null));
            ButterKnife.bind(this, itemView);
        }

        public View getItemView() {
            return itemView;
        }

        @Override
        public void onClick(View v) {

        }

        /**
         * Listeners capture this index and are replaced on every bind, so a recycled holder always
         * reports its current comment.
         */
        public void bind(final int position) {
            // Avatar and nickname are set only when both user and user_data are present.
            if (mMode.get(position).getUser() != null && mMode.get(position).getUser().getUser_data() != null) {

                if (mMode.get(position).getUser().getUser_data().getAvatar_url() != null) {

                    // A null URL skips the avatar entirely, while an empty one loads the default
                    // head image directly.
                    if (!mMode.get(position).getUser().getUser_data().getAvatar_url().equals("")) {
                        Picasso.with(mActivity)
                                .load(mMode.get(position).getUser().getUser_data().getAvatar_url())
                                .placeholder(R.mipmap.iv_defalt_headimg)
                                .error(R.mipmap.iv_defalt_headimg)
                                .into(iv_user_headimg);

                    } else {
                        Picasso.with(mActivity)
                                .load(R.mipmap.iv_defalt_headimg)
                                .placeholder(R.mipmap.iv_defalt_headimg)
                                .error(R.mipmap.iv_defalt_headimg)
                                .into(iv_user_headimg);
                    }

                }
                tv_nickname.setText(mMode.get(position).getUser().getUser_data().getNickname());
            }
            tv_comment_detail.setText(mMode.get(position).getOp_data().getMessage());
            // Concatenating with "" hands setText a String, so the count shows as text instead of
            // being taken for a resource id.
            tv_zan_num.setText(mMode.get(position).getOp_data().getLike_count() + "");
            tv_update_time.setText(TimeHelper.convert_before(mMode.get(position).getUpdated_at()));

            // The button's selected state mirrors whether the current user has liked this comment.
            if (mMode.get(position).getOp_data().isZan()) {
                iv_zan_btn.setSelected(true);
            } else {
                iv_zan_btn.setSelected(false);
            }
            /**
             * 配置Button
             */
            iv_zan_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the comment index, so the handler can use
                    // getMode().get(position) directly.
                    mOnItemClickLitener.onZanClick(position);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(position);
                }
            });

        }

    }


    /**
     * Wraps the body so it fits the screen: the viewport uses the device width and blocks zoom,
     * and images shrink to the view width while keeping their aspect ratio. For example,
     * "<p>Hi</p>" becomes "<html><head>...</head><body><p>Hi</p></body></html>". The body is
     * inserted as is, not escaped.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }
}
