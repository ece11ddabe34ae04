/*
 * Edits the signed-in user's profile, or completes a new registration, keeping every edit in one
 * working UserDataBean until the title bar's right button sends it. initView reads the phone,
 * password and bindPhone extras and picks a mode: edit mode copies the global login user into the
 * form, while registration mode starts from an empty bean holding only phone and password. The
 * listeners, gender toggles, date picker and avatar upload each write straight into that bean.
 * Saving chains uploadUserInfo then updateMobileAndPass, while registering calls register. Both
 * rewrite CoreApplication.loginResponse on success and close the screen.
 */
package com.garravik.scapplication.ui.useraccount;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.NetworkOnMainThreadException;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.base.network.model.UserDataBean;
import com.garravik.scapplication.ui.base.network.respone.BaseResponse;
import com.garravik.scapplication.ui.base.network.respone.LoginResponse;
import com.garravik.scapplication.ui.base.network.respone.RegisterResponsePage;
import com.garravik.scapplication.ui.base.network.respone.UpLoadImgResult;
import com.garravik.scapplication.ui.base.network.respone.UpdateUserInfo;
import com.garravik.scapplication.util.GlideLoader;
import com.squareup.picasso.Picasso;
import com.velnonex.BitmapUtil;
import com.velnonex.ToastUtil;
import com.velnonex.Util;
import com.velnonex.helper.TimeHelper;
import com.velnonex.view.NormalTitleBar;
import com.velnonex.view.percentsupport.PercentLinearLayout;
import com.velnonex.view.picker.DatePickerDialog;
import com.velnonex.view.picker.DateUtil;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;
import com.yancy.imageselector.utils.BitmapCompress;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Profile form whose right title button either saves or registers, depending on the bindPhone
 * extra.
 */
