/*
 * Builds a reusable title bar. Both constructors inflate view_normal_title_bar, look up its title,
 * left, right and second-right views once, and add the inflated tree to this LinearLayout. The
 * left and right text setters fill their slot and make its container visible, and the hide methods
 * set containers to GONE. Getters hand the cached views to callers for further changes. Every
 * method relies on init_layout having run, which both constructors do first.
 */
package com.velnonex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnonex.R;
import com.velnonex.helper.ComCheckhelper;

@SuppressLint("InflateParams")
public class NormalTitleBar extends LinearLayout {

    Context context;
    View v;
    RelativeLayout real_top_layout;
    TextView menu_top_title, menu_top_right, menu_top_left,menu_top_right_two;
    LinearLayout menu_topll_title, menu_topll_right, menu_topll_left,menu_topll_right_two;
    View ll_view_line;
    ImageView mMenuTopArrow, menu_top_right_two_ico, menu_top_left_ico;
    public ImageView menu_top_right_ico;
    RelativeLayout mRelativeLayout;

    public RelativeLayout getRelativeLayout() {
        return mRelativeLayout;
    }

    public void setRelativeLayout(RelativeLayout relativeLayout) {
        mRelativeLayout = relativeLayout;
    }

    public ImageView getMenuTopArrow() {
        return mMenuTopArrow;
    }

    /**
     * Replaces only the stored reference; the view inside the bar is not changed.
     */
    public void setMenuTopArrow(ImageView menuTopArrow) {
        mMenuTopArrow = menuTopArrow;
    }

    public NormalTitleBar(Context _context) {
        super(_context);
        context = _context;
        init_layout(context);

    }

    public NormalTitleBar(Context _context, AttributeSet attrs) {
        super(_context, attrs);
        context = _context;
        init_layout(context);
    }

    void init_layout(Context context) {
        v = LayoutInflater.from(context).inflate(R.layout.view_normal_title_bar, null, false);
        real_top_layout = (RelativeLayout) v.findViewById(R.id.real_top_layout);

        menu_top_title = (TextView) v.findViewById(R.id.menu_top_title);
        menu_topll_title = (LinearLayout) v.findViewById(R.id.menu_topll_title);
        menu_top_right = (TextView) v.findViewById(R.id.menu_top_right);
        menu_top_right_two = (TextView) v.findViewById(R.id.menu_top_right_two);
        menu_top_left = (TextView) v.findViewById(R.id.menu_top_left);

        menu_top_left_ico = (ImageView) v.findViewById(R.id.menu_top_left_ico);
        menu_top_right_ico = (ImageView) v.findViewById(R.id.menu_top_right_ico);
        menu_top_right_two_ico = (ImageView) v.findViewById(R.id.menu_top_right_two_ico);

        menu_topll_left = (LinearLayout) v.findViewById(R.id.menu_topll_left);
        menu_topll_right = (LinearLayout) v.findViewById(R.id.menu_topll_right);
        menu_topll_right_two= (LinearLayout) v.findViewById(R.id.menu_topll_right_two);
        ll_view_line = v.findViewById(R.id.ll_view_line);
        mMenuTopArrow = (ImageView) v.findViewById(R.id.iv_type);

        // Uses the same id as real_top_layout, so both fields point at one view. setRelativeLayout
        // later changes only this reference, not what is shown.
        mRelativeLayout = (RelativeLayout) v.findViewById(R.id.real_top_layout);
        // Inflating with a null parent drops the root's layout parameters from the layout file, so
        // full width and wrapped height are set here before the view is added.
        LayoutParams layout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(layout);
        addView(v);
    }

    public void setLayoutBackground(String color) {
        // Color.parseColor takes strings such as "#FF0000" or "#80FF0000" and throws
        // IllegalArgumentException for text it cannot parse.
        real_top_layout.setBackgroundColor(Color.parseColor(color));
    }

    /**
     * The int is a string resource id, passed to TextView.setText(int).
     */
    public void setTitleText(int str) {
        menu_top_title.setText(str);
    }

    public void setTitleText(String str) {
        menu_top_title.setText(str);
    }

