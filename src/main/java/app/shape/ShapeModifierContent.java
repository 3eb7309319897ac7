/*
 * Shape-group piece that maps one set of shape data to another through roundCorners.
 */
package app.shape;

import n.ShapeData;

public interface ShapeModifierContent extends Content {
    ShapeData roundCorners(ShapeData shapeData);
}
