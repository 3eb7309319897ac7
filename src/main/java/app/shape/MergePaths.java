/*
 * Each visible trim cuts the path as already cut by the trims before it, and an empty list leaves
 * the path unchanged.
 */
package app.shape;

import android.graphics.Path;

import com.airbnb.lottie.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Trims a path by each of its trim contents in turn. Start and end are in percent of the length and
 * the offset in degrees, so they are scaled to the fractions lottie's trim takes.
 */
public final class MergePaths {
    public final List<TrimPathContent> contents = new ArrayList<>();

    public void apply(Path path) {
        for (int i = 0; i < contents.size(); i++) {
            TrimPathContent trim = contents.get(i);
            if (!trim.hidden) {
                // For example, start 25, end 75 and offset 90 become 0.25, 0.75 and 0.25.
                Utils.applyTrimPathIfNeeded(path, trim.start.getValue() / 100f,
                        trim.end.getValue() / 100f, trim.offset.getValue() / 360f);
            }
        }
    }
}
