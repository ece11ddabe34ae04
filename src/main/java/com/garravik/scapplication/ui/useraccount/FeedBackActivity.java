/*
 * Collects a feedback text, a contact entry and up to three photos, and posts them through mApi.
 * The title bar's right item checks that both text fields are filled. If photos are held, it
 * uploads each one through updatePhotoFile, which puts the returned thumbnail URLs in imageList
 * and counts successes in resultNum. Once every photo has succeeded, it calls uploadFeedback,
 * which joins the URLs and sends them with the app version and device string. Photos come back
 * from the image selector in onActivityResult and are kept in photoList, which the adapter
 * displays and its delete callback trims.
 */
package com.garravik.scapplication.ui.useraccount;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.base.network.model.PhotoMode;
import com.garravik.scapplication.ui.base.network.respone.FeedBackPage;
import com.garravik.scapplication.ui.base.network.respone.UpLoadImgResult;
import com.garravik.scapplication.ui.useraccount.adapter.PhotoAdapter;
import com.garravik.scapplication.util.GlideLoader;
import com.velnonex.ToastUtil;
import com.velnonex.Util;
import com.velnonex.view.NormalTitleBar;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;
import com.yancy.imageselector.utils.BitmapCompress;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;

    @BindView(R.id.photo_view)
    RecyclerView photo_view;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_detail_dec)
    EditText et_detail_dec;
    @BindView(R.id.et_contract)
    EditText et_contract;
    FeedBackPage feedBackPage;//提交意见反馈的返回结果

    PhotoAdapter photoAdapter;
    private List<PhotoMode> photoList = new ArrayList<>();//要上传的图片

    /**
     * Thumbnail URLs returned by the photo uploads, in the order the responses arrive; cleared at
     * the start of each upload round and joined by uploadFeedback.
     */
    List<String> imageList = new ArrayList<>();

    /**
     * Filled in initView and sent unchanged with every feedback request.
     */
    String app_ver = "";
    String os = "";

    /**
     * Compared with the number of photos to tell when the last upload of a round has succeeded;
     * reset to 0 at the start of each round.
     */
    int resultNum = 0; //要上传的图片上传成功的个数

    @Override
    protected int initLayoutView() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {
        title_bar.setTitleText("意见反馈");
        title_bar.setLeftText("", R.mipmap.ic_back);
        title_bar.setRightText("提交");

        // A horizontal layout shows the chosen photos side by side in a single row.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photo_view.setLayoutManager(manager);
        photoAdapter = new PhotoAdapter(this, true, 3);
        photo_view.setAdapter(photoAdapter);

        tv_version.setText("软件版本号:" + Util.getAppVersionName(this) + " 设备系统:" +
                android.os.Build.MODEL + "," + android.os.Build.VERSION.SDK + "," + android.os.Build.VERSION.RELEASE);

        app_ver = Util.getAppVersionName(this);
        // Same text as the version label, without the prefix: model, SDK and release joined by
        // commas. For example, model X on SDK 28 and release 9 gives "X,28,9".
        os = android.os.Build.MODEL + "," + android.os.Build.VERSION.SDK + "," + android.os.Build.VERSION.RELEASE;

        /** 设置文本输入框输入的字数不能超过150个字  */
        et_detail_dec.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        title_bar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        photoAdapter.setOnItemClickLitener(new PhotoAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onDelete(int position) {
                // The adapter's position indexes photoList directly, so the two lists must stay in
                // the same order. The adapter is handed the whole list again and redrawn.
                if (photoList.size() != 0) {
                    photoList.remove(position);
                    photoAdapter.addList(photoList);
                    photoAdapter.notifyDataSetChanged();
                }
            }
        });
        title_bar.getRightLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkLogin();
                // Both fields are compared untrimmed, so a field of only spaces passes this check
                // but is sent as an empty string after the trim in uploadFeedback.
                if (!et_contract.getText().toString().equals("") && !et_detail_dec.getText().toString().equals("")){

                    // With photos, the feedback is sent only from the last successful upload
                    // callback; without photos it is sent at once.
                    if (photoList.size()!=0) {
                        List<String> photoTempList = new ArrayList<>();
                        for (int i=0;i<photoList.size();i++) {
                            photoTempList.add(photoList.get(i).getPath());
                        }
                        updatePhotoFile(photoTempList);
                    }else{
                        uploadFeedback();
                    }

                }else{
                    ToastUtil.showToast(FeedBackActivity.this,"请完善建议内容和联系方式");
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void requestData() {

    }

    void uploadFeedback(){
        String content = et_detail_dec.getText().toString().trim();
        String contact = et_contract.getText().toString().trim();
        String imageUrls = "";

        // Joins the URLs with commas and no trailing separator. For example, ["a","b","c"] becomes
        // "a,b,c", and an empty list leaves imageUrls as "".
        for (int i=0;i<imageList.size();i++
                ) {
            if (i == 0) {
                imageUrls = imageList.get(i);
            }else{
                imageUrls = imageUrls + "," + imageList.get(i);
            }
        }

        // doOnError hides the loader and shows a toast. onErrorResumeNext then turns the error
        // into an empty stream, so the subscribe call, which has no error handler, never receives
        // it.
        mSub.add(mApi.uploadFeedBack(app_ver,contact,content,imageUrls,os)
                .doOnError(throwable -> {
                    hidingLoading();
                    ToastUtil.showToast(FeedBackActivity.this, "提交失败，请稍后再试");
                })
                .onExceptionResumeNext(Observable.empty())
                .onErrorResumeNext(Observable.empty())
                .subscribe(response -> {
                    hidingLoading();
                    // An error_code of 0 counts as success: the response is kept, a thanks toast
                    // is shown and the screen closes. Any other code shows the server's message
                    // and keeps the form open.
                    if (response.getError_code() == 0) {
                        feedBackPage = response;
                        ToastUtil.showToast(FeedBackActivity.this, "提交成功，谢谢您的建议");
                        finish();
                    } else {
                        ToastUtil.showToast(FeedBackActivity.this, response.getError_msg());
                    }
                }));
    }


    /**
     * Opens the image selector for up to 3 pictures, with a camera option and a 1:1 crop at
     * 250×250. The chosen paths come back through onActivityResult.
     */
    public void updataImg() {
        ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .crop(1, 1, 250, 250)
                .mutiSelectMaxSize(3)
                .showCamera()
                .filePath("/ImageSelector/Pictures")
                .build();

        ImageSelector.open(this, imageConfig);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the selector's request code with RESULT_OK and a non-null intent is handled;
        // anything else is ignored.
        if (requestCode == ImageSelector.IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Get Image Path List

                    List<String> pathList = data.getStringArrayListExtra("select_result");
                    // Once 3 photos are held, the whole new batch is refused; otherwise photos
                    // are added only up to 3.
                    if (photoList.size() >= 3) {
                        ToastUtil.showToast(this, "最多添加3张图");
                        return;
                    }
                    // The loop stops when 3 photos are held. For example, with 1 photo held and 3
                    // chosen, the first 2 are added and the third is dropped.
                    for (int i = 0; i < pathList.size() && photoList.size() < 3; i++) {
                        String imageUrlFile = new File(pathList.get(i)).getAbsolutePath();
                        BitmapCompress compress = new BitmapCompress();
                        // The path stored, and later uploaded, is whatever uriToRealPath returns
                        // for the selected file's absolute path.
                        String imageUrl = compress.uriToRealPath(this, imageUrlFile, false );
                        PhotoMode photoMode = new PhotoMode();
                        photoMode.setPath(imageUrl);
                        photoList.add(photoMode);
                    }

                    photoAdapter.addList(photoList);


                }
            }
        }
    }

    void updatePhotoFile(List<String> imageUrlList){
        //逐张上传图片，全部成功后拼接图片地址提交反馈。
        List<String> urls = new ArrayList<>();

        // Both are reset first, so URLs and counts from an earlier submit don't count toward this
        // round.
        imageList.clear();
        resultNum = 0;
        // Each photo goes out as its own request, so imageList follows the order of the responses,
        // not the order in photoList.
        for (int i=0;i<imageUrlList.size();i++) {
            urls.clear();
            urls.add(imageUrlList.get(i));
            mSub.add(mApi.upload(urls)
                    .doOnError(throwable -> {
                        hidingLoading();
                        ToastUtil.showToast(FeedBackActivity.this, "上传失败");
                    })
                    .onExceptionResumeNext(Observable.empty())
                    .onErrorResumeNext(Observable.empty())
                    .subscribe(response -> {
                        hidingLoading();
                        // Only a success adds a URL and increments resultNum. For example, with 3
                        // photos and 2 successes, resultNum stops at 2, and uploadFeedback is not
                        // called for that round.
                        if (response.getError_code() == 0) {
                            imageList.add(response.getResult().getThumbnail_pic());
                            resultNum++;
                            if (resultNum == imageUrlList.size()){
                                uploadFeedback();
                            }
                        }
                    }));
        }
    }

    /**
     * Deletes a file, or a directory tree depth-first, so each directory is emptied before its own
     * delete. A path that doesn't exist is only logged.
     */
    public void deleteFile(File file) {

        if (file.exists()) {                    //判断文件是否存在
            if (file.isFile()) {                   //判断是否是文件
                file.delete();                        //删除文件
            } else if (file.isDirectory()) {      //否则如果它是一个目录
                File[] files = file.listFiles();          //声明目录下所有的文件 files[];
                for (int i = 0; i < files.length; i++) {  //遍历目录下所有的文件
                    deleteFile(files[i]);              //把每个文件用这个方法进行迭代
                }
            }
            // Also runs for a plain file, which is already deleted by then. For a directory it
            // succeeds only after the recursion above has emptied it.
            file.delete();                            //删除文件夹
        } else {
            Log.i("curry", "文件不存在！");
        }
    }

}
