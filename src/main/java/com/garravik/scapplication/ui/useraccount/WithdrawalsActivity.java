/*
 * Withdrawal screen. It shows a title bar whose back action closes the screen, an amount field,
 * and the balance that the caller passes under "balance".
 */
package com.garravik.scapplication.ui.useraccount;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.velnonex.view.NormalTitleBar;

public class WithdrawalsActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;
    @BindView(R.id.et_input_money)
    EditText et_input_money;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    float balance;
    @Override
    protected int initLayoutView() {
        return R.layout.activity_withdrawals;
    }

    @Override
    protected void initView() {
        title_bar.setTitleText("提现");
        title_bar.setLeftText("", R.mipmap.ic_back);
        // Expects the starting intent to carry extras. A missing "balance" key reads as 0.0. A
        // balance of 12.5 is shown as "余额: ¥ 12.5".
        balance = getIntent().getExtras().getFloat("balance");
        tv_balance.setText("余额: ¥ "+balance);
    }

    @Override
    protected void initListener() {
        title_bar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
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

    }
}
