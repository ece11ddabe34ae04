/*
 * Shows a full-width confirmation dialog with a title and a yuan amount, built and shown in one
 * common_dialog call. Each overload calls initView to inflate the layout, create and show the
 * Dialog and cache its views in fields. It then fills the text and wires the confirm button and
 * the close icon. Both taps forward to the listener stored by setItemButtonClick and then dismiss,
 * so that listener must be set before the user taps.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.garravik.scapplication.R;

import java.text.DecimalFormat;

public class PlaySureDialog {
    TextView title;
    TextView tv_real_price;
    LayoutInflater inflater;
    View view;
    Dialog builder;
    ImageView iv_close_btn;

    private boolean mInfoType;
    private PlaySureDialog.OnItemButtonClick monItemButtonClick;

    /**
     * Leaves view, builder and the three widget fields set for the caller, and each call creates a
     * new Dialog and overwrites them. The feature request comes before show and content because
     * Android accepts window features only before content is added.
     */
    void initView(Context context) {
        inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.iphone_dialog, null);
        builder = new Dialog(context);
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.show();
        /**
         * 设置dialog的宽度为当前手机屏幕的宽度
         */
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams lp = builder.getWindow().getAttributes();
        // Width is the display's full pixel width, for example 1080 on a 1080×1920 screen, while
        // height keeps the window default.
        lp.width = displayMetrics.widthPixels;
        builder.getWindow().setAttributes(lp);

        builder.getWindow().setContentView(view);//设置弹出框加载的布局

        title = view.findViewById(R.id.title_text);//标题
        tv_real_price = view.findViewById(R.id.tv_real_price);//消费金额
        iv_close_btn = view.findViewById(R.id.iv_close_btn);//关闭按钮
    }

    public void common_dialog(Context context, String title_text, int price) {
        initView(context);
        title.setText(title_text);
        // An int amount is joined to the string as it is, so 25 shows as "¥ 25" with no decimal
        // places.
        tv_real_price.setText("¥ " + price);
        Button button_true = (Button) view.findViewById(R.id.button_true);//确定按钮
        //监听按键事件
        button_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monItemButtonClick.onItemButton_true();
                builder.dismiss();
            }
        });
        iv_close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monItemButtonClick.onClose_Win();
                builder.dismiss();
            }
        });
    }


    public void common_dialog(Context context, String title_text, double price) {
        initView(context);
        title.setText(title_text);
        // The pattern needs no integer digit and allows at most two fraction digits, using
        // DecimalFormat's default half-even rounding. So 5.678 shows "5.68", 3.0 shows "3" and 0.5
        // shows ".5".
        DecimalFormat df = new DecimalFormat(".##");//四舍五入 保留两位小数
        tv_real_price.setText("¥ " + df.format(price));
        Button button_true = (Button) view.findViewById(R.id.button_true);//确定按钮
        //监听按键事件
        button_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monItemButtonClick.onItemButton_true();
                builder.dismiss();
            }
        });
        iv_close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monItemButtonClick.onClose_Win();
                builder.dismiss();
            }
        });
    }


    public void setItemButtonClick(PlaySureDialog.OnItemButtonClick mOnItemClickLitener) {
        this.monItemButtonClick = mOnItemClickLitener;
    }

    /**
     * 设置点击事件
     */
    public interface OnItemButtonClick {
        void onItemButton_true();

        void onClose_Win();

    }

}
