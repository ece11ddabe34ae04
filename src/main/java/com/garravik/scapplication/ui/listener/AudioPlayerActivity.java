/*
 * Runs the audio player screen for one track: its cover art, description, comment list with likes,
 * favourite and download buttons, loop-mode icon and sleep timer. Control flows from initView to
 * getTrackShow, then initTrackShow, which calls initCurrentPalyList; that sets the title, URL and
 * icons and calls requestData. requestData then chains loadZanComments and matchCommentList to
 * fill the comment adapter. The static trackShowPage and instance outlive a single activity
 * object. The tags on iv_collect and iv_download_btn hold the favourite and download state that
 * the click handlers read. Each network call is added to mSub, and its errors become a toast and
 * an empty stream.
 */
package com.garravik.scapplication.ui.listener;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.Enum.RequestErrorCode;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.base.network.respone.AlbumCommentResponse;
import com.garravik.scapplication.ui.base.network.respone.CommentsUserZanResponse;
import com.garravik.scapplication.ui.base.network.respone.TrackShowPage;
import com.garravik.scapplication.ui.base.network.respone.UserCancleZanResponse;
import com.garravik.scapplication.ui.base.network.respone.UserZanResponse;
import com.garravik.scapplication.ui.listener.adapter.AlbumCommentItemAdapter;
import com.garravik.scapplication.ui.listener.adapter.AudioAdapter;
import com.garravik.scapplication.ui.listener.player.JcAudio;
import com.garravik.scapplication.util.AlarmTimeDialog;
import com.garravik.scapplication.util.ZanInfoDialog;
import com.squareup.picasso.Picasso;
import com.velnonex.ToastUtil;
import com.velnonex.helper.ScreenHelper;
import com.velnonex.view.MyScrollView;
import com.velnonex.view.percentsupport.PercentLinearLayout;
import com.velnonex.view.percentsupport.PercentRelativeLayout;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 播放界面 接口有：获取音频专辑详情，获取评论
 */

public class AudioPlayerActivity extends PlayerActivity {

