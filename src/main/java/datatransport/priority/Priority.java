/*
 * Declares a single constant, DEFAULT, so any switch or lookup by priority has exactly one case.
 */
package datatransport.priority;

/** Priority of a transport; SchedulerConfig keeps one backend config per priority. */
public enum Priority {
    DEFAULT
}
