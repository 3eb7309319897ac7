// Stand-in for lottie's MiscUtils (renamed): the interpolation RoundedCornersContent uses.
package a2;

public class MiscUtils {

    // Moves from base by the share percentage of the vector from b to a. RoundedCornersContent
    // passes the corner as b and base, so the result lies that share of the way from the corner to a.
    public static float lerp(float a, float b, float percentage, float base) {
        return base + (a - b) * percentage;
    }
}
