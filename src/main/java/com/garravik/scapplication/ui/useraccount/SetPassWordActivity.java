/*
 * Collects a password of at least six characters and passes it to PersonDetailActivity, together
 * with the phone number and bind flag received from the caller. initView copies phone and
 * bindPhone from the intent only when both extras are present. Otherwise they stay empty and
 * false, and the title is not set. Once the detail screen returns any result, this screen closes
 * too.
 */
package com.garravik.scapplication.ui.useraccount;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.velnonex.ToastUtil;
import com.velnonex.helper.ComCheckhelper;
import com.velnonex.view.NormalTitleBar;

public class SetPassWordActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;
    @BindView(R.id.iv_sure_btn)
    ImageView iv_sure_btn;
    @BindView(R.id.et_password_input)
    EditText et_password_input;
    String phone = "";
    boolean bindPhone = false;
    @Override
    protected int initLayoutView() {
        return R.layout.activity_set_pass_word;
    }

    @Override
    protected void initView() {
        if(getIntent() != null &&
                getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey("phone") &&
                getIntent().getExtras().containsKey("bindPhone")){
            phone = getIntent().getExtras().getString("phone");
            bindPhone = getIntent().getExtras().getBoolean("bindPhone");
            title_bar.setTitleText("设置密码");
            // The back icon is shown only outside the phone-binding flow.
            if(!bindPhone){
                title_bar.setLeftText("",R.mipmap.ic_back);
            }
        }
    }

    @Override
    protected void initListener() {
        title_bar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startToEditUserinfo();//跳转进行完善信息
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

    void startToEditUserinfo(){
        String password = et_password_input.getText().toString().trim();
        // The input is trimmed first. For example, "  abc12 " becomes "abc12", which has five
        // characters and is rejected.
        if(ComCheckhelper.isNullOrEmpty(password) || password.length() < 6) {
            ToastUtil.showToast(this, "请输入有效密码");
        }else{
            // Uses request code 1, but onActivityResult does not check it.
            startActivityForResult(new Intent(this, PersonDetailActivity.class).putExtra("phone", phone).putExtra("password", password).putExtra("bindPhone",bindPhone), 1);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes whatever the request or result code is, so the flow does not come back to this
        // screen.
        finish();
    }
}
