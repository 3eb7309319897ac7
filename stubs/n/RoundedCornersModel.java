// Stand-in for lottie's RoundedCorners model (renamed): the animated corner radius.
package n;

public class RoundedCornersModel {
    public AnimatableFloatValue amount;
}
