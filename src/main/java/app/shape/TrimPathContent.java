/*
 * Holds a trim path's animated start, end and offset and relays their changes. The three
 * animations are added to the layer so they advance with it. A change to any of them calls
 * onValueChanged, which forwards to each listener added through addListener, such as
 * ShapePathContent.
 */
package app.shape;

import java.util.ArrayList;
import java.util.List;

import j.BaseKeyframeAnimation;
import j.FloatKeyframeAnimation;
import n.TrimPathModel;
import o.BaseLayer;

public final class TrimPathContent implements Content, BaseKeyframeAnimation.AnimationListener {
    public final boolean hidden;
    /**
     * Model type code; ShapePathContent collects only trim paths of type 1.
     */
    public final int type;
    public final FloatKeyframeAnimation start;
    public final FloatKeyframeAnimation end;
    public final FloatKeyframeAnimation offset;

    public TrimPathContent(BaseLayer layer, TrimPathModel trimPath) {
        hidden = trimPath.hidden;
        type = trimPath.type;
        this.start = trimPath.start.createAnimation();

        this.end = trimPath.end.createAnimation();
        this.offset = trimPath.offset.createAnimation();

        layer.addAnimation(this.start);
        layer.addAnimation(this.end);
        layer.addAnimation(this.offset);

        this.start.addUpdateListener(this);
        this.end.addUpdateListener(this);
        this.offset.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Do nothing.
    }

    /**
     * Kept in registration order without de-duplication, so a listener added twice is notified
     * twice.
     */
    public final ArrayList<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();

    public void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        listeners.add(listener);
    }
}
