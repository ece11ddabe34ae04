/*
 * Shows a full-screen list of title strings and reports the position of the tapped row. The
 * constructor builds, sizes and shows an inner Dialog holding a RecyclerView fed by
 * TitleSelectAdapter. It then hooks the adapter's item clicks, so each one is forwarded to the
 * listener from setItemButtonClick and closes the inner Dialog.
 */
package com.garravik.scapplication.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.discover.adapter.TitleSelectAdapter;

import java.util.List;

public class TitleListDialog extends Dialog {
    /**
     * The window that is shown and dismissed is this inner Dialog, not the TitleListDialog itself,
     * whose style is passed to super but which the constructor never shows.
     */
    final Dialog builder;
    RecyclerView listview;
    private OnItemButtonClick monItemButtonClick;
    TitleSelectAdapter titleSelectAdapter;

    public TitleListDialog(Context context, List<String> titleList) {
        super(context, R.style.MyDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.title_select_dialog, null);
        builder = new Dialog(context);
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.show();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams lp = builder.getWindow().getAttributes();
        lp.width = displayMetrics.widthPixels;
        // Height is also the full display height, so the list window covers the whole screen.
        lp.height = displayMetrics.heightPixels;
        builder.getWindow().setAttributes(lp);
        builder.getWindow().setContentView(view);
        listview = view.findViewById(R.id.listview);
        // Both casts need an Activity context, and any other Context throws ClassCastException
        // here.
        listview.setLayoutManager(new LinearLayoutManager((Activity) context));

        titleSelectAdapter = new TitleSelectAdapter((Activity) context);
        listview.setAdapter(titleSelectAdapter);
        titleSelectAdapter.addList(titleList);

        // The dialog is already visible when the constructor returns, so setItemButtonClick has to
        // be called right after construction, before the user can tap a row.
        setClickListener();
        builder.show();
    }

    void setClickListener() {
        titleSelectAdapter.setOnItemClickLitener(new TitleSelectAdapter.OnItemClickLitener() {//adapter中 item被点击的监听
            @Override
            public void onItemClick(int position) {
                monItemButtonClick.onItemClick(position);
                builder.dismiss();
            }
        });
    }

    /**
     * 设置监听事件
     *
     * @param mOnItemClickLitener
     */
    public void setItemButtonClick(OnItemButtonClick mOnItemClickLitener) {
        this.monItemButtonClick = mOnItemClickLitener;
    }

    /**
     * 设置点击事件
     */
    public interface OnItemButtonClick {
        void onItemClick(int position);
    }

}
