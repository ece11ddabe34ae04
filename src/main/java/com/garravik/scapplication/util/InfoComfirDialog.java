/*
 * Builds and shows a full-width confirmation dialog with a title, detail text, confirm button and
 * close icon. common_dialog creates the dialog through initView, fills in the texts and wires both
 * buttons: confirm calls the registered OnItemButtonClick and then closes, while the close icon
 * only closes.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garravik.scapplication.R;

public class InfoComfirDialog {
    Dialog builder;
    LayoutInflater inflater;
    View view;
    TextView title;
    TextView tv_detail_dec;
    Button button_true;
    ImageView iv_close_btn;
    private boolean mInfoType;


    /**
     * Creates a fresh Dialog on every call and shows it at once, so each common_dialog call opens
     * a new dialog.
     */
    void initView(Context context) {
        inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.info_comfire_dialog, null);
        builder = new Dialog(context);
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);

        builder.show();
        //对话框宽度占满屏幕
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = m.getDefaultDisplay();
        display.getMetrics(dm);
        WindowManager.LayoutParams p = builder.getWindow().getAttributes();

        // Only the width is set, for example 1080 on a 1080-pixel-wide display; the height keeps
        // the window's own value.
        p.width = dm.widthPixels;
        builder.getWindow().setAttributes(p); //设置生效
        builder.getWindow().setContentView(view);
        title = (TextView) view.findViewById(R.id.title_text);
        button_true = (Button) view.findViewById(R.id.button_true);//确定按钮
        iv_close_btn = (ImageView) view.findViewById(R.id.iv_close_btn);//关闭按钮
        tv_detail_dec = (TextView) view.findViewById(R.id.tv_detail_dec);
    }


    /**
     * setItemButtonClick must be called before the confirm button is tapped, because the confirm
     * handler calls the listener directly.
     */
    public void common_dialog(Context context, String title_text,String detail,String SureButtonText) {
        initView(context);
        this.title.setText(title_text);
        tv_detail_dec.setText(detail);
        this.button_true.setText(SureButtonText);
        button_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   monItemButtonClick.onItemButton_true();
                builder.dismiss();
            }
        });
        // Closing through the icon reports nothing to the listener.
        iv_close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
    }

    public interface OnItemButtonClick {
        void onItemButton_true();
    }

    private OnItemButtonClick monItemButtonClick;

    public void setItemButtonClick(OnItemButtonClick mOnItemClickLitener) {
        this.monItemButtonClick = mOnItemClickLitener;
    }



}
