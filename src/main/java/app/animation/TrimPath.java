/*
 * Holds the start, end and offset animations of a trim path modifier and passes their changes on
 * to listeners such as ShapePath. The constructor creates the three animations, adds them to the
 * layer so they advance with it, and subscribes to each one. A change to any of them calls
 * onValueChanged, which notifies the registered listeners in the order they were added. A trim
 * path draws nothing itself and ignores the contents around it.
 */
package app.animation;

import java.util.ArrayList;
import java.util.List;

import app.keyframe.BaseKeyframeAnimation;
import app.model.TrimPathModel;
import app.layer.AnimatableLayer;

/**
 * Content for a trim path; notifies its listeners when the start, end or offset changes.
 */

public class TrimPath implements Content, BaseKeyframeAnimation.AnimationListener {

  private final String name;
  private final boolean hidden;
  private final TrimPathModel.Type type;

  private final BaseKeyframeAnimation<?, Float> start;
  private final BaseKeyframeAnimation<?, Float> end;
  private final BaseKeyframeAnimation<?, Float> offset;

  /**
   * Filled by addListener, and a listener added twice is notified twice per change.
   */
  private final List<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();

  public TrimPath(AnimatableLayer animatableLayer, TrimPathModel trimPathModel) {

    this.name = trimPathModel.getName();
    this.hidden = trimPathModel.isHidden();
    this.type = trimPathModel.getType();

    this.start = trimPathModel.getStart().createAnimation();
    this.end = trimPathModel.getEnd().createAnimation();
    this.offset = trimPathModel.getOffset().createAnimation();

    animatableLayer.addAnimation(start);
    animatableLayer.addAnimation(end);
    animatableLayer.addAnimation(offset);

    start.addUpdateListener(this);
    end.addUpdateListener(this);
    offset.addUpdateListener(this);
  }

  @Override
  public void onValueChanged() {
    // Listeners are called synchronously and one after another, inside the animation's update.
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  void addListener(BaseKeyframeAnimation.AnimationListener listener) {
     listeners.add(listener);
  }

  @Override
  public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {}

  public BaseKeyframeAnimation<?, Float> getEnd() {
    return end;
  }

  public BaseKeyframeAnimation<?, Float> getOffset() {
    return offset;
  }

  public BaseKeyframeAnimation<?, Float> getStart() {
    return start;
  }

  /**
   * Package-private, because ShapePath uses it to pick out the SIMULTANEOUSLY trims.
   */
  TrimPathModel.Type getType() {
    return type;
  }

  public boolean isHidden() {
    return hidden;
  }
}
