/*
 * Shape-group piece that yields a path for stroke contents to draw.
 */
package app.shape;

import android.graphics.Path;

public interface PathContent extends Content {
    Path getPath();
}
