/*
 * Shows the user's saved items in a paged, pull-to-refresh list. Tapping an item opens the audio
 * player, and an edit mode lets the user select items and delete them. initView creates the
 * adapter that initListener then attaches listeners to, so initView has to run first; initData
 * loads the first page. Refresh, load-more and delete all share the cursor, myCollectPage and the
 * adapter's mode list, while isShowSelect and selectCount hold the edit-mode selection state.
 */
package com.garravik.scapplication.ui.useraccount;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.base.network.respone.MyCollectPage;
import com.garravik.scapplication.ui.listener.AudioPlayerActivity;
import com.garravik.scapplication.ui.useraccount.adapter.MyCollectItemAdpter;
import com.velnonex.ToastUtil;
import com.velnonex.helper.StringHelper;
import com.velnonex.view.NormalTitleBar;
import com.velnonex.view.percentsupport.PercentLinearLayout;
import com.velnonex.view.percentsupport.PercentRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;
    @BindView(R.id.pll_all_select)
    PercentLinearLayout pll_all_select;
    @BindView(R.id.tv_opeartion_btn)
    TextView tv_opeartion_btn;
    @BindView(R.id.pll_data_layout)
    PercentLinearLayout pll_data_layout;
    @BindView(R.id.pll_nodata_layout)
    PercentLinearLayout pll_nodata_layout;
    @BindView(R.id.listview)
    XRecyclerView listview;
    @BindView(R.id.tv_show_num)
    TextView tv_show_num;
    @BindView(R.id.tv_select_num)
    TextView tv_select_num;

    @BindView(R.id.pll_delect_layout)
    PercentRelativeLayout pll_delect_layout;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    @BindView(R.id.tv_all_select_btn)
    TextView tv_all_select_btn;

    /**
     * Created in initView; its mode list holds the rows of every page loaded and their selection
     * flags, and every listener below reads it.
     */
    MyCollectItemAdpter myCollectItemAdpter;
    /**
     * Holds the latest successful response, either a non-empty page or a delete result; load-more
     * takes its last item's id as the next cursor, and leaving edit mode shows its total count.
     */
    MyCollectPage myCollectPage;

    @Override
    protected int initLayoutView() {
        return R.layout.activity_my_collect;
    }

    /**
     * isShowSelect is true while edit mode is on; selectCount is the number of selected items and
     * is compared with the number of rows loaded.
     */
    boolean isShowSelect=false;
    int selectCount=0;

    @Override
    protected void initView() {
        title_bar.setTitleText("我的收藏");
        title_bar.setLeftText("", R.mipmap.ic_back);

        // Vertical list; the adapter must exist before initListener registers its item click
        // listener.
        listview.setLayoutManager(new LinearLayoutManager(this));
        myCollectItemAdpter=new MyCollectItemAdpter(this);
        listview.setAdapter(myCollectItemAdpter);
    }

    @Override
    protected void initListener() {
        title_bar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listview.setRefreshProgressStyle(22);
        listview.setLoadingMoreEnabled(true);
        listview.setLoadingMoreProgressStyle(22);
        // Refresh restarts from cursor 0 so the response replaces the list; load-more continues
        // after the last item already received.
        listview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                cursor=0;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // For example, if the latest page ends with an item whose id is 57, the next
                // request passes 57. When no page is held or it is empty, cursor keeps its
                // previous value.
                if (myCollectPage!=null&&myCollectPage.getResult()!=null&&myCollectPage.getResult().size()>0){
                    cursor=myCollectPage.getResult().get(myCollectPage.getResult().size()-1).getId();
                }
                requestData();
            }
        });

        tv_opeartion_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Entering edit mode swaps the total label for the select-all bar and the delete
                // bar; leaving it swaps them back and redraws the total from myCollectPage via
                // StringHelper.NumberToChn.
                isShowSelect=!isShowSelect;
                if (isShowSelect){
                    tv_opeartion_btn.setText("取消");
                    pll_all_select.setVisibility(View.VISIBLE);
                    tv_show_num.setVisibility(View.GONE);
                    pll_delect_layout.setVisibility(View.VISIBLE);
                }else{
                    tv_opeartion_btn.setText("编辑");
                    pll_all_select.setVisibility(View.GONE);
                    tv_show_num.setVisibility(View.VISIBLE);
                    tv_show_num.setText("共"+ StringHelper.NumberToChn(myCollectPage.getTotal_count())+"条");
                    pll_delect_layout.setVisibility(View.GONE);
                }
                // The adapter receives the new mode so its rows can redraw for selecting or for
                // normal display.
                myCollectItemAdpter.isShowSelect(isShowSelect);
            }
        });

        myCollectItemAdpter.setOnItemClickLitener(new MyCollectItemAdpter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                if (isShowSelect) {
                    // The count is adjusted before the flag is flipped, using the item's old
                    // state. position indexes the adapter's rows, every page loaded.
                    if (myCollectItemAdpter.getMode().get(position).isSelect()) {
                        selectCount--;
                    } else {
                        selectCount++;
                    }
                    myCollectItemAdpter.getMode().get(position).setSelect(!myCollectItemAdpter.getMode().get(position).isSelect());
                    // The select-all indicator lights only when the count equals the rows loaded.
                    // For example, 3 of 10 selected leaves it off.
                    if (selectCount == myCollectItemAdpter.getMode().size()) {
                        tv_all_select_btn.setSelected(true);
                    } else {
                        tv_all_select_btn.setSelected(false);
                    }
                    // The flag was changed directly on the model object, so the rows are redrawn
                    // explicitly.
                    myCollectItemAdpter.notifyDataSetChanged();
                    tv_select_num.setText("已选择" + selectCount + "条");
                }else{
                    // Outside edit mode the tapped row's data id is sent as a one-element list
                    // under the key "audioIDList"; the cast is needed because putSerializable
                    // takes a Serializable and List is not declared as one.
                    Intent intent=new Intent();
                    intent.setClass(MyCollectActivity.this, AudioPlayerActivity.class);
                    Bundle bundle=new Bundle();
                    List<Long> audioIdList=new ArrayList<>();
                    audioIdList.add(myCollectItemAdpter.getMode().get(position).getData_id());
                    bundle.putSerializable("audioIDList", (Serializable) audioIdList);
                    intent.putExtras(bundle);
                    startActivity(intent);

                }
            }
        });

        pll_all_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean allSelectFlag=false;
                // The indicator's current state decides the direction. Selecting all sets the
                // count to the rows loaded, every page so far.
                if (tv_all_select_btn.isSelected()){
                    allSelectFlag=false;
                    tv_all_select_btn.setSelected(false);
                    selectCount=0;
                }else{
                    allSelectFlag=true;
                    tv_all_select_btn.setSelected(true);
                    selectCount=myCollectItemAdpter.getMode().size();
                }

                // Flags are set on the items of every page loaded.
                for (int i=0;i<myCollectItemAdpter.getMode().size();i++){
                    myCollectItemAdpter.getMode().get(i).setSelect(allSelectFlag);
                }

                // Redraws all rows, since the loop above only changed the model flags.
                myCollectItemAdpter.notifyDataSetChanged();
                tv_select_num.setText("已选择"+selectCount+"条");

            }
        });

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItem();
            }
        });
    }

    @Override
    protected void initData() {
        requestData();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void requestData() {
        // Loads one page starting at cursor; mSub keeps the subscription.
        showLoading();
        mSub.add(mApi.getMyCollectList(cursor)
                .doOnError(throwable -> {
                    hidingLoading();
                    listview.loadMoreComplete();
                    listview.refreshComplete();
                    ToastUtil.showToast(this, "网络异常");
                })
                .onExceptionResumeNext(Observable.empty())
                .onErrorResumeNext(Observable.empty())
                .subscribe(response -> {
                    hidingLoading();
                    listview.loadMoreComplete();
                    listview.refreshComplete();
                    // Any other error code only stops the spinners and leaves the list as it was.
                    if (response.getError_code() == 0) {
                        if (response.getResult()!=null&&response.getResult().size()>0){
                            pll_data_layout.setVisibility(View.VISIBLE);
                            pll_nodata_layout.setVisibility(View.GONE);
                            myCollectPage=response;
                            // cursor 0 means a refresh or first load, so the list is replaced; any
                            // other cursor appends the page.
                            if (cursor==0){
                                myCollectItemAdpter.refreashListList(myCollectPage.getResult());
                            }else{
                                myCollectItemAdpter.addList(myCollectPage.getResult());
                            }
                        }else{
                            // An empty first page shows the no-data layout; an empty later page
                            // leaves the loaded list and layouts unchanged.
                            if (cursor==0){
                                pll_data_layout.setVisibility(View.GONE);
                                pll_nodata_layout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                })
        );
    }

    protected void deleteItem(){
        // Builds a comma-separated id list from the selected rows, e.g. selected ids 4 and 9 give
        // "4,9". fav_ids is empty only before the first id is added, so no leading comma appears.
        String  fav_ids="";
        for (int i=0;i<myCollectItemAdpter.getMode().size();i++){
            // only the items the user has selected, on any page loaded, are deleted
            if (!myCollectItemAdpter.getMode().get(i).isSelect()){
                continue;
            }
            if (fav_ids.isEmpty()){
                fav_ids=fav_ids+myCollectItemAdpter.getMode().get(i).getId();
            }else{
                fav_ids=fav_ids+","+myCollectItemAdpter.getMode().get(i).getId();
            }

        }
        showLoading();
        // Errors are handled as in requestData, but no list spinner is involved here.
        mSub.add(mApi.deleteCollectItem(fav_ids)
                .doOnError(throwable -> {
                    hidingLoading();
                    ToastUtil.showToast(this, "网络异常");
                })
                .onExceptionResumeNext(Observable.empty())
                .onErrorResumeNext(Observable.empty())
                .subscribe(response -> {
                    hidingLoading();
                    // On success the response becomes myCollectPage and replaces the whole adapter
                    // list; an empty result switches to the no-data layout, while a null result
                    // skips that check.
                    if (response.getError_code() == 0) {
                        myCollectPage=response;
                        myCollectItemAdpter.refreashListList(myCollectPage.getResult());

                        if (myCollectPage.getResult()!=null&&myCollectPage.getResult().size()==0){
                            pll_data_layout.setVisibility(View.GONE);
                            pll_nodata_layout.setVisibility(View.VISIBLE);
                        }

                    }
                })
        );
    }
}
