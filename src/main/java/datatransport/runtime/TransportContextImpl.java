package datatransport.runtime;

/** The concrete transport context that upload attempts run for. */
public final class TransportContextImpl extends TransportContext {
}
