// Stand-in for the transport runtime's job builder (renamed).
package scheduling;

public class JobBuilder {
}
