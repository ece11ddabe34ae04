/*
 * Screen where the user writes a comment on a track and submits it. initData reads the trackId
 * extra, and initView caps the input at 150 characters. The submit button runs requestData, which
 * posts the text and trackId through mApi and keeps the subscription in mSub. A zero error code
 * closes the screen, while network errors only show a toast.
 */
package com.garravik.scapplication.ui.listener;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.base.network.respone.AddCommentPage;
import com.velnonex.ToastUtil;
import com.velnonex.view.NormalTitleBar;

import rx.Observable;

/**
 * 添加评论
 */
public class AddCommentActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;
    @BindView(R.id.et_comment_content)
    EditText et_comment_content;
    @BindView(R.id.tv_submit_btn)
    TextView tv_submit_btn;
    /**
     * Id of the track being commented on, taken from the launching intent's "trackId" extra; it
     * stays 0 until initData runs.
     */
    long trackId;

    @Override
    protected int initLayoutView() {
        return R.layout.activity_add_comment;
    }

    @Override
    protected void initView() {
        title_bar.setTitleText("添加评论");
        title_bar.setLeftText("",R.mipmap.ic_back);
        // LengthFilter stops input at 150 characters, so longer pasted text is cut off.
        et_comment_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
    }

    @Override
    protected void initListener() {
        title_bar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddCommentActivity.this.finish();
            }
        });
        tv_submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    @Override
    protected void initData() {
        // getExtras() must not be null, so launching this screen without extras throws here.
        trackId = getIntent().getExtras().getLong("trackId");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void requestData() {
        String content = et_comment_content.getText().toString();
        checkLogin();
        // Only an exactly empty string is rejected; text made of spaces is still sent.
        if (content.equals("")){
            ToastUtil.showToast(this,"请填写评论哦");
        }else {
            mSub.add(mApi.addTrackComment(content,trackId)
                    .doOnError(throwable -> {
                        ToastUtil.showToast(this, "网络异常");
                    }).onErrorResumeNext(Observable.empty()).onExceptionResumeNext(Observable.empty())
                    .subscribe((AddCommentPage response) -> {
                        // Code 0 closes the screen and 20022 shows the already-added toast; any
                        // other code leaves the screen open without a message.
                        if (response.getError_code() == 0) {
                            ToastUtil.showToast(this, "添加成功");
                            AddCommentActivity.this.finish();
                        } else if (response.getError_code() == 20022) {
                            ToastUtil.showToast(this,"已经添加过该商品");
                        }
                    }));
        }
    }
}
