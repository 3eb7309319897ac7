/*
 * Holds one alarm row as plain strings; the delete path reads id and days and sets active directly
 * on the object.
 */
package app.storage;

/**
 * One row of the alarms table: time "hour:minute:AM/PM", days "Mon Tue …", active "Yes" or "No".
 */
public final class AlarmItem {
    /**
     * Passed as the "id=?" argument when the row is deleted.
     */
    public String id;
    public String time;
    public String days;
    public String active;
    // Read by AlarmMenuActivity's menu listener; no row sets them, so pendingIntent stays false.
    public String alarmID;
    public boolean pendingIntent;

    public AlarmItem(String id, String time, String days, String active) {
        this.id = id;
        this.time = time;
        this.days = days;
        this.active = active;
    }
}
