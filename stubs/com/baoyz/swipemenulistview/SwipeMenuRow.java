// Stand-in for the unserved com.baoyz.swipemenulistview library: a small working replacement written from the app's calls.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One list row: the adapter's view, and right of it the menu buttons. The offset (0 to the menu
 * width) slides both to the left, revealing the menu. The buttons are real clickable children.
 */
class SwipeMenuRow extends ViewGroup {

    View content;
    SwipeMenu menu;
    LinearLayout menuView;
    int position;
    int offset;

    SwipeMenuRow(Context context) {
        super(context);
    }

    void setContent(View view) {
        if (content == view) {
            return;
        }
        if (content != null) {
            removeView(content);
        }
        content = view;
        addView(view, 0);
    }

    void setMenu(final SwipeMenu menu, final SwipeMenuListView list) {
        this.menu = menu;
        menuView = new LinearLayout(getContext());
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            LinearLayout button = new LinearLayout(getContext());
            button.setOrientation(LinearLayout.VERTICAL);
            button.setGravity(Gravity.CENTER);
            button.setBackgroundDrawable(item.background);
            if (item.icon != 0) {
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(item.icon);
                button.addView(icon);
            }
            if (item.title != null) {
                TextView title = new TextView(getContext());
                title.setText(item.title);
                title.setGravity(Gravity.CENTER);
                if (item.titleSize > 0) {
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                }
                title.setTextColor(item.titleColor);
                button.addView(title);
            }
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    list.onMenuItemClick(SwipeMenuRow.this, index);
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(item.width, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        addView(menuView);
    }

    int menuWidth() {
        int width = 0;
        if (menu != null) {
            for (SwipeMenuItem item : menu.getMenuItems()) {
                width += item.width;
            }
        }
        return width;
    }

    /**
     * The new offset is applied at once here, whereas the library's menu layout animates opening
     * and closing with a scroller.
     */
    void setOffset(int offset) {
        this.offset = Math.max(0, Math.min(offset, menuWidth()));
        content.setTranslationX(-this.offset);
        if (menuView != null) {
            menuView.setTranslationX(-this.offset);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        LayoutParams lp = content.getLayoutParams();
        int childHeightSpec = lp == null ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : getChildMeasureSpec(heightMeasureSpec, 0, lp.height);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
        int height = content.getMeasuredHeight();
        if (menuView != null) {
            menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        content.layout(0, 0, width, b - t);
        if (menuView != null) {
            menuView.layout(width, 0, width + menuWidth(), b - t);
        }
    }
}