    public void setLeftText(String str, int ico) {
        menu_topll_left.setVisibility(View.VISIBLE);
        menu_top_left.setText(str);
        menu_top_left_ico.setImageResource(ico);
    }
    public void setLeftText(String str) {
        menu_topll_left.setVisibility(View.VISIBLE);
        menu_top_left.setText(str);
        menu_top_left_ico.setVisibility(GONE);
    }

    /**
     * setTextSize(float) reads the value in sp, and the left group is also made visible.
     */
    public void setLeftTextSize(int size) {
        menu_topll_left.setVisibility(View.VISIBLE);
        menu_top_left.setTextSize(size);
    }

    /**
     * The getters hand out the cached views themselves, so changes callers make to them, such as
     * click listeners, act on the bar that is shown.
     */
    public LinearLayout getLeftLinearLayout() {
        return menu_topll_left;
    }

    public LinearLayout getRightLinearLayout() {
        return menu_topll_right;
    }
    public LinearLayout getRightTwoLinearLayout() {
        return menu_topll_right_two;
    }

    public LinearLayout getTitleLayout() {
        return menu_topll_title;
    }

    public TextView getTopTextView() {
        return menu_top_title;
    }

    public TextView getRightTextView() {
        return menu_top_right;
    }
    public TextView getRightTwoTextView() {
        return menu_top_right_two;
    }

    public TextView getLeftTextView() {
        return menu_top_left;
    }

    public void setRightText(String str, int ico) {
        menu_topll_right.setVisibility(View.VISIBLE);
        // When ComCheckhelper.isNullOrEmpty(str) is true the text view is hidden, leaving only the
        // icon.
        if (ComCheckhelper.isNullOrEmpty(str)) {
            menu_top_right.setVisibility(View.GONE);
        } else {
            menu_top_right.setVisibility(View.VISIBLE);
            menu_top_right.setText(str);
        }
        menu_top_right_ico.setVisibility(View.VISIBLE);
        menu_top_right_ico.setImageResource(ico);
    }
    /**
     * 0 selects CENTER_INSIDE and 1 selects FIT_XY; any other value leaves the scale type
     * unchanged.
     */
    public void setRightImageScaleType(int mType) {
        switch (mType) {
            case 0:
                menu_top_right_ico.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                break;
            case 1:
                menu_top_right_ico.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
        }
    }

    /**
     * Expects a color value such as Color.RED, not a resource id.
     */
    public void setRightTextColor(int color){
        menu_top_right.setTextColor(color);
    }

    public void setRightTwoText(String str, int ico) {
        menu_topll_right_two.setVisibility(View.VISIBLE);
        menu_top_right_two.setText(str);
        menu_top_right_two_ico.setImageResource(ico);
    }


    public void setRightText(String str) {
        menu_topll_right.setVisibility(View.VISIBLE);
        if (ComCheckhelper.isNullOrEmpty(str)) {
            menu_top_right.setVisibility(View.GONE);
        } else {
            menu_top_right.setVisibility(View.VISIBLE);
            menu_top_right.setText(str);
        }
        // In this text-only variant the icon is hidden, undoing an icon set by the two-argument
        // overload.
        menu_top_right_ico.setVisibility(View.GONE);
    }
    public void setRightTwoText(String str) {
        menu_topll_right_two.setVisibility(View.VISIBLE);
        menu_top_right_two.setText(str);
        menu_top_right_two_ico.setVisibility(View.GONE);
    }

    /**
     * Takes a color value, not a resource id, because setBackgroundColor is used.
     */
    public void setButtonLineColor(int background) {
        ll_view_line.setBackgroundColor(background);
    }

    public void hideLeft() {
        menu_topll_left.setVisibility(View.GONE);
    }

    public void hideRight() {
        menu_topll_right.setVisibility(View.GONE);
    }
    public void hideTwoRight() {
        menu_topll_right_two.setVisibility(View.GONE);
    }

    /**
     * Only real_top_layout is hidden; this LinearLayout keeps its own visibility.
     */
    public void hideTitleBar() {
        real_top_layout.setVisibility(View.GONE);
    }

}
