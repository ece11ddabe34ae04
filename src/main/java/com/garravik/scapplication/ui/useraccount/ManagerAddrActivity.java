/*
 * Shows the user's delivery addresses in a swipeable list, with a header for the default address
 * and a footer holding an add button. initView builds the header, footer, adapter and two-action
 * swipe menu, and initListener then wires the clicks, which needs tv_add_new from initView.
 * initData fires requestData and loadCity: requestData fills addressListPage, the adapter and the
 * header, while loadCity keeps cityListPage to hand to AddEditAddrActivity. Delete and set-default
 * calls refetch the list on success, and onResume refetches once when the shared addresschange
 * flag is set.
 */
package com.garravik.scapplication.ui.useraccount;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.garravik.scapplication.Enum.RequestErrorCode;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.base.network.respone.AddressListPage;
import com.garravik.scapplication.ui.base.network.respone.CityListPage;
import com.garravik.scapplication.ui.useraccount.adapter.ManageAddrAdapter;
import com.velnonex.ToastUtil;
import com.velnonex.helper.ScreenHelper;
import com.velnonex.helper.StorageHelper;
import com.velnonex.view.NormalTitleBar;

import rx.Observable;

public class ManagerAddrActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;

    @BindView(R.id.listview)
    SwipeMenuListView listview;
    /**
     * Not bound by ButterKnife: it lives in the footer inflated in initView and stays null until
     * then.
     */
    TextView tv_add_new;

    /**
     * Header views that show the default address; initDefault fills them.
     */
    TextView tv_name, tv_mobile, tv_address;
    ManageAddrAdapter manageAddrAdapter;
    /**
     * Null until the first getAddrList response with error code 0; the swipe menu and item click
     * handlers read its result list.
     */
    AddressListPage addressListPage;
    /**
     * Stays null unless getAddr answers with error code 0, but it is put into the editor intents
     * either way.
     */
    CityListPage cityListPage;
    @Override
    protected int initLayoutView() {
        return R.layout.activity_manager_addr;
    }

    @Override
    protected void initView() {
        title_bar.setTitleText("管理收货地址");
        title_bar.setLeftText("", R.mipmap.ic_back);
        // Inflated with a null parent so it can be added as a list header; the header takes list
        // position 0, which shifts every address row down by one for item clicks.
        View view = LayoutInflater.from(this).inflate(R.layout.default_address, null);
        tv_name = view.findViewById(R.id.tv_name);
        tv_mobile = view.findViewById(R.id.tv_mobile);
        tv_address = view.findViewById(R.id.tv_address);
        listview.addHeaderView(view);
        // The footer comes after the last address row, at position result size + 1.
        View footview = LayoutInflater.from(this).inflate(R.layout.default_address_footer, null);
        tv_add_new = footview.findViewById(R.id.tv_add_new);
        listview.addFooterView(footview);
        manageAddrAdapter = new ManageAddrAdapter(this);
        listview.setAdapter(manageAddrAdapter);
        // Items are added delete first, then set default, and that order fixes the index values
        // handled in onMenuItemClick.
        SwipeMenuCreator creator = new SwipeMenuCreator() {//这个方法里面就是创建子项的代码

            @Override
            public void create(SwipeMenu menu) {
//创建删除
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));//rgb颜色
                // set item width
                deleteItem.setWidth(ScreenHelper.dp2px(ManagerAddrActivity.this, 90));//设置宽度
                // set a icon
                deleteItem.setIcon(R.mipmap.ic_delete);
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
//创建设为默认
                SwipeMenuItem setDef = new SwipeMenuItem(
                        getApplicationContext());
                setDef.setBackground(new ColorDrawable(Color.rgb(0x66, 0x66,
                        0x66)));
                setDef.setWidth(ScreenHelper.dp2px(ManagerAddrActivity.this, 90));
                // set item title
                setDef.setTitle("设为默认");
                setDef.setTitleSize(18);//字体
                setDef.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(setDef);

            }
        };
        listview.setMenuCreator(creator);
        listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                //index是menu中item的位置
                switch (index) {
                    // Index 0 is the delete item, which sends the id as a string; index 1 is the
                    // set-default item, which sends it as a long.
                    case 0:
                        // The menu's position is used directly as the index into the address list.
                        deleteData("" + addressListPage.getResult().get(position).getId(), position);
                        break;
                    case 1:
                        setDefault(addressListPage.getResult().get(position).getId());
                        break;

                }
                return false;
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // position 0 is the header, the last one the footer
                int index = i - 1;
                // Example with two addresses: tapping the header gives i = 0 and index -1; the
                // first row gives i = 1 and index 0; the footer gives i = 3 and index 2, which
                // equals the size and is ignored. Taps before the list has loaded also return
                // here.
                if (addressListPage == null || addressListPage.getResult() == null
                        || index < 0 || index >= addressListPage.getResult().size()) {
                    return;
                }
                // Opens the editor with the tapped address and the city list, which may still be
                // null if loadCity has not succeeded.
                startActivity(new Intent(ManagerAddrActivity.this,AddEditAddrActivity.class).
                        putExtra("AddressBean",addressListPage.getResult().get(index)).
                        putExtra("cityListPage",cityListPage));
            }
        });

    }

    @Override
    protected void initListener() {
        title_bar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // tv_add_new is assigned in initView, so this must run after it; the add screen gets only
        // the city list and no AddressBean.
        tv_add_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ManagerAddrActivity.this,AddEditAddrActivity.class).putExtra("cityListPage",cityListPage));
            }
        });
    }

    @Override
    protected void initData() {

        // The two requests start independently and neither waits for the other.
        requestData();
        loadCity();
    }

    @Override
    protected void loadData() {
    }

    void loadCity() {
        // An error shows the network toast and is then swapped for an empty stream, so the
        // subscriber lambda does not run for it.
        mSub.add(mApi.getAddr()
                .doOnError(throwable -> {
                    ToastUtil.showToast(this, getResources().getString(R.string.net_exception));

                })
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                            hidingLoading();
                            if (response.getError_code() == 0) {
                                cityListPage = response;
                            }
                        }
                ));
    }

    @Override
    protected void requestData() {
        // Loading is hidden inside the subscriber, which runs only when a response arrives.
        showLoading();
        mSub.add(mApi.getAddrList()
                .doOnError(throwable -> {
                    ToastUtil.showToast(this, getResources().getString(R.string.net_exception));

                })
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                            hidingLoading();
                            // Only error code 0 replaces addressListPage; any other code keeps the
                            // previous list and shows the message RequestErrorCode maps that code
                            // to.
                            if (response.getError_code() == 0) {
                                addressListPage = response;
                                manageAddrAdapter.setData(addressListPage.getResult());
                                // With a null list the header keeps whatever it showed before;
                                // an empty one resets it to 暂无.
                                if(addressListPage.getResult()!=null){
                                    initDefault();
                                }
                            } else {
                                ToastUtil.showToast(this, RequestErrorCode.getByCode(response.getError_code() + "").getMessage());
                            }
                        }
                ));
    }

    void initDefault() {
        // Reset first so that a list with no state 1 entry shows 暂无 instead of the previous
        // default.
        tv_name.setText("暂无");
        tv_mobile.setText("暂无");
        tv_address.setText("暂无");
        // All rows are scanned without stopping, so with several state 1 entries the last one
        // wins: states 0, 1, 1 show the third address.
        for (int i = 0; i < addressListPage.getResult().size(); i++) {
            if (addressListPage.getResult().get(i).getData().getState() == 1) {
                tv_name.setText(addressListPage.getResult().get(i).getData().getContact_user_name());
                tv_mobile.setText(addressListPage.getResult().get(i).getData().getContact_phone());
                tv_address.setText("收货地址:"+addressListPage.getResult().get(i).getData().getAddress_detail());
            }
        }
    }


    /**
     * Removes one address by id; on success the whole list is refetched, which also redraws the
     * header through initDefault.
     */
    void deleteData(String ids, final int position) {
        showLoading();
        mSub.add(mApi.deleteAddr(ids)
                .doOnError(throwable -> {
                    ToastUtil.showToast(this, getResources().getString(R.string.net_exception));

                })
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                            hidingLoading();
                            if (response.getError_code() == 0) {
                                ToastUtil.showToast(this, "删除成功");
                                requestData();
                            } else {
                                ToastUtil.showToast(this, RequestErrorCode.getByCode(response.getError_code() + "").getMessage());
                            }
                        }
                ));
    }

    /**
     * Marks an address as default on the server, then refetches the list so the header and rows
     * show the new state 1 entry.
     */
    void setDefault(long addressId) {
        showLoading();
        mSub.add(mApi.setDefault(addressId)
                .doOnError(throwable -> {
                    ToastUtil.showToast(this, getResources().getString(R.string.net_exception));

                })
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                            hidingLoading();
                            if (response.getError_code() == 0) {
                                ToastUtil.showToast(this, "设置成功");
                                requestData();
                            } else {
                                ToastUtil.showToast(this, RequestErrorCode.getByCode(response.getError_code() + "").getMessage());
                            }
                        }
                ));
    }


    @Override
    protected void onResume() {
        super.onResume();
      // Reads the shared addresschange flag, false when unset; clearing it after the refetch makes
      // each change cause only one reload here.
      boolean isChange = (boolean)StorageHelper.getInstance(this).getKeyVal(StorageHelper.addresschange, false);
        if(isChange){
            requestData();
            StorageHelper.getInstance(this).saveValue(StorageHelper.addresschange,false);
        }
    }
}
