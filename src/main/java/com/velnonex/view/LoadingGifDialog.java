/*
 * Wraps a Dialog that shows a loading image. The constructor builds the whole dialog, and
 * showLoading and hidingLoading only show and dismiss it, so one instance can be shown repeatedly.
 */
package com.velnonex.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velnonex.R;

/**
 * 自定义加载中loadingdialog
 */
public class LoadingGifDialog {

    Dialog builder;

    public LoadingGifDialog(Context content) {
        LayoutInflater inflater = LayoutInflater.from(content);
        View v = inflater.inflate(R.layout.loading_gif_dialog, null);
        builder = new Dialog(content);
        // Color 0 is fully transparent, so only the inflated layout is visible.
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Window features must be requested before content is set, which happens below.
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) content.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = builder.getWindow().getAttributes();
        // The width is the full screen width in pixels, and the height keeps the window default.
        lp.width = dm.widthPixels;
        builder.getWindow().setAttributes(lp);
        builder.getWindow().setContentView(v);

        ImageView loadinggif = (ImageView) builder.getWindow().findViewById(R.id.loading_gif);
        // Glide loads the drawable into the ImageView found in the dialog's content.
        Glide.with(content).load(R.drawable.loading_gif).into(loadinggif);
    }

    /**
     * 显示loading弹出框
     */
    public void showLoading() {
        builder.show();
    }

    /**
     * 隐藏loading弹出框
     */
    public void hidingLoading() {
        builder.dismiss();
    }

}
