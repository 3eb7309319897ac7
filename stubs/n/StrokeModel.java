// Stand-in for lottie's ShapeStroke model (renamed): a stroke in an animated colour.
package n;

public class StrokeModel {
    public String name;
    public boolean hidden;
    // 1-based: butt, round, square.
    public int cap;
    // 1-based: miter, round, bevel.
    public int join;
    public AnimatableColorValue color;
    // The other properties are fixed values; opacity is in percent.
    public float miterLimit;
    public int opacity;
    public float width;
    // Dash and gap lengths, or null for a solid line.
    public float[] lineDashPattern;
    public float dashOffset;
}
