package com.velnonex.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载。
 * Holds three children in this order: a head view, the content (a {@link Pullable}, e.g.
 * PullableScrollView) and a footer view. The head sits above the content and the footer below it;
 * both come into sight as the content is pulled. Pulling down further than the head's height and
 * releasing calls {@link OnRefreshListener#onRefresh}; pulling up further than the footer's height
 * at the content's bottom and releasing calls {@link OnRefreshListener#onLoadMore}. The head or
 * footer stays shown until refreshFinish / loadmoreFinish. A head or footer that is a TextView
 * shows the state as text.
 */
public class PullToRefreshLayout extends RelativeLayout {

    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;

    /**
     * The content moves by the finger's distance divided by this.
     */
    private static final float RESISTANCE = 2f;
    /**
     * How long a success/fail text stays before the head or footer hides.
     */
    private static final int RESULT_SHOW_MS = 500;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnRefreshListener mListener;
    private int state = INIT;
    /**
     * Distance the content is pulled down (>= 0) or up (<= 0).
     */
    private float pullDownY = 0;
    private float pullUpY = 0;
    private float lastY;

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            pullDownY = 0;
            pullUpY = 0;
            setState(INIT);
            requestLayout();
        }
    };

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * Ends a refresh, or a load-more, that is in progress: SUCCEED or FAIL shows that result
     * briefly, any other value hides at once. Does nothing while neither is running.
     */
    public void refreshFinish(int refreshResult) {
        if (state == REFRESHING || state == LOADING) {
            finish(refreshResult);
        }
    }

    /**
     * Ends a load-more in progress, like refreshFinish.
     */
    public void loadmoreFinish(int refreshResult) {
        if (state == LOADING) {
            finish(refreshResult);
        }
    }

    private void finish(int result) {
        if (result == SUCCEED || result == FAIL) {
            boolean refreshing = state == REFRESHING;
            setText(refreshing ? getChildAt(0) : getChildAt(2), refreshing
                    ? (result == SUCCEED ? "刷新成功" : "刷新失败")
                    : (result == SUCCEED ? "加载成功" : "加载失败"));
            postDelayed(hide, RESULT_SHOW_MS);
        } else {
            hide.run();
        }
    }

    private void setState(int newState) {
        state = newState;
        View head = getChildAt(0);
        View footer = getChildAt(2);
        switch (state) {
            case INIT:
                setText(head, "下拉刷新");
                setText(footer, "上拉加载更多");
                break;
            case RELEASE_TO_REFRESH:
                setText(head, "释放立即刷新");
                break;
            case REFRESHING:
                setText(head, "正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                setText(footer, "释放立即加载");
                break;
            case LOADING:
                setText(footer, "正在加载...");
                break;
        }
    }

    private void setText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setState(INIT);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - lastY) / RESISTANCE;
                lastY = ev.getY();
                if (state == REFRESHING || state == LOADING) {
                    break;
                }
                Pullable content = (Pullable) getChildAt(1);
                if (pullDownY > 0 || (dy > 0 && pullUpY == 0 && content.canPullDown())) {
                    pullDownY = Math.max(0, pullDownY + dy);
                    setState(pullDownY >= getChildAt(0).getMeasuredHeight() ? RELEASE_TO_REFRESH : INIT);
                } else if (pullUpY < 0 || (dy < 0 && content.canPullUp())) {
                    pullUpY = Math.min(0, pullUpY + dy);
                    setState(-pullUpY >= getChildAt(2).getMeasuredHeight() ? RELEASE_TO_LOAD : INIT);
                } else {
                    break;
                }
                requestLayout();
                // While pulling, the children get no move (a cancel instead), so the content does
                // not scroll with the pull.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RELEASE_TO_REFRESH) {
                    pullDownY = getChildAt(0).getMeasuredHeight();
                    setState(REFRESHING);
                    requestLayout();
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    pullUpY = -getChildAt(2).getMeasuredHeight();
                    setState(LOADING);
                    requestLayout();
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                } else if (state == INIT && (pullDownY != 0 || pullUpY != 0)) {
                    hide.run();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View head = getChildAt(0);
        View content = getChildAt(1);
        View footer = getChildAt(2);
        int top = (int) (pullDownY + pullUpY);
        int bottom = top + content.getMeasuredHeight();
        head.layout(0, top - head.getMeasuredHeight(), head.getMeasuredWidth(), top);
        content.layout(0, top, content.getMeasuredWidth(), bottom);
        footer.layout(0, bottom, footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
    }
}
