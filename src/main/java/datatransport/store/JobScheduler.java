/*
 * Contract for scheduling jobs per endpoint with an attempt number, getting a builder and
 * cancelling every job.
 */
package datatransport.store;

import scheduling.Job;
import scheduling.JobBuilder;

public interface JobScheduler {
    void schedule(long attemptNumber, Job.Builder builder, String endpoint);

    JobBuilder getBuilder();

    void cancelAll();

}
