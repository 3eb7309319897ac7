/*
 * One-method interface; Scheduler keeps one among the parts handed to it.
 */
package app.time;

/** Source of the current time in milliseconds, handed in by the caller. */
public interface Clock {
    long getTime();
}
