package datatransport.runtime;

/** The context (destination) that events are stored and uploaded for. */
public abstract class TransportContext {
}
