// Stand-in for the unserved com.jcodecraeer.xrecyclerview library: a small working replacement written from the app's calls.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RecyclerView with pull-to-refresh and load-more callbacks. Pulling down at the top past a
 * threshold and releasing calls onRefresh, busy until refreshComplete(). When scrolling stops with
 * the last item visible, onLoadMore is called, busy until loadMoreComplete(). The caller's adapter
 * is used as it is (no header or footer rows); a spinner is drawn over the list while busy.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;

    private float downY = -1;
    private float pull;
    private final float threshold;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        threshold = 64 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * density);
        paint.setColor(0xFF999999);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /** The spinner style is cosmetic; one spinner is drawn for every style. */
    public void setRefreshProgressStyle(int style) {
    }

    /** The spinner style is cosmetic; one spinner is drawn for every style. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void refreshComplete() {
        refreshing = false;
        invalidate();
    }

    public void loadMoreComplete() {
        loadingMore = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (pullRefreshEnabled && loadingListener != null && !refreshing) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = e.getRawY();
                    pull = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The down event may have gone to a row; start the pull from the first move.
                    if (downY < 0) {
                        downY = e.getRawY();
                    }
                    float dy = e.getRawY() - downY;
                    pull = dy > 0 && !canScrollVertically(-1) ? dy / 2 : 0;
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    boolean fire = e.getActionMasked() == MotionEvent.ACTION_UP && pull >= threshold;
                    downY = -1;
                    pull = 0;
                    invalidate();
                    if (fire) {
                        refreshing = true;
                        loadingListener.onRefresh();
                    }
                    break;
            }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled
                || refreshing || loadingMore) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager && layoutManager.getItemCount() > 0
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition()
                >= layoutManager.getItemCount() - 1) {
            loadingMore = true;
            invalidate();
            loadingListener.onLoadMore();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float r = 12 * density;
        float cx = getWidth() / 2f;
        float start = (SystemClock.uptimeMillis() % 1000) * 360f / 1000f;
        if (refreshing || pull > 0) {
            float cy = 8 * density + r;
            arc.set(cx - r, cy - r, cx + r, cy + r);
            canvas.drawArc(arc, refreshing ? start : -90, refreshing ? 270 : 300 * Math.min(1f, pull / threshold), false, paint);
        }
        if (loadingMore) {
            float cy = getHeight() - 8 * density - r;
            arc.set(cx - r, cy - r, cx + r, cy + r);
            canvas.drawArc(arc, start, 270, false, paint);
        }
        if (refreshing || loadingMore) {
            postInvalidateOnAnimation();
        }
    }
}
