/*
 * Lets a ScrollView act as pullable content by judging from its scroll offset whether it sits at
 * its top or bottom.
 */
package com.velnonex.view.pulltorefresh.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.velnonex.view.pulltorefresh.Pullable;

/**
 * ScrollView content for PullToRefreshLayout.
 */
public class PullableScrollView extends ScrollView implements Pullable {

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        return getScrollY() == 0;
    }

    @Override
    public boolean canPullUp() {
        // Child 1500 high in a 1000-high view is at its bottom from scrollY 500; an empty view
        // always counts as bottom.
        return getChildCount() == 0 || getScrollY() >= getChildAt(0).getHeight() - getMeasuredHeight();
    }
}
