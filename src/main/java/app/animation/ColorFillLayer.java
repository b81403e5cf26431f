/*
 * Draws a filled shape whose paint color comes from a keyframe color animation, with an optional
 * color filter that callers plug in through value callbacks. The constructor hands the opacity
 * animations and fill flags to BaseLayer, then registers the color animation on the layer and
 * listens to it. addValueCallback sends COLOR and COLOR_FILTER callbacks to these animations.
 * Before BaseLayer does the drawing, draw copies the animations' current values onto the inherited
 * paint.
 */
package app.animation;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import app.property.LottieProperty;
import app.keyframe.BaseKeyframeAnimation;
import app.keyframe.ColorAnimation;
import app.keyframe.ValueCallbackAnimation;
import app.model.ShapeFillModel;
import app.layer.AnimatableLayer;
import app.value.ValueCallback;

public class ColorFillLayer extends BaseLayer {

  private final String shapeName;
  private final boolean hidden;
  private final AnimatableLayer layer;

  private final BaseKeyframeAnimation<Integer, Integer> colorAnimation;

  @Nullable
  private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

  public ColorFillLayer(LottieDrawable lottieDrawable, AnimatableLayer animatableLayer,
      ShapeFillModel shapeFillModel) {

    // Opacity and fill opacity are handed to BaseLayer as new animations, and the remaining model
    // settings are passed as plain values.
    super(lottieDrawable, animatableLayer,
        shapeFillModel.getOpacity().createAnimation(),
        shapeFillModel.getFillOpacity().createAnimation(),
        shapeFillModel.isAntiAlias(),
        shapeFillModel.isFillEnabled(),
        shapeFillModel.getDrawMode(),
        shapeFillModel.getFillType(),
        shapeFillModel.getBlendMode());

    this.layer = animatableLayer;

    this.shapeName = shapeFillModel.getName();
    this.hidden = shapeFillModel.isHidden();

    this.colorAnimation = shapeFillModel.getColor().createAnimation();
    // Listening means every change of the color value notifies this layer.
    this.colorAnimation.addUpdateListener(this);
    this.layer.addAnimation(colorAnimation);

  }

  @Override
  public <T> void addValueCallback(T property, @Nullable ValueCallback<T> callback) {

    // The base class handles its own properties first, and only COLOR and COLOR_FILTER get extra
    // handling here.
    super.addValueCallback(property, callback);

    // Custom colors from delegates
    if (property == LottieProperty.COLOR) {
      // The existing color animation object is kept and only its callback changes, so the
      // ColorAnimation cast in draw still holds.
      colorAnimation.setValueCallback((ValueCallback<Integer>) callback);
    } else if (property == LottieProperty.COLOR_FILTER) {
      // Any earlier filter animation is taken off the layer before it is replaced, so at most one
      // filter animation is registered at a time.
      if (colorFilterAnimation != null) {
        layer.removeAnimation(colorFilterAnimation);
      }
      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation = new ValueCallbackAnimation<>((ValueCallback<ColorFilter>) callback);
        colorFilterAnimation.addUpdateListener(this);
        layer.addAnimation(colorFilterAnimation);
      }
    }
  }

  @Override
  public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {

    // A hidden fill skips all drawing, including the base class draw.
    if (hidden) {
      return;
    }

    // The color is read as a primitive int through the ColorAnimation subtype, so the model's
    // color animation must be of that type.
    paint.setColor(((ColorAnimation) colorAnimation).getIntValue());
    // A filter is applied only while a COLOR_FILTER callback is registered.
    if (colorFilterAnimation != null) {
      paint.setColorFilter(colorFilterAnimation.getValue());
    }
    super.draw(canvas, parentMatrix, parentAlpha);
  }

  @Override
  public String getName() {
    return shapeName;
  }
}
