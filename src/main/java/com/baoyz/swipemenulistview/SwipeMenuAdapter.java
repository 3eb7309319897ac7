/*
 * Wraps a list adapter so each row can slide open a menu. All data, id, type, enabled and observer
 * calls go straight to the wrapped adapter, and getView places the wrapped content view inside a
 * SwipeMenuLayout next to a SwipeMenuView. A new row gets its menu built once, with a Delete item
 * for view type 0. A recycled row keeps its menu and is reset to closed before the wrapped adapter
 * rebinds its content. The list view must be a SwipeMenuListView inside AlarmMenuActivity, since
 * both are cast.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.alarm.AlarmMenuActivity;

/**
 * @Description: ListView Adapter
 */
public class SwipeMenuAdapter implements WrapperListAdapter,
        SwipeMenuView.OnSwipeItemClickListener {

    /**
     * The adapter every call is passed to; getWrappedAdapter returns it.
     */
    public ListAdapter adapter;
    public Context context;

    public SwipeMenuAdapter(Context context, ListAdapter adapter) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return adapter.getCount();
    }

    @Override
    public final Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public final long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuLayout layout = null;
        // For a new row, the wrapped adapter creates the content view, which is then wrapped
        // together with a freshly built menu.
        if (convertView == null) {
            // The wrapped adapter is handed the null convertView, so it must inflate a fresh
            // content view.
            View contentView = adapter.getView(position, convertView, parent);
            // Each new row gets its own menu, and that menu is never rebuilt when the row is
            // recycled.
            SwipeMenu menu = new SwipeMenu(context);
            // ListView only hands back a convertView of the same type, so a recycled row's menu
            // still fits its view type.
            int viewType = getItemViewType(position);
            // The creator is the one set on the list view, the parent of every row.
            SwipeMenuCreator menuCreator = ((SwipeMenuListView) parent).menuCreator;
            // The creator only decides whether the menu is filled; none of its own code is called
            // here.
            if (menuCreator != null) {
                AlarmMenuActivity activity = (AlarmMenuActivity) parent.getContext();
                // Only view type 0 gets the Delete item. Rows of other types get an empty menu.
                if (viewType == 0) {
                    // "Delete" action: list_bg background, 140dp wide, white 18sp title
                    Context appContext = activity.getApplicationContext();
                    SwipeMenuItem deleteItem = new SwipeMenuItem(appContext);
                    deleteItem.background = appContext.getResources().getDrawable(R.drawable.list_bg);
                    // 140dp is converted to pixels. For example, at density 3.0 it becomes 420px.
                    deleteItem.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140,
                            activity.getResources().getDisplayMetrics());
                    deleteItem.titleSize = 18;
                    deleteItem.titleColor = Color.WHITE;
                    deleteItem.title = "Delete";
                    menu.menuItems.add(deleteItem);
                }
            }

            // The parent must be a SwipeMenuListView, because the open and close interpolators are
            // read from it.
            SwipeMenuListView listView = (SwipeMenuListView) parent;
            SwipeMenuView menuView = new SwipeMenuView(menu);
            // The adapter acts as the row menu's click listener, and SwipeMenuView.onClick only
            // proceeds when one is set.
            menuView.setOnSwipeItemClickListener(this);
            Interpolator closeInterpolator = listView.getCloseInterpolator();
            Interpolator openInterpolator = listView.getOpenInterpolator();
            layout = new SwipeMenuLayout(contentView, menuView, closeInterpolator,
                    openInterpolator);
            layout.setPosition(position);

        } else {
            // recycled row: stop any running scroll and close an open menu
            layout = (SwipeMenuLayout) convertView;
            if (layout.scroller.computeScrollOffset()) {
                layout.scroller.abortAnimation();
            }
            if (layout.state == 1) {
                layout.state = 0;
                layout.swipe(0);
            }
            // A recycled row now stands for a different item, so its position must be updated
            // before any click.
            layout.setPosition(position);
            // The return value is ignored. The wrapped adapter must bind its data into the content
            // view it is given.
            adapter.getView(position, layout.getContentView(), parent);
        }
        // Swipe is only ever switched on here and never off.
        if (adapter instanceof SwipeEnabledAdapter) {
            layout.setSwipEnable(true);
        }

        return layout;
    }

    @Override
    public final int getItemViewType(int position) {
        // The list view uses these types to pick recycled rows, so they decide which rows carry
        // Delete.
        return adapter.getItemViewType(position);
    }

    @Override
    public final int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public final boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public final boolean isEmpty() {
        return adapter.isEmpty();
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver observer) {
        // Observers are registered on the wrapped adapter, so its change notifications reach the
        // list directly.
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public final boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }


    @Override
    public final ListAdapter getWrappedAdapter() {
        return adapter;
    }

}
