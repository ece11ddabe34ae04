/*
 * Pages through one album's comments, marks the ones the current user has liked, and lets the user
 * like or unlike each one. requestData fetches a page by albumId and the page counter. On success,
 * loadZanComments fetches the ids the user has liked in this album, and matchCommentList flags the
 * matching comments before appending them to the adapter. A failure anywhere in that chain is
 * reported, ends the host activity's load-more indicator and steps the counter back unless it is
 * 1. Tapping a row's like control sends a like or unlike request, and the row's flag and like
 * count change only when the error code is zero.
 */
package com.garravik.scapplication.ui.listener;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.Enum.RequestErrorCode;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseFragment;
import com.garravik.scapplication.ui.base.network.respone.AlbumCommentResponse;
import com.garravik.scapplication.ui.base.network.respone.CommentsUserZanResponse;
import com.garravik.scapplication.ui.base.network.respone.UserCancleZanResponse;
import com.garravik.scapplication.ui.base.network.respone.UserZanResponse;
import com.garravik.scapplication.ui.discover.album.AlbumDetailActivity;
import com.garravik.scapplication.ui.listener.adapter.AlbumCommentItemAdapter;
import com.garravik.scapplication.util.ZanInfoDialog;
import com.velnonex.ToastUtil;
import com.velnonex.helper.LogHelper;

import java.util.List;

import rx.Observable;

