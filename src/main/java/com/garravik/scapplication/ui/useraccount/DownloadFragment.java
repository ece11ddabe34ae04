/*
 * Shows the audio files saved in the app's save folder as a list, with an edit mode where the user
 * can select items one by one or all at once and delete the selected files. initView sets up the
 * list and, when isDownload is true, fills it through initDownload, which also runs after each
 * delete to rebuild the list from disk. downloadList holds the file names and downloadBeanList
 * holds the matching beans at the same index, so the delete handler can map a selected bean back
 * to its file. The click handlers keep selectCount equal to the number of beans whose select flag
 * is set.
 */
package com.garravik.scapplication.ui.useraccount;

import android.annotation.SuppressLint;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseFragment;
import com.garravik.scapplication.ui.base.network.model.DownloadBean;
import com.garravik.scapplication.ui.useraccount.adapter.DownloadItemAdpter;
import com.velnonex.Util;
import com.velnonex.helper.StringHelper;
import com.velnonex.view.percentsupport.PercentLinearLayout;
import com.velnonex.view.percentsupport.PercentRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint({"NewApi", "ValidFragment"})
public class DownloadFragment extends BaseFragment {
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
    DownloadItemAdpter downloadItemAdpter;
    // Decides which list initView loads; the no-argument constructor keeps it true.
    boolean isDownload = true;
    // File names from the save folder, in the same order as downloadBeanList; replaced on every
    // initDownload call.
    List<String> downloadList = new ArrayList<>();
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
    // The all-select button is marked exactly when this count equals the size of downloadBeanList.
    int selectCount = 0;
    @BindView(R.id.tv_nodate)
    TextView tv_nodate;
    // Flipped by the operation button; true while edit mode is on.
    boolean isShowSelect = false;
    List<DownloadBean> downloadBeanList = new ArrayList<>();

    String title;

    public DownloadFragment(){
    }
    public DownloadFragment(boolean isDownload) {
        this.isDownload = isDownload;
    }

    @Override
    protected int initLayoutView() {
        return R.layout.download_layout;
    }

    @Override
    protected void initView() {
        listview.setLayoutManager(new LinearLayoutManager(getActivity()));
        downloadItemAdpter = new DownloadItemAdpter(getActivity());
        listview.setAdapter(downloadItemAdpter);
        // The empty-state text is set before loading, so it is ready if the list turns out empty.
        if (isDownload) {
            tv_nodate.setText("当前无已下载音频");
            initDownload();
        } else {
            tv_nodate.setText("当前无正在下载音频");
            initDownloadIng();
        }
    }

    void initDownload() {
        // A null result and an empty result both go to the empty-state branch below.
        downloadList = Util.getVoiceFileName(CoreApplication.getSavePath());
        if (downloadList != null && downloadList.size() > 0) {
            tv_nodate.setVisibility(View.GONE);
            pll_data_layout.setVisibility(View.VISIBLE);
            // Cleared before refilling because this method runs again after each delete; leftover
            // beans would otherwise break the index match with downloadList.
            downloadBeanList.clear();
            for (int i = 0; i < downloadList.size(); i++) {
                String downloadStr = downloadList.get(i);
                DownloadBean downloadBean = new DownloadBean();
                // The title is the text after the first "_" + app name + "_" marker, so with app
                // name N the file 7_N_Song gives the title Song. Each file name must contain the
                // marker, because otherwise split returns a single element and index 1 throws.
                downloadBean.setTitle(downloadStr.split("_" + getResources().getString(R.string.app_name) + "_")[1]);
                downloadBeanList.add(downloadBean);
            }
            downloadItemAdpter.refreashListList(downloadBeanList);
        } else {
            // Shows the empty-state text in place of the list area.
            tv_nodate.setVisibility(View.VISIBLE);
            pll_data_layout.setVisibility(View.GONE);
        }

    }

    void initDownloadIng() {

    }

