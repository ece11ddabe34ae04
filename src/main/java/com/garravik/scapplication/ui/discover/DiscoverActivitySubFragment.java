/*
 * Shows one tag's activity list in a pull-to-refresh XRecyclerView and opens
 * ActivityDetailActivity for a tapped item. On start, initData shows the list cached for this tag,
 * or requests it if there is none. Pull-down and scroll-to-end both go through requestData into
 * requestList. Paging state is cursorID plus activityList, which holds only the last page
 * received. A zero cursor means a first page, which replaces the adapter contents and rewrites the
 * cache; any other cursor appends.
 */
package com.garravik.scapplication.ui.discover;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseFragment;
import com.garravik.scapplication.ui.base.network.respone.ActivityList;
import com.garravik.scapplication.ui.discover.activity.ActivityDetailActivity;
import com.garravik.scapplication.ui.discover.adapter.DiscoverActivityAdapter;
import com.velnonex.ToastUtil;
import com.velnonex.helper.StorageHelper;

import rx.Observable;
import rx.functions.Action1;

@SuppressLint({"NewApi", "ValidFragment"})
public class DiscoverActivitySubFragment extends BaseFragment {
    // Paging cursor sent with each list request. Zero asks for the first page; otherwise it holds
    // the id of the last item of the previous page.
    public long cursorID = 0;
    @BindView(R.id.listview)
    XRecyclerView listview;
    DiscoverActivityAdapter discoverActivityAdapter;
    ActivityList activityList;
    // The tag as a string, used both in the request and as the suffix of the cache key, so each
    // tag keeps its own cached list.
    String tag_id = "";
    DiscoverActivityFragment discoverActivityFragment;

    public DiscoverActivitySubFragment() {
    }

    // The tag is put into the arguments as well as the field, so a copy rebuilt through the
    // no-argument constructor still has it; for example, tag 12 is stored as "12".
    public DiscoverActivitySubFragment(DiscoverActivityFragment discoverActivityFragment, long tag_id) {
        this.discoverActivityFragment = discoverActivityFragment;
        this.tag_id = tag_id + "";
        Bundle args = new Bundle();
        args.putString("tag_id", this.tag_id);
        setArguments(args);
    }

    @Override
    protected int initLayoutView() {
        return R.layout.discover_home_activity_sub_layout;
    }

    @Override
    protected void initView() {
        // A fragment the system recreated through the no-argument constructor reads its tag back.
        if (getArguments() != null) tag_id = getArguments().getString("tag_id", "");
        listview.setLayoutManager(new LinearLayoutManager(getActivity()));
        discoverActivityAdapter = new DiscoverActivityAdapter(getActivity());
        listview.setAdapter(discoverActivityAdapter);
    }

    @Override
    protected void initListener() {
        listview.setRefreshProgressStyle(22);
        listview.setLoadingMoreEnabled(true);
        listview.setLoadingMoreProgressStyle(22);
        listview.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Resetting the cursor makes the next response replace the list rather than append
                // to it.
                cursorID = 0;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // activityList holds only the latest page, so its last item's id marks the end of
                // what is shown; if that id is 57, the next request sends cursor 57. With no page
                // loaded, the cursor keeps its previous value.
                if (activityList != null && activityList.getResult() != null && activityList.getResult().size() > 0) {
                    cursorID = activityList.getResult().get(activityList.getResult().size() - 1).getId();
                }
                requestData();
            }
        });
        discoverActivityAdapter.setOnItemClickLitener(new DiscoverActivityAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("meetupId", discoverActivityAdapter.getMode().get(position).getId());
                Intent intent = new Intent();
                intent.setClass(getActivity(), ActivityDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // Parses the JSON stored for this tag; when that yields null, nothing is shown and a
        // network request is made instead.
        activityList = gson.fromJson(StorageHelper.getInstance(getActivity()).getKeyVal(StorageHelper.getActivityList + tag_id, "").toString(), ActivityList.class);
        if (activityList != null) {
            discoverActivityAdapter.refreashListList(activityList.getResult());
        } else {
            requestData();
        }
    }

    @Override
    protected void requestData() {
        requestList();
    }

    void requestList() {
        mSub.add(mApi.getActivityList(cursorID, tag_id)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showToast(getActivity(), "网络异常");
                        listview.loadMoreComplete();
                        listview.refreshComplete();
                    }
                })
                .onErrorResumeNext(Observable.<ActivityList>empty())
                .onExceptionResumeNext(
                        Observable.<ActivityList>empty()
                )
                .subscribe(new Action1<ActivityList>() {
                    @Override
                    public void call(ActivityList response) {
                        // The indicators stop before any check, so they close on every response,
                        // including ones that fail the check below.
                        listview.loadMoreComplete();
                        listview.refreshComplete();
                        if (response == null) {
                            ToastUtil.showToast(getActivity(), "网络异常");
                        } else if (response.getError_code() == 0 &&
                                response.getResult() != null) {
                            activityList = response;
                            // Only a first page is cached, so the stored list always starts from
                            // the top. The check above accepts an empty result, so an empty first
                            // page is still passed to the adapter and cached.
                            if (cursorID == 0) {
                                discoverActivityAdapter.refreashListList(activityList.getResult());
                                StorageHelper.getInstance(getActivity()).saveValue((StorageHelper.getActivityList + tag_id), gson.toJson(response));
                            } else {
                                discoverActivityAdapter.addList(activityList.getResult());
                            }
                        }
                    }
                }));
    }
}
