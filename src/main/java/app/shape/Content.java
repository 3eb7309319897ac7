/*
 * A shape-group piece that learns its neighbours once the whole group is known.
 */
package app.shape;

import java.util.List;

/**
 * One piece of a shape group. setContents hands it the pieces before and after it in the group.
 */
public interface Content {
    void setContents(List<Content> contentsBefore, List<Content> contentsAfter);
}
