/*
 * Shows a full-screen, untitled dialog offering six choices (four timer rows, a close-timer row
 * and a do-nothing row) as soon as it is constructed. Each row's click reports the choice to the
 * OnItemButtonClick listener, if one is set, and then dismisses the dialog. Because the dialog is
 * already showing when the constructor returns, callers register the listener afterwards; clicks
 * read the field at tap time, so that order works.
 */
package com.garravik.scapplication.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garravik.scapplication.R;
import com.velnonex.view.percentsupport.PercentLinearLayout;

public class AlarmTimeDialog {
    /**
     * The dialog this object owns; every row handler dismisses it after reporting.
     */
    final Dialog builder;
    PercentLinearLayout pll_timer20;
    PercentLinearLayout pll_timer30;
    PercentLinearLayout pll_timer45;
    PercentLinearLayout pll_timer60;
    PercentLinearLayout pll_close_timer;
    PercentLinearLayout pll_do_nothing;


    public AlarmTimeDialog(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.alarm_time_dialog, null);
        builder = new Dialog(context);
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame; the title feature must be dropped before any content is set.
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Shown before sizing and content are applied; the attributes set below are pushed to the
        // already visible window.
        builder.show();

        //对话框使其全屏

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = m.getDefaultDisplay();
        display.getMetrics(dm);
        WindowManager.LayoutParams p = builder.getWindow().getAttributes();

        // Width and height come from the default display's metrics, so a 1080 x 1920 display gives
        // a 1080 x 1920 dialog window.
        p.width = dm.widthPixels;
        p.height = dm.heightPixels;

        builder.getWindow().setAttributes(p); //设置对话框布局
        // Content goes in after the size is set, and the rows are then looked up in this inflated
        // view rather than in the window.
        builder.getWindow().setContentView(view);
        pll_timer20 = (PercentLinearLayout) view.findViewById(R.id.pll_timer20);
        pll_timer30 = (PercentLinearLayout) view.findViewById(R.id.pll_timer30);
        pll_timer45 = (PercentLinearLayout) view.findViewById(R.id.pll_timer45);
        pll_timer60 = (PercentLinearLayout) view.findViewById(R.id.pll_timer60);
        pll_close_timer = (PercentLinearLayout) view.findViewById(R.id.pll_close_timer);
        pll_do_nothing = (PercentLinearLayout) view.findViewById(R.id.pll_do_nothing);
        setClickListener();
    }


    void setClickListener() {
        pll_timer20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap still closes the dialog and simply reports nothing;
                // the other five rows follow the same pattern with their own callback.
                if (monItemButtonClick != null) {
                    monItemButtonClick.onItemButton_20();
                }
                builder.dismiss();
            }
        });

        pll_timer30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (monItemButtonClick != null) {
                    monItemButtonClick.onItemButton_30();
                }
                builder.dismiss();
            }
        });
        pll_timer45.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (monItemButtonClick != null) {
                    monItemButtonClick.onItemButton_45();
                }
                builder.dismiss();
            }
        });
        pll_timer60.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (monItemButtonClick != null) {
                    monItemButtonClick.onItemButton_60();
                }
                builder.dismiss();
            }
        });
        pll_close_timer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (monItemButtonClick != null) {
                    monItemButtonClick.onItemButton_close_timer();
                }
                builder.dismiss();
            }
        });
        pll_do_nothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (monItemButtonClick != null) {
                    monItemButtonClick.onItemButton_do_nothing();
                }
                builder.dismiss();
            }
        });
    }

    /**
     * One callback per row, each called once per tap, right before the dialog closes.
     */
    public interface OnItemButtonClick {
        void onItemButton_20();

        void onItemButton_30();

        void onItemButton_45();

        void onItemButton_60();

        void onItemButton_close_timer();

        void onItemButton_do_nothing();
    }

    private OnItemButtonClick monItemButtonClick;

    public void setItemButtonClick(OnItemButtonClick mOnItemClickLitener) {
        this.monItemButtonClick = mOnItemClickLitener;
    }
}
