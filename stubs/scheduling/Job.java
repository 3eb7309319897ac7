// Stand-in for the transport runtime's scheduled upload job and its builder (renamed).
package scheduling;

public class Job {

    public static class Builder {
    }
}
