/*
 * Builds the Android Path for one animated shape and caches it until an animation changes.
 * setContents collects type-1 trim paths and shape modifiers from the contents drawn before it.
 * getPath copies the animation's current value, sets even-odd fill and applies the trim paths.
 * Changes to the shape or a collected trim path clear the cache through onValueChanged.
 */
package app.shape;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import j.BaseKeyframeAnimation;
import j.ShapeKeyframeAnimation;
import n.ShapePath;
import o.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public final class ShapePathContent implements PathContent, BaseKeyframeAnimation.AnimationListener {
    public final boolean hidden;
    public final Path path = new Path();
    public final LottieDrawable drawable;
    public final ShapeKeyframeAnimation pathAnimation;
    public final MergePaths trimPaths = new MergePaths();

    /**
     * True means path already holds the current shape; despite the name, getPath rebuilds only
     * while it is false.
     */
    public boolean pathDirty;

    public ShapePathContent(LottieDrawable lottieDrawable, BaseLayer layer, ShapePath shape) {
        this.hidden = shape.hidden;
        this.drawable = lottieDrawable;
        this.pathAnimation = new ShapeKeyframeAnimation(shape.shape.keyframes);
        layer.addAnimation(this.pathAnimation);
        this.pathAnimation.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        // Clearing the flag forces getPath to rebuild on the next call.
        pathDirty = false;
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        List<ShapeModifierContent> shapeModifierContents = null;
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = contentsBefore.get(i);
            // Only type-1 trim paths are merged into this path, and each notifies this content on
            // change so the path is rebuilt.
            if (content instanceof TrimPathContent && ((TrimPathContent) content).type == 1) {
                trimPaths.contents.add((TrimPathContent) content);
                ((TrimPathContent) content).addListener(this);
            } else if (content instanceof ShapeModifierContent) {
                if (shapeModifierContents == null) {
                    shapeModifierContents = new ArrayList<>();
                }
                shapeModifierContents.add((ShapeModifierContent) content);
            }
        }
        // Shape modifiers such as rounded corners go to the path animation; the field is null when
        // there are none.
        pathAnimation.shapeModifiers = shapeModifierContents;
    }

    @Override
    public Path getPath() {
        if (pathDirty) {
            return path;
        }
        path.reset();

        // A hidden shape caches an empty path.
        if (hidden) {
            pathDirty = true;
            return path;
        }

        Path path = pathAnimation.getValue();
        // With no value yet the empty path is returned uncached, so the next call tries again.
        if (path == null) {
            return this.path;
        }
        this.path.set(path);
        this.path.setFillType(Path.FillType.EVEN_ODD);
        // Trim paths are applied after the fill type is set, to the copy held in this.path.
        trimPaths.apply(this.path);
        pathDirty = true;
        return this.path;
    }
}
