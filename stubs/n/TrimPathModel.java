// Stand-in for lottie's ShapeTrimPath model (renamed): how much of a path to draw.
package n;

public class TrimPathModel {
    public boolean hidden;
    // ShapePathContent trims its path by the trims of type 1.
    public int type;
    // start and end are in percent of the path's length, offset is in degrees.
    public AnimatableFloatValue start;
    public AnimatableFloatValue end;
    public AnimatableFloatValue offset;
}
