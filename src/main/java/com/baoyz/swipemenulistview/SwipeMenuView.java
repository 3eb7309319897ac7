/*
 * Holds one row's swipe menu and carries out its action. The constructor lays out one centred
 * vertical child per menu item. Once the row is open, a click on any child deletes the alarm at
 * this view's position. Deleting removes the database row, reloads the activity's alarm list into
 * a new adapter, cancels the scheduled alarm for each listed weekday and marks the alarm inactive.
 * When the list view has no item listener, the click only closes the open row.
 */
package com.baoyz.swipemenulistview;

import app.storage.AlarmDatabaseHelper;
import app.storage.AlarmItem;
import app.ui.AlarmListAdapter;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.alarm.AlarmMenuActivity;

import java.util.ArrayList;

/**
 * Lays out one clickable child per menu item, in menu order.
 */
public final class SwipeMenuView extends LinearLayout implements OnClickListener {

    /**
     * The row layout this menu belongs to; onClick reads its open state and its parent list view.
     */
    public SwipeMenuLayout layout;

    public OnSwipeItemClickListener onItemClickListener;

    /**
     * Index into the activity's alarm list. It picks which alarm a click deletes, so it must track
     * the row currently shown.
     */
    public int position;

    public SwipeMenuView(SwipeMenu menu) {
        super(menu.context);
        // Child ids are 0, 1, 2, and so on in menu order, so an item's id equals its index.
        int id = 0;
        for (SwipeMenuItem item : (ArrayList<SwipeMenuItem>) menu.menuItems) {
            // The width is item.width in pixels and the height fills the row.
            LayoutParams params = new LayoutParams(
                    item.width,
                    LayoutParams.MATCH_PARENT);
            // Each item gets its own container, so its background and click area cover the item's
            // full width.
            LinearLayout parent = new LinearLayout(getContext());
            parent.setId(id);
            parent.setGravity(Gravity.CENTER);
            parent.setOrientation(LinearLayout.VERTICAL);
            parent.setLayoutParams(params);
            parent.setBackgroundDrawable(item.background);
            parent.setOnClickListener(this);
            addView(parent);

            // A title view is added only when the title is non-empty. Without one, the item shows
            // only its background.
            if (!TextUtils.isEmpty(item.title)) {
                TextView tv = new TextView(getContext());
                tv.setText(item.title);
                tv.setGravity(Gravity.CENTER);
                // The size is in sp, which is what TextView.setTextSize takes with a single
                // argument.
                tv.setTextSize(item.titleSize);
                tv.setTextColor(item.titleColor);
                parent.addView(tv);
            }
            id++;
        }
    }

    /**
     * The clicked view's id is not read, so every child of the menu runs the same delete.
     */
    @Override
    public final void onClick(View v) {
        // A click is ignored unless a listener is set and the menu is open. setLayout must be called
        // before any click.
        if (onItemClickListener != null && layout.isOpen()) {
            // The row layout sits in the list view, which holds the listener and the open row.
            SwipeMenuListView listView = (SwipeMenuListView) layout.getParent();
            SwipeMenuListView.OnMenuItemClickListener menuItemClickListener = listView.onMenuItemClickListener;
            boolean handled = false;
            if (menuItemClickListener != null) {
                // delete the alarm at this row and cancel its scheduled days
                int position = getPosition();
                AlarmMenuActivity activity = (AlarmMenuActivity) listView.getContext();
                // The item is taken before the list is reloaded, so its id and days stay those of
                // the clicked row.
                AlarmItem alarm = activity.alarmItems.get(position);
                AlarmDatabaseHelper dbHelper = activity.alarmStore;
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // The alarm is deleted by id, and the database is closed straight away.
                db.delete("alarms", "id=?", new String[]{alarm.id});
                db.close();
                Log.d(AlarmDatabaseHelper.TAG, "Deleted single info from sqlite");
                // The list is reloaded and the adapter replaced, so the view shows the row as
                // removed.
                activity.alarmItems = activity.alarmStore.getAlarms();
                // The new adapter is stored in the static AlarmMenuActivity.menuAdapter and is
                // also set on the list.
                AlarmListAdapter alarmAdapter = AlarmMenuActivity.menuAdapter =
                        new AlarmListAdapter(activity.alarmItems, activity.getApplicationContext());
                activity.alarmList.setAdapter(alarmAdapter);
                Toast.makeText(activity.getApplicationContext(), "Alarm Deleted Sccessfully", Toast.LENGTH_LONG).show();
                // Days are split on single spaces. Mon through Sun map to 1 through 7, and any
                // other token is ignored. For example, "Mon Wed" cancels 1 and 3.
                String[] days = alarm.days.split(" ");
                for (int i = 0; i < days.length; i++) {
                    // trim strips stray spaces, but an empty token left by doubled spaces matches
                    // no day.
                    String day = days[i].trim();
                    if (day.equals("Mon")) {
                        // Codes 1 to 7 match the request codes AlarmSetClockActivity gives Mon to
                        // Sun.
                        activity.cancelAlarm(1);
                    }
                    if (day.equals("Tue")) {
                        activity.cancelAlarm(2);
                    }
                    if (day.equals("Wed")) {
                        activity.cancelAlarm(3);
                    }
                    if (day.equals("Thu")) {
                        activity.cancelAlarm(4);
                    }
                    if (day.equals("Fri")) {
                        activity.cancelAlarm(5);
                    }
                    if (day.equals("Sat")) {
                        activity.cancelAlarm(6);
                    }
                    if (day.equals("Sun")) {
                        activity.cancelAlarm(7);
                    }
                }
                // Marks the alarm inactive by id in the store, and on the in-memory item as well.
                activity.alarmStore.updateAlarmActive(alarm.id, "No");
                alarm.active = "No";
                // Marking the click as handled keeps the open row from being closed below.
                handled = true;
            }
            // The open row is closed only when no listener handled the click.
            SwipeMenuLayout touchView = listView.openedRow;
            if (touchView != null && !handled) {
                touchView.closeMenu();
            }
        }
    }

    /**
     * Has no methods. The adapter sets itself as the listener, and onClick only checks whether one
     * is set.
     */
    public interface OnSwipeItemClickListener {
    }

    public void setOnSwipeItemClickListener(OnSwipeItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLayout(SwipeMenuLayout layout) {
        this.layout = layout;
    }

    public int getPosition() {
        return position;
    }

    public OnSwipeItemClickListener getOnSwipeItemClickListener() {
        return onItemClickListener;
    }

}