/**
 * ValidFragment is suppressed because the class has a constructor with arguments, and the platform
 * does not call that constructor when it recreates the fragment.
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class AudioCommentListFragment extends BaseFragment {




    @BindView(R.id.goods_listview)
    RecyclerView goods_listview;
    AlbumCommentItemAdapter albumCommentItemAdapter;
    // Set only by the two-argument constructor. The paging requests end the host's load-more
    // indicator through its refresh_view.
    AlbumDetailActivity albumDetailActivity;
    long albumId;

    // Holds only the latest page. It stays null until a page loads, and while it is null, like
    // clicks are ignored. matchCommentList edits its items before they are appended.
    AlbumCommentResponse albumCommentResponse;
    CommentsUserZanResponse commentsUserZanResponse;
    UserZanResponse userZanResponse;
    UserCancleZanResponse userCancleZanResponse;

    public AudioCommentListFragment() {

    }

    public AudioCommentListFragment(AlbumDetailActivity albumDetailActivity,long id) {
        this.albumDetailActivity = albumDetailActivity;
        albumId = id;
    }

    @Override
    protected int initLayoutView() {
        return R.layout.audio_comment_list_layout;
    }

    @Override
    protected void initView() {
        goods_listview.setLayoutManager(new LinearLayoutManager(getActivity()));
        albumCommentItemAdapter = new AlbumCommentItemAdapter(getActivity(), false);
        goods_listview.setAdapter(albumCommentItemAdapter);
    }

    @Override
    protected void initListener() {
        albumCommentItemAdapter.setOnItemClickLitener(new AlbumCommentItemAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onZanClick(int postion) {
                // Before any page has loaded there is nothing to like, so the click does nothing.
                if(albumCommentResponse!=null){
                    LogHelper.i("curry","isZan:"+albumCommentItemAdapter.getMode().get(postion).getOp_data().isZan());
                    // The comment's current like flag decides whether to cancel the like or add
                    // one. The position indexes the adapter's rows, every page shown.
                    if(albumCommentItemAdapter.getMode().get(postion).getOp_data().isZan()){
                        cancleZanResponse(postion);
                    }else{
                        zanResponse(postion);
                    }
                }

            }
        });
    }


    @Override
    protected void initData() {
        requestData();
    }

    @Override
    protected void requestData() {
        // mSub, mApi and page are inherited from the base class. loadMore raises page before this
        // call.
        mSub.add(mApi.albumComments(albumId,page)
                .doOnError(throwable -> {
                    ToastUtil.showToast(getActivity(), "网络异常");
                    albumDetailActivity.refresh_view.loadmoreFinish(1);
                    // A failed later page is asked for again by the next load more.
                    if (page > 1) page--;
                })
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                    // A good page is not shown yet. loadZanComments fetches the liked ids first
                    // and ends the load-more indicator itself.
                    if (response.getError_code() == 0) {
                        albumCommentResponse = response;
                        loadZanComments();
                    } else {
                        ToastUtil.showToast(getActivity(), RequestErrorCode.getByCode(response.getError_code() + "").getMessage());
                        albumDetailActivity.refresh_view.loadmoreFinish(1);
                        if (page > 1) page--;
                    }
                })
        );
    }

    // Raises page before asking. If page 3 fails, the handlers drop it to 2, and the next call
    // asks for page 3 again.
    public void loadMore(){
        page++;
        requestData();
    }

    void loadZanComments(){
        // A guest's uid is -1, for whom the server marks no likes.
        mSub.add(mApi.albumCommentsUser(albumId,CoreApplication.getUid())
                .doOnError(throwable -> {
                    ToastUtil.showToast(getActivity(), "网络异常");
                    // refresh_view gets 1 on failure. It gets 0 on any response, even one with a
                    // non-zero error code. The page's comments are not shown, so it is asked for
                    // again.
                    albumDetailActivity.refresh_view.loadmoreFinish(1);
                    if (page > 1) page--;
                })
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                    albumDetailActivity.refresh_view.loadmoreFinish(0);
                    if (response.getError_code() == 0) {
                        commentsUserZanResponse = response;
                        // Only a successful liked-id list lets the page reach the adapter.
                        matchCommentList(commentsUserZanResponse.getResult());
                    } else {
                        ToastUtil.showToast(getActivity(), RequestErrorCode.getByCode(response.getError_code() + "").getMessage());
                        if (page > 1) page--;
                    }
                })
        );
    }

    // Marks the comments the user has already liked, then shows the list
    private void matchCommentList(List<Long> commentsZanList) {
        // Compares every comment with every liked id, so 20 comments and 5 ids make 100 checks.
        // With comment ids 7, 8 and 9 and liked ids [9], only comment 9 is flagged.
        for(int i=0;i<albumCommentResponse.getResult().size();i++){
            for(int j=0;j<commentsZanList.size();j++){
                if(albumCommentResponse.getResult().get(i).getId() == commentsZanList.get(j).longValue()){
                    // Flags are only set, never cleared, so a flag that is already true in the
                    // response stays true.
                    albumCommentResponse.getResult().get(i).getOp_data().setZan(true);
                }
            }
        }
        // Appends to what the adapter already holds, so each loaded page adds its rows after the
        // earlier ones.
        albumCommentItemAdapter.addList(albumCommentResponse.getResult());
    }

    private void zanResponse(int postition) {
        // The comment id comes from the adapter row, not from albumCommentResponse, so likes also
        // work on rows from earlier pages.
        mSub.add(mApi.commentLike(albumId,albumCommentItemAdapter.getMode().get(postition).getId(),CoreApplication.getUid())
                .doOnError(throwable -> {
                    ToastUtil.showToast(getActivity(), "网络异常");
                })
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                    if (response.getError_code() == 0) {
                        userZanResponse = response;
                        // The flag and count change locally only after the server succeeds, e.g. 4
                        // likes become 5. notifyDataSetChanged then redraws every row.
                        albumCommentItemAdapter.getMode().get(postition).getOp_data().setZan(true);
                        albumCommentItemAdapter.getMode().get(postition).getOp_data().setLike_count(albumCommentItemAdapter.getMode().get(postition).getOp_data().getLike_count()+1);
                        albumCommentItemAdapter.notifyDataSetChanged();
                        // A non-empty result triggers showDialog, which reads its first entry.
                        if(response.getResult()!=null && response.getResult().size()>0){
                            showDialog();
                        }

                    } else {
                        ToastUtil.showToast(getActivity(), RequestErrorCode.getByCode(response.getError_code() + "").getMessage());
                    }
                })
        );
    }

    void showDialog(){
        // Builds the dialog from the first result entry. Its text is the prefix 积分+ followed by
        // incr_point, so an incr_point of 5 gives 积分+5, and desc is passed as the second text.
        ZanInfoDialog zanInfoDialog = new ZanInfoDialog(getActivity(),"积分+"+userZanResponse.getResult().get(0).getData().getIncr_point(),userZanResponse.getResult().get(0).getData().getDesc());
    }

    private void cancleZanResponse(int postition) {
        mSub.add(mApi.cancleCommentLike(albumId,albumCommentItemAdapter.getMode().get(postition).getId(),CoreApplication.getUid())
                .doOnError(throwable -> {
                    ToastUtil.showToast(getActivity(), "网络异常");
                })
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                    if (response.getError_code() == 0) {
                        userCancleZanResponse = response;
                        albumCommentItemAdapter.getMode().get(postition).getOp_data().setZan(false);
                        // Reverses a successful like: the flag turns off and the count drops by
                        // one, for example from 5 to 4. No dialog is shown.
                        albumCommentItemAdapter.getMode().get(postition).getOp_data().setLike_count(albumCommentItemAdapter.getMode().get(postition).getOp_data().getLike_count()-1);
                        albumCommentItemAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(getActivity(), RequestErrorCode.getByCode(response.getError_code() + "").getMessage());
                    }
                })
        );
    }

}
