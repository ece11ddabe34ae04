/*
 * Builds a full-screen dialog player from the activity_audiopalyer layout and fills it with a list
 * of audio items. playDialog must run first: it inflates the layout, binds the annotated views
 * into this object, creates a dialog sized to the display, sizes the play area and makes the back
 * area dismiss the dialog. initPlayer then turns each AudioBean into a JcAudio by name and URL,
 * hands them to the inherited playlist, fills the title, favourite and download icons for the
 * first item, and shows the dialog. The state of each icon is also recorded as a string in its
 * view tag.
 */
package com.garravik.scapplication.ui.listener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.network.model.AudioBean;
import com.garravik.scapplication.ui.base.network.respone.AlbumCommentResponse;
import com.garravik.scapplication.ui.base.network.respone.CommentsUserZanResponse;
import com.garravik.scapplication.ui.base.network.respone.UserCancleZanResponse;
import com.garravik.scapplication.ui.base.network.respone.UserZanResponse;
import com.garravik.scapplication.ui.listener.adapter.AlbumCommentItemAdapter;
import com.garravik.scapplication.ui.listener.adapter.AudioAdapter;
import com.garravik.scapplication.ui.listener.player.JcAudio;
import com.squareup.picasso.Picasso;
import com.velnonex.helper.ScreenHelper;
import com.velnonex.view.MyScrollView;
import com.velnonex.view.percentsupport.PercentLinearLayout;
import com.velnonex.view.percentsupport.PercentRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Voice播放器
 */
public class VoicePlayerActivity extends PlayerActivity {

