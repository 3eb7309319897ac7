/*
 * TransactionJob.execute declares no checked exceptions, so a failing job can only throw unchecked
 * ones.
 */
package datatransport.transactions;

/** Runs a job inside one transaction; handed in by the caller. */
public interface Transactor {

    Object transact(TransactionJob job) throws TransactionException;

    interface TransactionJob {
        Object execute();
    }
}
