// Stand-in for lottie's ShapePath model (renamed): one animated shape.
package n;

public class ShapePath {
    public boolean hidden;
    public AnimatableShapeValue shape;
}
