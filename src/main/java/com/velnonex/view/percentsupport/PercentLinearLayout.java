/*
 * Both constructors pass straight to LinearLayout, and the nested LayoutParams only takes a width
 * and a height.
 */
package com.velnonex.view.percentsupport;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A plain LinearLayout under this name (no percent attributes are read).
 */
public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * generateLayoutParams is not overridden, so children inflated from XML get
     * LinearLayout.LayoutParams rather than this class.
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
