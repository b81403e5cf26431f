/*
 * Supplies the outline of an animated shape as an Android Path. The path is rebuilt lazily from
 * the current keyframe value and trimmed by any simultaneous trim paths placed before the shape. A
 * change to the path animation or to a registered TrimPath reaches onValueChanged, which marks the
 * cached path stale and asks the drawable to redraw. The next getPath call rebuilds the path once
 * and reuses it until the next change.
 */
package app.animation;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;

import java.util.List;

import app.keyframe.BaseKeyframeAnimation;
import app.model.ShapePathModel;
import app.model.TrimPathModel;
import app.layer.AnimatableLayer;

/**
 * Class representing the path content of the {@link ShapePathModel shape} and the {@link
 * TrimPath trim path} modifiers.
 */

public class ShapePath
    implements
        PathContent,
        BaseKeyframeAnimation.AnimationListener {

  private final String name;
  private final boolean hidden;
  private final Path path = new Path();

  private final LottieDrawable lottieDrawable;
  private final BaseKeyframeAnimation<?, Path> pathAnimation;

  // Set once the cached path has been rebuilt; cleared when the animation changes.
  private boolean pathDirty;

  /**
   * Collects the SIMULTANEOUSLY trims found in setContents, which are then applied to each rebuilt
   * path.
   */
  private TrimPathMerger trimPathMerger = new TrimPathMerger();

  public ShapePath(LottieDrawable lottieDrawable, AnimatableLayer animatableLayer,
      ShapePathModel pathModel) {

    this.name = pathModel.getName();
    this.hidden = pathModel.isHidden();
    this.lottieDrawable = lottieDrawable;
    this.pathAnimation = pathModel.getShapePath().createAnimation();
    animatableLayer.addAnimation(pathAnimation);
    pathAnimation.addUpdateListener(this);
  }

  @Override
  public void onValueChanged() {
    invalidatePath();
  }

  private void invalidatePath() {
    // Clearing the flag makes the next getPath call rebuild the path instead of returning the
    // cached one.
    pathDirty = false;
    lottieDrawable.invalidateSelf();
  }

  @Override
  public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    // Only contents that come before this shape are scanned, so trims listed after it do not
    // affect this path.
    for (int i = 0; i < contentsBefore.size(); i++) {
      Content content = contentsBefore.get(i);
      if (content instanceof TrimPath) {
        TrimPath trimPath = (TrimPath) content;
        if (trimPath.getType() == TrimPathModel.Type.SIMULTANEOUSLY) {
          trimPathMerger.addTrimPath(trimPath);
          // Registering as a listener means changes to a trim's start, end or offset invalidate
          // this path too.
          trimPath.addListener(this);
        }
      }
    }
  }

  @Override
  public Path getPath() {
    if (pathDirty) {
      return path;
    }

    // The path is reset first, so a hidden shape yields an empty path rather than its previous
    // outline.
    path.reset();

    if (hidden) {
      pathDirty = true;
      return path;
    }

    path.set(pathAnimation.getValue());
    // Even-odd fill is applied to every rebuilt path, whatever the source value carried.
    path.setFillType(Path.FillType.EVEN_ODD);
    // Trimming works on the cached copy made by set, so the animation's own Path value is left as
    // it was.
    trimPathMerger.apply(path);
    pathDirty = true;
    return path;
  }
}
