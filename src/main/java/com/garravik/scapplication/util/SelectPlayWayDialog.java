/*
 * Shows a full-width payment dialog where the user picks WeChat or balance payment for a formatted
 * price, and it also shows the available balance. Each common_dialog overload runs initView, then
 * setOnclick, then decides which of the two payment rows are visible, fills the text and resets
 * the selection to WeChat. Row taps only change selectPayway and the selected state of the two
 * labels. The confirm button passes selectPayway to the listener from setItemButtonClick, which
 * must be set before confirming, and the close icon dismisses without any callback.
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
import com.velnonex.view.percentsupport.PercentLinearLayout;

import java.text.DecimalFormat;
import java.util.List;

public class SelectPlayWayDialog {
    TextView title;
    Dialog builder;
    TextView tv_real_price;
    TextView tv_payway_wechart;
    TextView tv_payway_remaining;
    TextView tv_balance;
    ImageView iv_close_btn;
    Button button_true;

    PercentLinearLayout pll_payway_wechart;
    PercentLinearLayout pll_payway_remaining;
    private OnItemButtonClick monItemButtonClick;

    /**
     * 两种支付方式 正常默认为微信
     * 当可用余额小于所需金额时默认为微信支付
     */
    int selectPayway = PAY_WX;//1微信 100余额
    private boolean mInfoType;
    /**
     * Only PAY_WX and PAY_REMAINED change what is shown or reported, and swichPayWay ignores
     * PAY_ZHIFUBAO and PAY_OTHER.
     */
    public final static int PAY_ZHIFUBAO = 0;
    public final static int PAY_WX = 1;
    public final static int PAY_OTHER = 2;
    public final static int PAY_REMAINED = 100;

    /**
     * 显示全部支付方式
     *
     * @param context
     * @param title_text
     * @param price
     * @param balance
     */
    public void common_dialog(Context context, String title_text, double price, double balance) {
        initView(context);
        setOnclick();
        showAllPayWay();
        // Runs after showAllPayWay, so it overrides it. With price 50 and balance 30 only the
        // WeChat row stays, and with balance equal to price both rows stay.
        if (balance < price) {//当可用余额小于所需金额时默认为微信支付
            pll_payway_wechart.setVisibility(View.VISIBLE);
            pll_payway_remaining.setVisibility(View.GONE);
        }
        DecimalFormat df = new DecimalFormat(".##");//四舍五入 保留两位小数
        title.setText(title_text);
        tv_real_price.setText(df.format(price) + "");
        tv_balance.setText("可用余额：¥ " + df.format(balance));
        //默认选中微信支付
        tv_payway_wechart.setSelected(true);
        tv_payway_remaining.setSelected(false);
        // Both overloads end with WeChat selected whatever rows are shown, so confirming without a
        // row tap reports PAY_WX.
        selectPayway = PAY_WX;
    }

    /**
     * 只显示给定的支付方式
     *
     * @param context
     * @param title_text
     * @param price
     * @param balance
     * @param payWay 可用支付方式 用int表示 见PAY_开头的常量
     */
    public void common_dialog(Context context, String title_text, double price, double balance, List<Integer> payWay) {
        initView(context);
        setOnclick();
        // Each listed code can only make a row visible. Rows not listed keep the visibility the
        // layout gives them, and duplicates are harmless.
        for(int i=0;i<payWay.size();i++){
            swichPayWay(payWay.get(i));
        }
        // Applied after the list, so it can show the WeChat row even when PAY_WX was not listed.
        // With payWay [100], price 80 and balance 20, the balance row is hidden and the WeChat row
        // is shown.
        if (balance < price) {//当可用余额小于所需金额时默认为微信支付
            pll_payway_wechart.setVisibility(View.VISIBLE);
            pll_payway_remaining.setVisibility(View.GONE);
        }
        title.setText(title_text);
        DecimalFormat df = new DecimalFormat(".##");//四舍五入 保留两位小数
        // The price gets no currency sign here, while the balance line adds "¥ " before its
        // formatted value.
        tv_real_price.setText(df.format(price) + "");
        tv_balance.setText("可用余额：¥ " + df.format(balance));
        //默认选中微信支付
        tv_payway_wechart.setSelected(true);
        tv_payway_remaining.setSelected(false);
        selectPayway = PAY_WX;
    }

    /**
     * Must run before setOnclick and the visibility steps, which use the fields it sets. Every
     * call makes a new Dialog and replaces those fields.
     */
    void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.select_pay_way_dialog, null);
        builder = new Dialog(context);
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.show();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams lp = builder.getWindow().getAttributes();
        lp.width = displayMetrics.widthPixels; // 设置宽度
        builder.getWindow().setAttributes(lp);
        builder.getWindow().setContentView(view);//设置弹出框加载的布局
        title = view.findViewById(R.id.title_text);//标题
        tv_real_price = view.findViewById(R.id.tv_real_price);//消费金额
        iv_close_btn = view.findViewById(R.id.iv_close_btn);
        pll_payway_wechart = view.findViewById(R.id.pll_payway_wechart);
        pll_payway_remaining = view.findViewById(R.id.pll_payway_remaining);
        tv_payway_remaining = view.findViewById(R.id.tv_payway_remaining);
        tv_payway_wechart = view.findViewById(R.id.tv_payway_wechart);
        button_true = view.findViewById(R.id.button_true);
        tv_balance = view.findViewById(R.id.tv_balance);
    }

    void showAllPayWay() {
        pll_payway_wechart.setVisibility(View.VISIBLE);
        pll_payway_remaining.setVisibility(View.VISIBLE);
    }

    /**
     * The anonymous listeners read selectPayway and builder when clicked, not when attached, so
     * the confirm tap reports the latest row choice.
     */
    void setOnclick() {
        button_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monItemButtonClick.onItemButton_true(selectPayway);
                builder.dismiss();
            }
        });
        iv_close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing reports nothing to the listener, and only the confirm button calls it.
                builder.dismiss();
            }
        });
        pll_payway_wechart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_payway_wechart.setSelected(true);
                tv_payway_remaining.setSelected(false);
                selectPayway = PAY_WX;
                // A row tap only selects; the confirm button reports the choice and dismisses.
            }
        });
        pll_payway_remaining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_payway_wechart.setSelected(false);
                tv_payway_remaining.setSelected(true);
                selectPayway = PAY_REMAINED;
            }
        });
    }

    /**
     * Codes other than PAY_WX and PAY_REMAINED match no case and change nothing.
     */
    void swichPayWay(int payWay) {
        switch (payWay) {
            case PAY_WX:
                pll_payway_wechart.setVisibility(View.VISIBLE);
                break;
            case PAY_REMAINED:
                pll_payway_remaining.setVisibility(View.VISIBLE);
                break;
        }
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
        /**
         * selectPayway is 1 for WeChat or 100 for balance. It is called once, on confirm.
         */
        void onItemButton_true(int selectPayway);
    }

}
