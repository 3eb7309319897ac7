/*
 * A checked exception carrying only a message; Transactor.transact declares it.
 */
package datatransport.transactions;

/** Thrown when a transaction cannot be entered or run. */
public final class TransactionException extends Exception {
    public TransactionException(String message) {
        super(message);
    }
}