    private static final int TITLE_ANIMATION_DURATION = 600;
    private static final int PULSE_ANIMATION_DURATION = 200;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.iv_play_style)
    ImageView iv_play_style;
    @BindView(R.id.iv_alarm_timer)
    ImageView iv_alarm_timer;
    @BindView(R.id.listview)
    XRecyclerView listview;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.pll_function_layout)
    LinearLayout pll_function_layout;
    @BindView(R.id.pll_play_layout)
    PercentLinearLayout pll_play_layout;
    @BindView(R.id.iv_album_img)
    ImageView iv_album_img;
    @BindView(R.id.iv_download_btn)
    ImageView iv_download_btn;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;

    /**
     * Comments for the current track; the like and unlike handlers change its entries in place and
     * pass the same list back to the adapter.
     */
    AlbumCommentResponse albumCommentResponse;
    /**
     * The track the shared player was last given, kept for the player reopened without ids.
     */
    static TrackShowPage trackShowPage;
    UserZanResponse userZanResponse;
    UserCancleZanResponse userCancleZanResponse;
    CommentsUserZanResponse commentsUserZanResponse;
    AlbumCommentItemAdapter albumCommentItemAdapter;
    private AudioAdapter audioAdapter;
    /**
     * Source URL for the download task; set from the first track result in initCurrentPalyList.
     */
    String currentUrl = "";
    private int page = 1;
    private boolean isInitialized;
    public static final String IDS_PARAM = "audioIDList";
    /**
     * Non-null only when the activity was started with IDS_PARAM; initTrackShow uses this to
     * decide whether to rebuild the player's playlist.
     */
    List<Long> audioList;
    private boolean mBound = false;
    private static AudioPlayerActivity instance = null;

    LayoutInflater inflater;
    String tackName = "";
    /**
     * Pixel height kept below the background image; the background is always this much shorter
     * than pll_play_layout.
     */
    int seekBarHeight = 75;
    /**
     * Full height of the play area, three fifths of the screen height; the scroll fade and the
     * shrinking are measured against it.
     */
    int standerY;
    /**
     * Minimum pixel height that pll_play_layout is shrunk to while scrolling.
     */
    final int floatWindowHight = 250;

    /**
     * Returns the object stored by initView; if no screen has stored one yet, a new object is
     * built directly with the constructor.
     */
    public static AudioPlayerActivity getInstance() {
        if (null == instance) {
            instance = new AudioPlayerActivity();
        }
        return instance;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the stored intent is replaced, so later getIntent calls see the new extras; no
        // track is loaded here, since IDS_PARAM is read in initView.
        setIntent(intent);

    }

    @Override
    protected int initLayoutView() {
        return R.layout.activity_audiopalyer;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void initView() {
        super.initView();
        // Published for getInstance; each new screen overwrites the previous one.
        instance = this;
        // The tag starts in the not-downloaded state, so initListener attaches the download click
        // handler unless the tag has changed before it runs.
        iv_download_btn.setTag("R.mipmap.ic_music_download");
        iv_play_style.setTag("ic_playlist_recycle");
        listview.setLayoutManager(new LinearLayoutManager(this));
        albumCommentItemAdapter = new AlbumCommentItemAdapter(this, true);
        listview.setAdapter(albumCommentItemAdapter);
        title_bar.setLeftText("", R.mipmap.ic_back);
        // For example, a 1920-pixel-high screen gives standerY 1152, so the play area is 1152 and
        // the background 1152 - 75 = 1077 pixels high.
        standerY = ScreenHelper.getScreenHeight(this) * 3 / 5;
        PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) pll_play_layout.getLayoutParams();
        layoutParams.height = standerY;
        pll_play_layout.setLayoutParams(layoutParams);
        PercentRelativeLayout.LayoutParams layoutParams_bg = (PercentRelativeLayout.LayoutParams) iv_bg.getLayoutParams();
        layoutParams_bg.height = standerY - seekBarHeight;
        iv_bg.setLayoutParams(layoutParams_bg);
        // The first id from the intent's IDS_PARAM list is loaded. An empty or null list shows a
        // toast but keeps the activity open. Without a list a running player with a non-empty
        // playlist is resumed as is and its track shown again; otherwise the activity closes.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(IDS_PARAM)) {
            audioList = (List<Long>) getIntent().getExtras().getSerializable(IDS_PARAM);
            if (null == audioList || audioList.size() == 0) {
                ToastUtil.showToast(this, "播放地址无效");
            } else {
                getTrackShow(audioList.get(0));
            }
        } else if (jcAudioPlayer != null && jcAudioPlayer.getPlaylist().size() > 0 && jcAudioPlayer.isPlaying()) {
            continueAudio();
            // Uses the static trackShowPage left by an earlier getTrackShow in this process to
            // fetch the same track again.
            getTrackShow(trackShowPage.getResult().get(0).getId());
        } else {
            ToastUtil.showToast(this, "暂无播放节目");
            finish();
        }
    }

    /**
     * tackId, name, URL and favourite flag come from the first result, so trackShowPage must be set
     * before this is called. The track's comments are loaded once it is shown.
     */
    private void initCurrentPalyList(int postion) {
        // tackId is set here, before requestData runs; onResume only reloads comments once it is
        // non-zero.
        tackId = trackShowPage.getResult().get(0).getId();
        tackName = trackShowPage.getResult().get(0).getData().getName();
        title_bar.setTitleText(tackName);
        currentUrl = trackShowPage.getResult().get(0).getData().getUrl();
        // is_fav 0 means not favourited; the tag written next decides whether a click on
        // iv_collect adds or cancels the favourite.
        if (trackShowPage.getResult().get(0).getData().getIs_fav() == 0) {
            Picasso.with(this).load(R.mipmap.ic_music_collect).into(iv_collect);
            iv_collect.setTag("R.mipmap.ic_music_collect");
        } else {
            Picasso.with(this).load(R.mipmap.ic_music_collect_select).into(iv_collect);
            iv_collect.setTag("R.mipmap.ic_music_collect_select");
        }

        File saveDir = new File(CoreApplication.getSavePath());
        // The save directory is created first so the existence check and a later download into
        // path have a folder to use.
        if (!saveDir.exists()) {
            //如果文件夹不存在，则创建新的文件夹
            saveDir.mkdirs();
        }

        // The file name joins uid, the app name and the cleaned track name. For example, uid 12
        // and track "A/B" give <savePath>12_<app name>_A_B.mp3. The same path is checked here and
        // written by createDownloadTask.
        path = CoreApplication.getSavePath() + CoreApplication.getUid() + "_" + getResources().getString(R.string.app_name) + "_" + toFileNamePart(trackShowPage.getResult().get(0).getData().getName()) + ".mp3";
        boolean isExist = new File(path).exists();
        // An existing file switches the button to the downloaded icon and tag, so the click
        // handler is not attached if initListener runs after this.
        if (isExist) {
            Picasso.with(this).load(R.mipmap.ic_music_hasdownload).into(iv_download_btn);
            iv_download_btn.setTag("R.mipmap.ic_music_hasdownload");
        } else {
            Picasso.with(this).load(R.mipmap.ic_music_download).into(iv_download_btn);
            iv_download_btn.setTag("R.mipmap.ic_music_download");
        }
        requestData();
    }

    public static String toFileNamePart(String name) {
        if (name == null) {
            return null;
        }
        return name.replace('/', '_').replace('\\', '_');
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void initListener() {
        title_bar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Fades and shrinks the play area as the scroll view moves, with both measured against
        // standerY.
        scrollView.addOnScrollListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView view, int scrollX, int dy, int oldX, int oldScrollY) {

                Log.i("garravik", "dy:" + dy);
                // Alpha falls linearly from 1 at dy 0 to 0 at dy equal to standerY. For example,
                // standerY 1152 and dy 576 give 0.5; a dy of 1152 or more gives 0 or less.
                float alpa = 1 - ((float) dy / standerY);
                pll_function_layout.setAlpha(alpa);
                txtDuration.setAlpha(alpa);
                txtCurrentDuration.setAlpha(alpa);
                // Once fully faded, the function bar loses its background and both duration labels
                // are removed from layout. They come back as soon as alpha is positive again.
                if (alpa <= 0) {
                    pll_function_layout.setBackgroundColor(getResources().getColor(R.color.transant));

                    txtDuration.setVisibility(View.GONE);
                    txtCurrentDuration.setVisibility(View.GONE);
                } else {
                    pll_function_layout.setBackgroundColor(getResources().getColor(R.color.f5f5f5));
                    txtDuration.setVisibility(View.VISIBLE);
                    txtCurrentDuration.setVisibility(View.VISIBLE);

                }
                // Only a positive dy resizes, so the views are not regrown here when dy is zero or
                // negative.
                if (dy > 0) {
                    // Height shrinks to standerY - dy while that stays above 250. With standerY
                    // 1152, dy 900 gives 252 and is applied; dy 902 gives 250 and is skipped, so
                    // the last size applied stays.
                    if (standerY - dy > floatWindowHight) {

                        // New LayoutParams objects carry only width and height; the background
                        // gets the same height minus seekBarHeight.
                        PercentRelativeLayout.LayoutParams layoutParams = new PercentRelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, standerY - dy);
                        pll_play_layout.setLayoutParams(layoutParams);

                        PercentRelativeLayout.LayoutParams layoutParams_bg = new PercentRelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, standerY - seekBarHeight - dy);
                        iv_bg.setLayoutParams(layoutParams_bg);
                    }
                }

            }
        });
        albumCommentItemAdapter.setOnItemClickLitener(new AlbumCommentItemAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int postion) {

            }

            @Override
            public void onZanClick(int postion) {
                // Comments must have loaded before a like can be sent; the current isZan flag of
                // the tapped row decides whether to like or unlike.
                if (albumCommentResponse != null) {
                    if (albumCommentResponse.getResult().get(postion).getOp_data().isZan()) {
                        cancleZanResponse(postion);
                    } else {
                        zanResponse(postion);
                    }
                }
            }
        });
        iv_alarm_timer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlarmTimerDialog();
            }
        });
        iv_play_style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag toggles between the two loop-mode states, and only the icon and tag
                // change in this handler.
                if (iv_play_style.getTag().equals("ic_playlist_recycle")) {
                    Picasso.with(AudioPlayerActivity.this).load(R.mipmap.ic_playlist_single).into(iv_play_style);
                    iv_play_style.setTag("ic_playlist_single");
                } else if (iv_play_style.getTag().equals("ic_playlist_single")) {
                    Picasso.with(AudioPlayerActivity.this).load(R.mipmap.ic_playlist_recycle).into(iv_play_style);
                    iv_play_style.setTag("ic_playlist_recycle");
                }
            }
        });


        iv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag set in initCurrentPalyList or changeCollectState picks the request; any
                // tag other than the not-favourited one sends a cancel.
                if (iv_collect.getTag().equals("R.mipmap.ic_music_collect")) {
                    submitCollect();
                } else {
                    cancleCollect();

                }

            }
        });
        // The tag is checked once, when initListener runs; a later change to the tag neither adds
        // nor removes this handler.
        if (iv_download_btn.getTag().equals("R.mipmap.ic_music_download")) {
            iv_download_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showToast(AudioPlayerActivity.this, "开始下载...");
                    // Each click builds and starts a new task for the current URL and path.
                    BaseDownloadTask mTask = createDownloadTask();
                    mTask.start();
                }
            });
        }
    }

    /**
     * Progress helper kept as the download task's tag; it holds the activity only through a
     * WeakReference, so a pending task does not keep the screen alive.
     */
    private static class ViewHolder {
        private WeakReference<AudioPlayerActivity> weakReferenceContext;

        private ProgressBar pb;
        private TextView detailTv;
        private TextView filenameTv;
        private TextView speedTv;
        /**
         * Number shown in the toast messages from paused, warn, error and completed.
         */
        private int position;

        public ViewHolder(WeakReference<AudioPlayerActivity> weakReferenceContext, ProgressBar pb, TextView detailTv,
                          TextView speedTv, int position) {
            this.weakReferenceContext = weakReferenceContext;
            this.pb = pb;
            this.detailTv = detailTv;
            this.position = position;
            this.speedTv = speedTv;
        }

        public void setFilenameTv(TextView filenameTv) {
            this.filenameTv = filenameTv;
        }

        private void updateSpeed(int speed) {
            speedTv.setText(String.format("%dKB/s", speed));
        }

        public void updateProgress(int sofar, int total, int speed) {
            // A total of -1 switches the bar to indeterminate, because there is no known size to
            // scale the progress against.
            if (total == -1) {
                pb.setIndeterminate(true);
            } else {
                pb.setMax(total);
                pb.setProgress(sofar);
            }
            updateSpeed(speed);
            // The detail text is optional and skipped when no TextView was given.
            if (null != detailTv) {
                detailTv.setText(String.format("sofar: %d total: %d", sofar,
                        total));
            }
        }

        public void updatePending(BaseDownloadTask task) {
            if (null != filenameTv) {
                filenameTv.setText(task.getFilename());
            }
        }

        public void updatePaused(int speed) {
            toast(String.format("paused %d", position));
            updateSpeed(speed);
            pb.setIndeterminate(false);
        }

        public void updateConnected(String etag, String filename) {
            if (null != filenameTv) {
                filenameTv.setText(filename);
            }
        }

        public void updateWarn() {
            toast(String.format("warn %d", position));
            pb.setIndeterminate(false);
        }

        public void updateError(Throwable ex, int speed) {
            toast(String.format("error %d %s", position, ex));
            updateSpeed(speed);
            pb.setIndeterminate(false);
            ex.printStackTrace();
        }

        public void updateCompleted(BaseDownloadTask task) {
            // The completed view reads the int-sized byte counts from the task, not from the
            // callback arguments.
            toast(String.format("completed %d %s", position, task.getTargetFilePath()));
            if (null != detailTv) {
                detailTv.setText(String.format("sofar: %d total: %d",
                        task.getSmallFileSoFarBytes(), task.getSmallFileTotalBytes()));
            }
            updateSpeed(task.getSpeed());
            pb.setIndeterminate(false);
            pb.setMax(task.getSmallFileTotalBytes());
            pb.setProgress(task.getSmallFileSoFarBytes());
        }

        private void toast(String msg) {
            // Returns without showing anything once the activity has been collected or no
            // reference was given.
            if (weakReferenceContext == null || weakReferenceContext.get() == null) {
                return;
            }

            Toast.makeText(weakReferenceContext.get(), msg, Toast.LENGTH_SHORT).show();
        }

    }

    private BaseDownloadTask createDownloadTask() {
        // The holder is built with no views and position 3, and is attached only as the task's
        // tag.
        final ViewHolder tag = new ViewHolder(new WeakReference<>(this), null, null, null, 3);
        // path is captured now, so the file goes to the path of the track shown when the task was
        // created.
        final String targetFilePath = path;
        // setPath with false treats the path as a full file name, not a directory.
        // setCallbackProgressTimes caps progress callbacks at 300, and setMinIntervalUpdateSpeed
        // refreshes the speed at most every 400 ms.
        return FileDownloader.getImpl().create(currentUrl)
                .setPath(targetFilePath, false)

                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setTag(tag)
                .setListener(new FileDownloadSampleListener() {

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.pending(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        Log.i("curry", "error：" + e);
                        ToastUtil.showToast(AudioPlayerActivity.this, "下载出错了，请稍后再试");

                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                        Log.i("curry", "connected：" + task.getFilename());


                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.paused(task, soFarBytes, totalBytes);
                        Log.i("curry", "paused：");
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        ToastUtil.showToast(AudioPlayerActivity.this, "下载完成");
                        // On success the button switches to the downloaded icon and tag, matching
                        // what initCurrentPalyList shows when the file already exists.
                        Picasso.with(AudioPlayerActivity.this).load(R.mipmap.ic_music_hasdownload).into(iv_download_btn);
                        iv_download_btn.setTag("R.mipmap.ic_music_hasdownload");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        super.warn(task);
                        Log.i("curry", "warn");
                    }
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {


    }

    void getTrackShow(long tackId) {
        // Errors show a toast and are turned into an empty stream, so the subscriber only ever
        // sees successful responses.
        mSub.add(mApi.getTrackShow(tackId, CoreApplication.getUid())
                .doOnError(throwable -> {
                    ToastUtil.showToast(this, "网络异常");
                })
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                    // A zero error code stores the response in the static trackShowPage before
                    // initTrackShow reads it; any other code is shown through RequestErrorCode
                    // using its string form.
                    if (response.getError_code() == 0) {
                        trackShowPage = response;
                        initTrackShow();
                    } else {
                        ToastUtil.showToast(this, RequestErrorCode.getByCode(response.getError_code() + "").getMessage());
                    }
                }));
    }

    @Override
    void initTrackShow() {
        // Only the first result is used. For ids from the intent the playlist is rebuilt to hold
        // exactly that one track, reusing the jcAudios list when it exists; the player reopened
        // without ids keeps playing.
        if (trackShowPage != null) {
            if (trackShowPage.getResult() != null && trackShowPage.getResult().size() != 0) {
                // The header gets the same three-fifths screen height as standerY.
                albumCommentItemAdapter.setHeadAbout(trackShowPage.getResult().get(0).getData().getDetail_desc(), ScreenHelper.getScreenHeight(this) * 3 / 5);

                //专辑logo
                String url = trackShowPage.getResult().get(0).getData().getAlbum_img();
                // With an album image URL, a blurred copy fills the background and the plain image
                // fills iv_album_img; with no URL both keep what they showed.
                if (url != null && !url.equals("")) {
                    Picasso.with(this).load(url).transform(new BaseActivity.BlurTransformation(this)).fit().into(iv_bg);
                    Picasso.with(this).load(url).into(iv_album_img);


                }
                if (jcAudios != null) {
                    jcAudios.clear();
                } else {
                    jcAudios = new ArrayList<>();
                }
                jcAudios.add(JcAudio.createFromURL(trackShowPage.getResult().get(0).getData().getUrl()));
                if (audioList != null) {
                    initPlaylist(jcAudios);
                }
                initCurrentPalyList(0);


            }

        }
    }

    @Override
    protected void requestData() {
        showLoading();
        // The loading indicator is hidden on both the error and the response path.
        mSub.add(mApi.albumTrackComments(tackId, cursor)
                .doOnError(throwable -> {
                    ToastUtil.showToast(this, R.string.net_exception);
                    hidingLoading();
                })
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                    hidingLoading();
                    if (response.getError_code() == 0) {
                        // The comments are stored before loadZanComments runs, because
                        // matchCommentList marks entries in this response.
                        albumCommentResponse = response;
                        loadZanComments();

                    } else {
                        ToastUtil.showToast(this, RequestErrorCode.getByCode(response.getError_code() + "").getMessage());
                    }
                }));
    }

    void loadZanComments() {
        // Fetches the ids of comments the current user has liked for this track.
        mSub.add(mApi.albumTrackCommentsUser(tackId, CoreApplication.getUid())
                .doOnError(throwable -> {
                    ToastUtil.showToast(this, "网络异常");
                })
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                    if (response.getError_code() == 0) {
                        commentsUserZanResponse = response;
                        matchCommentList(commentsUserZanResponse.getResult());
                    } else {
                        ToastUtil.showToast(this, RequestErrorCode.getByCode(response.getError_code() + "").getMessage());
                    }
                }));
    }

    /**
     * Marks every loaded comment whose id appears in the liked list, then hands the list to the
     * adapter, replacing what it showed. An empty liked list leaves all marks unchanged.
     */
    private void matchCommentList(List<Long> commentsZanList) {
        // Every comment is checked against every liked id. For example, comments 5, 7 and 9 with
        // liked list [7] mark only comment 7.
        for (int i = 0; i < albumCommentResponse.getResult().size(); i++) {
            for (int y = 0; y < commentsZanList.size(); y++) {
                if (albumCommentResponse.getResult().get(i).getId() == commentsZanList.get(y)) {
                    albumCommentResponse.getResult().get(i).getOp_data().setZan(true);
                }
            }
        }
        albumCommentItemAdapter.refreashList(albumCommentResponse.getResult(), tackId);
    }

    /**
     * 点击赞
     *
     * @param postion
     */
    private void zanResponse(int postion) {
        // postion indexes albumCommentResponse; the same index is updated when the response
        // arrives.
        mSub.add(mApi.commentTrackLike(tackId, albumCommentResponse.getResult().get(postion).getId(), CoreApplication.getUid())
                .doOnError(throwable -> {
                    ToastUtil.showToast(this, "网络异常");
                })
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                    if (response.getError_code() == 0) {
                        userZanResponse = response;
                        // The local flag and count are changed only after the server returns code
                        // 0. For example, a count of 4 becomes 5 and the list is redrawn.
                        albumCommentResponse.getResult().get(postion).getOp_data().setZan(true);
                        albumCommentResponse.getResult().get(postion).getOp_data().setLike_count(albumCommentResponse.getResult().get(postion).getOp_data().getLike_count() + 1);
                        albumCommentItemAdapter.refreashList(albumCommentResponse.getResult(), tackId);
                        // The points dialog is shown only when the response carries a result,
                        // since showDialog reads its first element.
                        if (response.getResult() != null && response.getResult().size() > 0) {
                            showDialog();
                        }

                    } else {
                        ToastUtil.showToast(this, RequestErrorCode.getByCode(response.getError_code() + "").getMessage());
                    }
                }));
    }

    void showDialog() {
        // The first result's incr_point is appended to the prefix; for example, 5 gives "积分+5".
        ZanInfoDialog zanInfoDialog = new ZanInfoDialog(this, "积分+" + userZanResponse.getResult().get(0).getData().getIncr_point(), userZanResponse.getResult().get(0).getData().getDesc());

    }

    void showAlarmTimerDialog() {

        // Each timer button passes its number to timeoutMusic; the close button calls
        // cancleTimeout.
        AlarmTimeDialog alarmTimeDialog = new AlarmTimeDialog(this);
        alarmTimeDialog.setItemButtonClick(new AlarmTimeDialog.OnItemButtonClick() {
            @Override
            public void onItemButton_do_nothing() {

            }

            @Override
            public void onItemButton_close_timer() {
                cancleTimeout();
            }

            @Override
            public void onItemButton_20() {
                timeoutMusic(20);
            }

            @Override
            public void onItemButton_30() {
                timeoutMusic(30);
            }

            @Override
            public void onItemButton_45() {
                timeoutMusic(45);
            }

            @Override
            public void onItemButton_60() {
                timeoutMusic(60);
            }
        });
    }


    private void cancleZanResponse(int postion) {
        mSub.add(mApi.cancleCommentTrackLike(tackId, albumCommentResponse.getResult().get(postion).getId(), CoreApplication.getUid())
                .doOnError(throwable -> {
                    ToastUtil.showToast(this, "网络异常");
                })
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                    if (response.getError_code() == 0) {
                        userCancleZanResponse = response;
                        // Mirrors zanResponse: after code 0 the flag is cleared and the count
                        // drops by one, for example from 5 to 4.
                        albumCommentResponse.getResult().get(postion).getOp_data().setZan(false);
                        albumCommentResponse.getResult().get(postion).getOp_data().setLike_count(albumCommentResponse.getResult().get(postion).getOp_data().getLike_count() - 1);
                        albumCommentItemAdapter.refreashList(albumCommentResponse.getResult(), tackId);

                    } else {
                        ToastUtil.showToast(this, RequestErrorCode.getByCode(response.getError_code() + "").getMessage());
                    }
                }));
    }

    private void submitCollect() {
        // Sends the track name, id, the text shown in txtDuration, and the user id.
        mSub.add(mApi.addCollect(tackName, tackId,
                txtDuration.getText().toString(), CoreApplication.getUid())
                .doOnError(throwable -> {
                    ToastUtil.showToast(this, "网络异常");
                })
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                    if (response.getError_code() == 0) {
                        changeCollectState();

                    } else {
                        // Here the server's own message is shown, not the RequestErrorCode text
                        // used by the other calls.
                        ToastUtil.showToast(this, response.getError_msg());
                    }
                }));
    }

    private void cancleCollect() {
        // The id is sent as a string.
        mSub.add(mApi.cancleCollect(tackId + "", CoreApplication.getUid())
                .doOnError(throwable -> {
                    ToastUtil.showToast(this, "网络异常");
                })
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                    if (response.getError_code() == 0) {
                        changeCollectState();

                    } else {
                        ToastUtil.showToast(this, RequestErrorCode.getByCode(response.getError_code() + "").getMessage());
                    }
                }));
    }

    /**
     * change collect state by click this button;
     */
    void changeCollectState() {
        // Flips the icon and tag; it is called only after the add or cancel request returns code
        // 0.
        if (iv_collect.getTag().equals("R.mipmap.ic_music_collect_select")) {
            Picasso.with(this).load(R.mipmap.ic_music_collect).into(iv_collect);
            iv_collect.setTag("R.mipmap.ic_music_collect");
        } else {
            Picasso.with(this).load(R.mipmap.ic_music_collect_select).into(iv_collect);
            iv_collect.setTag("R.mipmap.ic_music_collect_select");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before the track is known its comments are loaded by initCurrentPalyList.
        if (tackId != 0) {
            requestData();
        }


    }

    /**
     * Turns RecyclerView scrolls into up or down events, ignoring small movements.
     */
    abstract class RecyclerViewScrollDetector extends RecyclerView.OnScrollListener {

        /**
         * Defaults to 0, so any non-zero movement counts until setScrollThreshold is called.
         */
        private int mScrollThreshold;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // For example, a threshold of 10 ignores dy -5, treats dy 12 as up and dy -15 as down.
            boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
            if (isSignificantDelta) {
                if (dy > 0) {
                    onScrollUp();
                } else {
                    onScrollDown();
                }
            }
        }

        public void setScrollThreshold(int scrollThreshold) {
            mScrollThreshold = scrollThreshold;
        }

        abstract void onScrollDown();

        abstract void onScrollUp();
    }

}
