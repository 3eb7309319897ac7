// Stand-in for the transport runtime's event value (renamed).
package transport;

public class TransportEvent {
}