public class PersonDetailActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;


    @BindView(R.id.iv_user_headimg)
    ImageView iv_user_headimg;


    @BindView(R.id.tv_click_change_image)
    TextView tv_click_change_image;


    @BindView(R.id.et_nickname)
    EditText et_nickname;

    @BindView(R.id.iv_male)
    ImageView iv_male;

    @BindView(R.id.iv_female)
    ImageView iv_female;


    @BindView(R.id.pll_male_layout)
    PercentLinearLayout pll_male_layout;

    @BindView(R.id.pll_female_layout)
    PercentLinearLayout pll_female_layout;


    @BindView(R.id.iv_boy)
    ImageView iv_boy;

    @BindView(R.id.iv_girl)
    ImageView iv_girl;

    @BindView(R.id.pll_boy_layout)
    PercentLinearLayout pll_boy_layout;

    @BindView(R.id.pll_girl_layout)
    PercentLinearLayout pll_girl_layout;


    @BindView(R.id.et_birthday)
    EditText et_birthday;


    @BindView(R.id.et_baby_birthday)
    EditText et_baby_birthday;


    @BindView(R.id.rll_layout)
    PercentLinearLayout rll_layout;


    @BindView(R.id.et_city)
    EditText et_city;


    @BindView(R.id.et_sign)
    EditText et_sign;

    /**
     * Holds the most recently created date picker; each showDateDialog call replaces it.
     */
    private Dialog dateDialog;

    /**
     * Working copy that every listener writes into and that the save and register requests read
     * from; it must be non-null before any text watcher or toggle fires.
     */
    UserDataBean userDataBean;

    /**
     * True means edit mode, which is also the default when no bindPhone extra is passed; only an
     * explicit false switches the right button to register().
     */
    boolean bindPhone = true;

    /**
     * Filled from extras only when both phone and password are present, otherwise it stays empty
     * and is sent empty by the save chain.
     */
    String phone = "";

    String password = "";

    @Override
    protected int initLayoutView() {
        return R.layout.activity_person_detail;
    }

    /**
     * Chooses the mode from the intent extras and sets up the title bar to match; the mode decides
     * which request the right button later makes.
     */
    @Override
    protected void initView() {
        title_bar.setTitleText("编辑个人资料");
        title_bar.setRightTextColor(this.getResources().getColor(R.color.black));
        title_bar.setLeftText("", R.mipmap.ic_back);

        // Extras that carry neither phone nor password close the screen, but finish() does not
        // return early, so the rest of this method still runs.
        if (getIntent() != null && getIntent().getExtras() != null) {

            if (getIntent().getExtras().containsKey("phone") || getIntent().getExtras().containsKey("password")) {
            }else{
                finish();
            }

        }

        // Both keys are needed; with only one of them present, phone and password both stay as
        // empty strings.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("phone") && getIntent().getExtras().containsKey("password")) {
                password = getIntent().getExtras().getString("password");
                phone = getIntent().getExtras().getString("phone");
            }
        }

        // Any bindPhone extra clears the left title text; true loads the stored user, false builds
        // a fresh bean for registration with male and boy preselected.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("bindPhone")) {
            bindPhone = getIntent().getExtras().getBoolean("bindPhone");

            title_bar.setLeftText("");
            if (bindPhone == true) {
                initBindView();

            } else {
                userDataBean = new UserDataBean();
                userDataBean.setPhone(phone);
                userDataBean.setPassword(password);
                switchGender(1);
                switchGender(3);
                title_bar.setRightText("完成");
            }
        } else {
            initBindView();
        }
    }

    /**
     * Fills the form from a copy of the global login response's user, so edits stay here until a
     * save succeeds. The fields shown here become the starting values that uploadUserInfo sends
     * back.
     */
    void initBindView() {
        title_bar.setRightText("保存");
        userDataBean = gson.fromJson(gson.toJson(CoreApplication.loginResponse.getResult().getUser_data()), UserDataBean.class);
        initImage();

        et_nickname.setText(userDataBean.getNickname());
        // Birthdays are stored as numeric stamps and turned into date text here; the date picker
        // turns the text back into a stamp when the user changes it.
        et_birthday.setText(TimeHelper.stampToDate(userDataBean.getBirthday() + ""));
        et_baby_birthday.setText(TimeHelper.stampToDate(userDataBean.getBaby_birthday() + ""));
        et_city.setText(userDataBean.getCity());
        et_sign.setText(userDataBean.getSign());
        // Only 0 is shown as male; any other stored value selects female, and switchGender then
        // rewrites the bean's gender to 1.
        if (userDataBean.getGender() == 0) {
            switchGender(1);
        } else {
            switchGender(2);
        }

        if (userDataBean.getBaby_gender() == 0) {
            switchGender(3);
        } else {
            switchGender(4);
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

        // The mode is read at click time, so bindPhone false always registers and anything else
        // saves the edited profile.
        title_bar.getRightLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bindPhone == false) {
                    register();
                } else {
                    uploadUserInfo();
                }

            }
        });

        pll_male_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchGender(1);
            }
        });

        pll_female_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchGender(2);
            }
        });


        pll_boy_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchGender(3);
            }
        });

        pll_girl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchGender(4);
            }
        });

        et_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty field opens the picker at 1970-01-01; otherwise the picker starts at
                // the date already shown.
                String birDate = et_birthday.getText().toString();
                if (birDate.equals("")) {
                    showDateDialog(DateUtil.getDateForString("1970-01-01"), 0);
                } else {
                    showDateDialog(DateUtil.getDateForString(birDate), 0);
                }
            }
        });

        et_baby_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String birDate = et_baby_birthday.getText().toString();
                if (birDate.equals("")) {
                    showDateDialog(DateUtil.getDateForString("1970-01-01"), 1);
                } else {
                    showDateDialog(DateUtil.getDateForString(birDate), 1);
                }
            }
        });

        et_nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicking a text field only moves the cursor to the end of its text.
                et_nickname.setSelection(et_nickname.getText().length());
            }
        });


        et_nickname.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }


            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }


            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Every keystroke copies the trimmed text into the bean, so the bean never lags
                // behind the field when the user saves.
                userDataBean.setNickname(et_nickname.getText().toString().trim());
            }

        });

        et_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                et_city.setSelection(et_city.getText().length());
            }
        });


        et_city.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }


            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }


            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                userDataBean.setCity(et_city.getText().toString().trim());
            }

        });


        et_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                et_sign.setSelection(et_sign.getText().length());
            }
        });


        et_sign.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }


            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }


            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                userDataBean.setSign(et_sign.getText().toString().trim());
            }

        });

        iv_user_headimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updataImg();
            }
        });

    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void initData() {


    }

    /**
     * Shows the avatar, or a fallback image when there is no avatar URL, at 100 by 100 pixels, and
     * tries to use a blurred copy as the header background.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void initImage() {
        if (userDataBean.getAvatar_url() != null) {
            Picasso.with(this).load(userDataBean.getAvatar_url()).placeholder(R.mipmap.iv_default_headimg)
                    .error(R.mipmap.iv_default_headimg)
                    .resize(100, 100)
                    .into(iv_user_headimg);

            // The avatar is fetched as a bitmap and blurred with radius 10; if the fetch throws
            // NetworkOnMainThreadException the exception is swallowed and the header keeps its old
            // background.
            try {
                Bitmap bitmap = decodeUriAsBitmapFromNet(userDataBean.getAvatar_url());
                Drawable drawable = new BitmapDrawable(this.getResources(), BitmapUtil.createBlurBitmap(bitmap, 10));
                rll_layout.setBackground(drawable);
            } catch (NetworkOnMainThreadException e) {

            }

        } else {
            Picasso.with(this).load(R.mipmap.iv_unlogin_bg)
                    .resize(100, 100)
                    .into(iv_user_headimg);
        }
    }

    @Override
    protected void loadData() {


    }

    @Override
    protected void requestData() {

    }

    // 1/2 select the user's gender, 3/4 the baby's
    void switchGender(int genderType) {
        // Each case sets the two icons of one pair as opposite selections and stores 0 or 1 in the
        // bean. Any value other than 1 to 4 changes nothing.
        switch (genderType) {
            case 1:
                iv_male.setSelected(true);
                iv_female.setSelected(false);
                userDataBean.setGender(0);
                break;
            case 2:
                iv_male.setSelected(false);
                iv_female.setSelected(true);
                userDataBean.setGender(1);
                break;
            case 3:
                iv_boy.setSelected(true);
                iv_girl.setSelected(false);
                userDataBean.setBaby_gender(0);
                break;
            case 4:
                iv_boy.setSelected(false);
                iv_girl.setSelected(true);
                userDataBean.setBaby_gender(1);
                break;

        }
    }


    /**
     * Builds a picker starting at the given year, month and day list, with type 0 for the user's
     * birthday and 1 for the baby's, and limits the latest date to today.
     */
    private void showDateDialog(List<Integer> date, final int type) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] dates) {
                // Month and day are zero-padded to two digits; for example, dates {1990, 3, 7}
                // give "1990-03-07".
                StringBuilder sb = new StringBuilder();
                sb.append(dates[0]);
                sb.append("-");
                sb.append(dates[1] > 9 ? dates[1] : ("0" + dates[1]));
                sb.append("-");
                sb.append(dates[2] > 9 ? dates[2] : "0" + dates[2]);

                try {
                    // The field and the bean's stamp change only when the picked date differs from
                    // the text already shown. A ParseException from the stamp conversion is
                    // printed and leaves the bean unchanged.
                    if (type == 0 && !et_birthday.getText().toString().equals(sb.toString())) {
                        et_birthday.setText(sb.toString());
                        userDataBean.setBirthday(Long.parseLong(TimeHelper.dateToStamp(sb
                                .toString())));
                    }
                    if (type == 1 && !et_baby_birthday.getText().toString().equals(sb.toString())) {
                        et_baby_birthday.setText(sb.toString());
                        userDataBean.setBaby_birthday(Long.parseLong(TimeHelper.dateToStamp(sb
                                .toString())));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {

            }
        }).setMinYear(1900)
                .setMaxYear(2050)
                .setSelectYear(date.get(0) - 1)
                .setSelectMonth(date.get(1) - 1)
                .setSelectDay(date.get(2) - 1);

        // Overrides the 2050 limit so that no date after today can be picked.
        builder.setMaxYear(DateUtil.getYear());
        builder.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
        builder.setMaxDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));
        dateDialog = builder.create();
        dateDialog.show();
    }


    /**
     * Opens the image selector for one picture, from the camera or the gallery, cropped 1:1 to 250
     * by 250. The result comes back through onActivityResult.
     */
    public void updataImg() {
        ImageConfig imageConfig
                = new ImageConfig.Builder(
                new GlideLoader())
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .crop(1, 1, 250, 250)
                .singleSelect()
                .showCamera()
                .filePath("/ImageSelector/Pictures")
                .build();

        ImageSelector.open(this, imageConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on a successful image-selector result that carries data. Only the first
        // selected path is used.
        if (requestCode == ImageSelector.IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("select_result");
            if (pathList.size() > 0) {
                final String imageUrlFile = new File(pathList.get(0)).getAbsolutePath();
                // The local file is shown at once, before the upload finishes, so a failed upload
                // still leaves the new picture on screen while the bean keeps the old URL.
                Glide.with(getApplicationContext()).load(imageUrlFile).asBitmap().dontAnimate().into(
                        iv_user_headimg);
                BitmapCompress bitmapCompress = new BitmapCompress();
                final String imageUrl = bitmapCompress.uriToRealPath(PersonDetailActivity.this,
                        imageUrlFile, false);
                // The upload gets the resolved path and then the selected file is deleted; the
                // upload runs asynchronously, so the deletion can happen before the request
                // finishes.
                updatePhotoFile(imageUrl);
                deleteFile(new File(pathList.get(0)));
            }
        }
    }


    /**
     * Deletes a file, or a directory tree depth-first, removing each directory's children before
     * the directory itself. A missing path is only logged.
     */
    public void deleteFile(File file) {

        if (file.exists()) {

            if (file.isFile()) {

                file.delete();

            } else if (file.isDirectory()) {

                File files[] = file.listFiles();

                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                    //递规的方式删除文件夹
                }
            }
            file.delete();//删除目录本身

        } else {
            Log.i("curry", "文件不存在！");
        }

    }


    /**
     * Uploads a single image and, when the server returns error code 0, stores the thumbnail URL
     * as the bean's avatar; the URL reaches the server only with the next save or register.
     */
    void updatePhotoFile(String imageUrl) {
        List<String> urls = new ArrayList<String>();
        for (int i = 0; i < 1; i++) {

            urls.add(imageUrl);
        }

        // On failure doOnError hides the loader and shows a toast, then both resume operators swap
        // the error for an empty stream, so the subscriber never sees an error and the app does
        // not crash.
        mSub.add(mApi.upload(urls)
                .doOnError(throwable -> {
                    hidingLoading();
                    ToastUtil.showToast(this, "上传失败");

                })
                .onExceptionResumeNext(Observable.<UpLoadImgResult>empty())
                .onErrorResumeNext(Observable.<UpLoadImgResult>empty())
                .subscribe(response -> {
                    hidingLoading();
                    if (response.getError_code() == 0) {
                        userDataBean.setAvatar_url(response.getResult().getThumbnail_pic());
                    }
                }));
    }

    /**
     * First step of saving: shows the loader and sends every profile field from the bean, together
     * with the phone and password taken from the extras.
     */
    void uploadUserInfo() {

        showLoading();

        mSub.add(mApi.uploadUserInfo(userDataBean.getBirthday(),
                userDataBean.getAvatar_url(),
                userDataBean.getBaby_birthday(),
                userDataBean.getBaby_gender(),
                userDataBean.getCity(),
                userDataBean.getCity_code(),
                userDataBean.getGender(),
                userDataBean.getNickname(),
                userDataBean.getProvince(),
                userDataBean.getProvince_code(),
                userDataBean.getSign(),
                phone,
                password)
                .doOnError(throwable -> {
                    hidingLoading();
                    ToastUtil.showToast(this, "上传失败");

                })
                .onExceptionResumeNext(Observable.<UpdateUserInfo>empty())
                .onErrorResumeNext(Observable.<UpdateUserInfo>empty())
                .subscribe(response -> {
                    hidingLoading();
                    // On success the server's first returned user replaces the global login user,
                    // so other screens see the new profile; then the phone and password step runs.
                    if (response.getError_code() == 0) {
                        userDataBean.setAvatar_url(response.getResult().get(0).getUser_data().getAvatar_url());
                        CoreApplication.loginResponse.getResult().setUser_data(response.getResult()
                                .get(0)
                                .getUser_data());
                        initData();
                        updateMobileAndPass();
                    } else {
                        // A nonzero error code shows the server's message and leaves the screen
                        // open with the edits still in the bean.
                        ToastUtil.showToast(this, response.getError_msg());
                    }
                }));
    }


    /**
     * Second step of saving; the screen closes only when this request also returns error code 0,
     * and a network failure just hides the loader without a message.
     */
    void updateMobileAndPass(){

        mSub.add(mApi.updateMobileAndPass(phone,password)
                .doOnError(throwable -> {
                    hidingLoading();

                })
                .onExceptionResumeNext(Observable.<BaseResponse>empty())
                .onErrorResumeNext(Observable.<BaseResponse>empty())
                .subscribe(response -> {
                    hidingLoading();
                    if (response.getError_code() == 0) {
                    finish();
                    } else {
                        ToastUtil.showToast(this, response.getError_msg());
                    }
                }));
    }


    /**
     * Validates first and sends nothing if a field is missing. On success it makes the new user
     * the global login and closes the screen.
     */
    void register() {
        if (isValidateInfo()) {
            showLoading();

            mSub.add(mApi.registerInfo(userDataBean.getBirthday(),
                    userDataBean.getAvatar_url(),
                    userDataBean.getBaby_birthday(),
                    userDataBean.getBaby_gender(),
                    userDataBean.getCity(),
                    userDataBean.getCity_code(),
                    Util.getDeviceId(this),
                    userDataBean.getGender(),
                    userDataBean.getNickname(),
                    userDataBean.getPassword(),
                    userDataBean.getPhone(),
                    userDataBean.getProvince(),
                    userDataBean.getProvince_code(),
                    userDataBean.getSign())
                    .doOnError(throwable -> {
                        hidingLoading();
                        ToastUtil.showToast(this, "网络异常");

                    })
                    .onExceptionResumeNext(Observable.<RegisterResponsePage>empty())
                    .onErrorResumeNext(Observable.<RegisterResponsePage>empty())
                    .subscribe(response -> {
                        hidingLoading();
                        if (response.getError_code() == 0) {
                            // A new LoginResponse replaces any earlier one, and its user data and
                            // id are copied from the first registration result.
                            CoreApplication.loginResponse = new LoginResponse();
                            CoreApplication.loginResponse.getResult().setUser_data(response.getResult()
                                    .get(0)
                                    .getUser_data());
                            CoreApplication.loginResponse.getResult().setId(response.getResult()
                                    .get(0)
                                    .getId());

                            ToastUtil.showToast(this, "注册成功");
                            finish();
                        } else {
                            ToastUtil.showToast(this, "注册失败");
                        }
                    }));
        }
    }


    /**
     * Checks the fields in a fixed order and stops at the first one missing, so only one toast is
     * shown; the order is avatar, nickname, birthday, city, then baby birthday.
     */
    boolean isValidateInfo() {
        boolean validate = true;
        if (userDataBean.getAvatar_url() == null || userDataBean.getAvatar_url().equals("")) {
            ToastUtil.showToast(this, "请上传头像");
            validate = false;
        } else if (userDataBean.getNickname() == null || userDataBean.getNickname().equals("")) {
            ToastUtil.showToast(this, "请填写昵称");
            validate = false;
        } else if (userDataBean.getBirthday() == 0) {
            ToastUtil.showToast(this, "请选择生日");
            validate = false;
        } else if (userDataBean.getCity() == null || userDataBean.getCity().equals("")) {
            ToastUtil.showToast(this, "请选择城市");
            validate = false;
        } else if (userDataBean.getBaby_birthday() == 0) {
            ToastUtil.showToast(this, "请选择baby生日");
            validate = false;
        }
        return validate;
    }


}
