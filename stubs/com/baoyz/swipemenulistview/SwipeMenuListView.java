// Stands in for the swipe-menu list library's SwipeMenuListView: a horizontal swipe on a row opens its menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {
    public SwipeMenuCreator menuCreator;
    public OnMenuItemClickListener onMenuItemClickListener;
    // the row whose menu was opened last
    public SwipeMenuLayout openedRow;
    public SwipeMenuLayout touchRow;
    public float downX, downY;
    public boolean swiping;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // SwipeMenuAdapter wraps each row of the adapter in a SwipeMenuLayout with its menu
        super.setAdapter(new SwipeMenuAdapter(getContext(), adapter));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    // No interpolators are set, so the rows' scrollers use their default.
    public Interpolator getCloseInterpolator() {
        return null;
    }

    public Interpolator getOpenInterpolator() {
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                View row = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                touchRow = row instanceof SwipeMenuLayout ? (SwipeMenuLayout) row : null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Any mostly horizontal move past the touch slop opens or closes the menu at once,
                // while the library's row follows the finger and opens only past half the menu
                // width or on a fling.
                if (!swiping && touchRow != null && touchRow.swipEnable
                        && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    // The rest of the gesture is the swipe's: the row's views get a cancel.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    if (openedRow != null && openedRow != touchRow) {
                        openedRow.closeMenu();
                    }
                    // a swipe to the left opens the menu, to the right closes it
                    if (dx < 0) {
                        touchRow.openMenu();
                        openedRow = touchRow;
                    } else {
                        touchRow.closeMenu();
                    }
                }
                break;
        }
        return swiping || super.dispatchTouchEvent(ev);
    }
}