    public final static String IDS_PARAM = "audioList";
    private static final int PULSE_ANIMATION_DURATION = 200;
    private static final int TITLE_ANIMATION_DURATION = 600;
    final int floatWindowHight = 250;
    String currentUrl = "";
    AlbumCommentItemAdapter albumCommentItemAdapter;
    AlbumCommentResponse albumCommentResponse;
    /**
     * Holds the comment items through the AlbumCommentItemAdapter that initPlayLayout creates.
     */
    @BindView(R.id.listview)
    XRecyclerView listview;//可以拉拽的刷新布局及上喷加载的布局
    @BindView(R.id.pll_play_layout)
    PercentLinearLayout pll_play_layout;
    @BindView(R.id.pll_function_layout)
    LinearLayout pll_function_layout;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.iv_alarm_timer)
    ImageView iv_alarm_timer;
    @BindView(R.id.iv_play_style)
    ImageView iv_play_style;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.iv_download_btn)
    ImageView iv_download_btn;
    //audio评论
    UserZanResponse userZanResponse;
    UserCancleZanResponse userCancleZanResponse;
    CommentsUserZanResponse commentsUserZanResponse;
    private int page = 1;
    private boolean mBound = false;
    private AudioAdapter audioAdapter;
    private boolean isInitialized;
    List<AudioBean> audioList;
    /**
     * Height of the play area in pixels, three fifths of the screen height, computed in
     * initPlayLayout.
     */
    int standerY;
    String tackName = "";
    /**
     * Subtracted from standerY to get the background image height.
     */
    int seekBarHeight = 75;
    /**
     * This activity's dialog, inflater and view; each playDialog call replaces them.
     */
    Dialog builder ;
    LayoutInflater inflater;
    View view;

  /**
   * The order matters: initViewDialog binds the views and creates builder, and both later steps
   * use them.
   */
  public void   playDialog(Context context) {
        initViewDialog(context);
        initPlayLayout();
        initClickListener();
    }

    void initClickListener() {
        // The back area only hides the dialog, so showPlayDialog can show it again with its state
        // kept.
        title_bar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
    }


    void initViewDialog(Context context) {
        inflater = LayoutInflater.from(context);
        // The context must be an Activity or this cast throws ClassCastException; mActivity is
        // later used for Picasso, the layout manager and resources.
        mActivity = (Activity) context ;
        view = inflater.inflate(R.layout.activity_audiopalyer   , null );

        // Binding to the inflated view, not the activity window, points the annotated fields into
        // the dialog's layout; until this runs they are null.
        ButterKnife.bind(this, view);
       builder =   new Dialog(context);

        builder.getWindow().setBackgroundDrawable(new ColorDrawable(0));   //去除背景全白与activity区别

        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        //设置屏幕大小

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Display size in pixels, so the layout params below make the content fill the whole
        // display.
        int width = display.getWidth();
        int height = display.getHeight();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height );
        builder.setContentView(view, layoutParams );

    }
    void initPlayLayout() {

        // These tags record the shown icon as a string; initCurrentPalyList overwrites the
        // download tag for each item.
        iv_download_btn.setTag("R.mipmap.ic_music_download");
        iv_play_style.setTag("ic_playlist_recycle");

        listview.setLayoutManager(new LinearLayoutManager(mActivity));

        albumCommentItemAdapter = new AlbumCommentItemAdapter(mActivity,true);
        listview.setAdapter(albumCommentItemAdapter);

        title_bar.setLeftText("",R.mipmap.ic_back);

        // Multiplying before dividing keeps integer precision: a 1920-pixel screen gives 1920*3/5
        // = 1152.
        standerY = ScreenHelper.getScreenHeight(mActivity)*3/5;
        PercentRelativeLayout.LayoutParams params = (PercentRelativeLayout.LayoutParams) pll_play_layout.getLayoutParams();
        params.height = standerY;
        pll_play_layout.setLayoutParams(params);

        PercentRelativeLayout.LayoutParams bgParams = (PercentRelativeLayout.LayoutParams) iv_bg.getLayoutParams();
        // The background stops short of the seek bar: with standerY 1152 it gets 1152 - 75 = 1077
        // pixels.
        bgParams.height = standerY-seekBarHeight;
        iv_bg.setLayoutParams(bgParams);

    }

    /**
     * Needs playDialog first, since it uses builder and the bound views. jcAudios is cleared and
     * refilled, so a second call replaces the playlist rather than appending to it. An empty list
     * throws IndexOutOfBoundsException at initCurrentPalyList(0).
     */
    public void initPlayer(List<AudioBean> audioBeanList) {

        audioList = audioBeanList;
        if (jcAudios != null) jcAudios.clear();
        else jcAudios = new ArrayList<>();

        for (int i = 0; i < audioList.size(); i++) {
            jcAudios.add(JcAudio.createFromURL(audioList.get(i).getData().getName(), audioList.get(i).getData().getUrl()));
        }
        initPlaylist(jcAudios);
        initCurrentPalyList(0);// 填充当前播放的信息
        builder.show();
    }



    /**
     * position must be a valid index into audioList; it sets the inherited tackId and path for the
     * chosen item.
     */
    private void initCurrentPalyList(int position) {
        tackId = audioList.get(position).getId();
        tackName = audioList.get(position).getData().getName();
        title_bar.setTitleText(tackName);
        currentUrl = audioList.get(position).getData().getUrl();
        // Only is_fav 0 shows the plain icon; any other value shows the selected one.
        if (audioList.get(position).getIs_fav() == 0) {
            Picasso.with(mActivity).load(R.mipmap.ic_music_collect).into(iv_collect);
            iv_collect.setTag("R.mipmap.ic_music_collect");
        } else {
            Picasso.with(mActivity).load(R.mipmap.ic_music_collect_select).into(iv_collect);
            iv_collect.setTag("R.mipmap.ic_music_collect_select");
        }
        // Local file name built from the save dir, user id, app name and track name, e.g. user 42,
        // app name "X" and track "Song" give savePath + "42_X_Song.mp3". It needs
        // CoreApplication.loginResponse to be set.
        path = CoreApplication.getSavePath()+CoreApplication.loginResponse.getResult().getId()+"_"+ mActivity.getResources().getString(R.string.app_name)
                                                            +"_"+audioList.get(position).getData().getName()+".mp3";
        // Whether that file exists picks the download icon; this disk check runs on the calling
        // thread each time an item is filled.
        boolean exist = new File(path).exists();
        if(exist){
            Picasso.with(mActivity).load(R.mipmap.ic_music_hasdownload).into(iv_download_btn);
            iv_download_btn.setTag("R.mipmap.ic_music_hasdownload");
        }else {
            Picasso.with(mActivity).load(R.mipmap.ic_music_download).into(iv_download_btn);
            iv_download_btn.setTag("R.mipmap.ic_music_download");
        }
    }

    /**
     * Both methods use the dialog and throw before playDialog has run.
     */
    public void showPlayDialog(){
        builder.show();
    }
    public void dissmissPlayDialog(){
        builder.dismiss();
    }

}
