/*
 * Shows the wallet balance and opens the recharge, withdrawal and transaction-detail screens.
 * requestData fetches the balance through mApi and stores a successful response in walletBalance.
 * initDataSource then writes that balance to tv_balance. Because onResume calls requestData, the
 * balance is fetched again each time the screen returns to the foreground, for example after a
 * recharge. The withdrawal button reads walletBalance, so it does nothing until a fetch has
 * succeeded.
 */
package com.garravik.scapplication.ui.useraccount;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.base.network.respone.WalletBalance;
import com.velnonex.ToastUtil;
import com.velnonex.view.NormalTitleBar;

import rx.Observable;
import rx.functions.Action1;

/*我的钱包*/
public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;
    @BindView(R.id.tv_recharge)
    TextView tv_recharge;
    @BindView(R.id.tv_withdrawals)
    TextView tv_withdrawals;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    /**
     * Holds the last response whose error code was 0. It stays null until the first such response,
     * and a later failed or nonzero response keeps the older value.
     */
    WalletBalance walletBalance;
    @Override
    protected int initLayoutView() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initView() {
        title_bar.setTitleText("我的钱包");
        title_bar.setLeftText("", R.mipmap.ic_back);
        title_bar.setRightText("明细");

    }

    @Override
    protected void initListener() {
        title_bar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_bar.getRightLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyWalletActivity.this,MyWalletDetailActivity.class));
            }
        });
        tv_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyWalletActivity.this, RechargeActivity.class));
            }
        });
        tv_withdrawals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the balance has loaded is ignored rather than opening the
                // withdrawal screen without an amount. The value is passed under the extra key
                // "balance".
                if (walletBalance!=null&&walletBalance.getResult()!=null){
                    Intent i=new Intent();
                    i.putExtra("balance",walletBalance.getResult().getValue());
                    i.setClass(MyWalletActivity.this, WithdrawalsActivity.class);
                    startActivity(i);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void requestData() {
        // The indicator is hidden on both outcomes: in doOnError on failure, and first thing in
        // the success callback.
        showLoading();
        // doOnError runs before the two resume operators turn any error into an empty stream. So
        // the toast shows once, and the subscriber, which has no error handler, receives nothing
        // instead of failing.
        mSub.add(mApi.getBalance()
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hidingLoading();
                        ToastUtil.showToast(MyWalletActivity.this, "网络异常");
                    }
                })
                .onExceptionResumeNext(Observable.<WalletBalance>empty())
                .onErrorResumeNext(Observable.<WalletBalance>empty())
                .subscribe(new Action1<WalletBalance>() {
                    @Override
                    public void call(WalletBalance response) {
                        hidingLoading();
                        // A response with a nonzero error_code is dropped without a message,
                        // leaving the previous balance on screen.
                        if (response.getError_code()==0){
                                walletBalance=response;
                            initDataSource();
                        }
                    }
                }));
    }

     void initDataSource(){
        if (walletBalance!=null){
            // Prefixes the yuan sign and a space, e.g. a value of 12.50 shows as "¥ 12.50".
            tv_balance.setText("¥ "+walletBalance.getResult().getValue());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }
}