    @Override
    protected void initListener() {
        tv_opeartion_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering edit mode shows the select-all row and the delete bar and hides the
                // total count. Leaving it rebuilds the total count text from the size of
                // downloadBeanList, with the number written by StringHelper.NumberToChn.
                isShowSelect = !isShowSelect;
                if (isShowSelect) {
                    tv_opeartion_btn.setText("取消");
                    pll_all_select.setVisibility(View.VISIBLE);
                    tv_show_num.setVisibility(View.GONE);
                    pll_delect_layout.setVisibility(View.VISIBLE);
                } else {
                    tv_opeartion_btn.setText("编辑");
                    pll_all_select.setVisibility(View.GONE);
                    tv_show_num.setVisibility(View.VISIBLE);
                    tv_show_num.setText("共" + StringHelper.NumberToChn(downloadBeanList.size()) + "条");
                    pll_delect_layout.setVisibility(View.GONE);
                }
                // Passes the mode to the adapter so the rows can show or hide their selection
                // state.
                downloadItemAdpter.isShowSelect(isShowSelect);
            }
        });
        downloadItemAdpter.setOnItemClickLitener(new DownloadItemAdpter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                // The count is changed from the flag's old value, so this check must come before
                // the flip below. For example, with 3 items and 2 selected, tapping the unselected
                // one raises selectCount to 3, which equals the size, so the all-select button is
                // marked.
                if (downloadBeanList.get(position).isSelect()) {
                    selectCount--;
                } else {
                    selectCount++;
                }
                downloadBeanList.get(position).setSelect(!downloadBeanList.get(position).isSelect());

                if (selectCount == downloadBeanList.size()) {
                    tv_all_select_btn.setSelected(true);
                } else {
                    tv_all_select_btn.setSelected(false);
                }
                // Every row is redrawn because the bean's flag was changed in place.
                downloadItemAdpter.notifyDataSetChanged();
                tv_select_num.setText("已选择" + selectCount + "条");
            }
        });
        pll_all_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the all-select button is already marked, every bean is cleared and the count
                // set to 0. Otherwise every bean is selected and the count set to the list size,
                // which keeps selectCount equal to the number of set flags.
                boolean allSelectFlag = false;
                if (tv_all_select_btn.isSelected()) {
                    allSelectFlag = false;
                    tv_all_select_btn.setSelected(false);
                    selectCount = 0;
                } else {
                    allSelectFlag = true;
                    tv_all_select_btn.setSelected(true);
                    selectCount = downloadBeanList.size();
                }

                for (int i = 0; i < downloadBeanList.size(); i++) {
                    downloadBeanList.get(i).setSelect(allSelectFlag);
                }
                downloadItemAdpter.notifyDataSetChanged();
                tv_select_num.setText("已选择" + selectCount + "条");
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the selected files, then lists what is left with nothing selected.
                for (int i = 0; i < downloadBeanList.size(); i++) {
                    if (downloadBeanList.get(i).isSelect()) {
                        // Uses the same index i in downloadList, which relies on both lists
                        // keeping the same order. The file name is appended directly to the save
                        // path.
                        new File(CoreApplication.getSavePath() + downloadList.get(i)).delete();
                    }
                }
                selectCount = 0;
                tv_select_num.setText("已选择" + selectCount + "条");
                // Rebuilds both lists from the files left on disk, so the new beans start
                // unselected.
                initDownload();
            }
        });
    }


    @Override
    protected void initData() {
        requestData();
    }

    @Override
    protected void requestData() {

    }

    /**
     * 获取音乐时长
     */
    public static String getRingDuring(String mUri) {
        // Reads the duration of the media at mUri and sends a fixed User-Agent header. Returns the
        // duration metadata as text, or null when reading throws.
        String duration = null;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (mUri != null) {
                HashMap<String, String> headers = null;
                if (headers == null) {
                    headers = new HashMap<String, String>();
                    headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                }
                mmr.setDataSource(mUri, headers);
            }

            // The platform reports this value in milliseconds as a string, so a track of 3 minutes
            // 5 seconds gives "185000".
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);


        } catch (Exception ex) {
            // on failure the duration stays null
        } finally {
            // Releases the retriever's native resources on every path, including failure; newer
            // platforms declare an IOException here, which leaves the duration as it is.
            try { mmr.release(); } catch (java.io.IOException ignored) { }
        }
        return duration;
    }

}
