// Stand-in for the transport runtime's TimeWindow (renamed): a start and an end time in ms.
package scheduling;

public class TimeWindow {
    public final long start;
    public final long end;

    public TimeWindow(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
