package app.rating;

/**
 * What RateDialog keeps as its host; the click listeners cast it back to ActivityHolder.
 */
public interface RatingHost {
}
