/*
 * Shows a full-screen message dialog with a title, a subtitle and one confirm button as soon as it
 * is constructed. The Dialog lives only in a local variable that the button's click listener
 * captures, so nothing else in the class can reach it later. The tap calls the listener from
 * setItemButtonClick if one is set and then dismisses.
 */
package com.garravik.scapplication.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.garravik.scapplication.R;

public class ZanInfoDialog {

    private OnItemButtonClick monItemButtonClick;


    public ZanInfoDialog(Context context, String title, String subTitle) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.zan_info_dialog, null);
        Dialog builder = new Dialog(context);
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.show();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams lp = builder.getWindow().getAttributes();
        lp.width = displayMetrics.widthPixels; // 设置宽度
        // Width and height both take the display's pixel size, so the window fills the screen.
        lp.height = displayMetrics.heightPixels;
        builder.getWindow().setAttributes(lp);

        builder.getWindow().setContentView(view);//设置弹出框加载的布局
        TextView tv_title = view.findViewById(R.id.tv_title);//标题
        tv_title.setText(title);
        TextView tv_subtitle = view.findViewById(R.id.tv_subtitle);//副标题
        tv_subtitle.setText(subTitle);

        Button button_true = (Button) view.findViewById(R.id.button_true);//确定按钮

        //监听按键事件
        button_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap still dismisses. A listener set after construction
                // is still seen, because the field is read at click time.
                if (monItemButtonClick != null) {
                    monItemButtonClick.onItemButton_true();
                }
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
        void onItemButton_true();
    }


}
