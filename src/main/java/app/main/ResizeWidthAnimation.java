package app.main;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * An animation that resizes the width of a view from its current width to a target width.
 * 
 */
public class ResizeWidthAnimation extends Animation {
  private final int targetWidth;
  private final View view;
  private final int startWidth;

  /**
   * Constructs an instance of the animation.
   * @param view the view to resize
   * @param targetWidth the desired width of the view
   */
  public ResizeWidthAnimation(View view, int targetWidth) {
    this.view = view;
    this.targetWidth = targetWidth;
    // Width is read once, here, so the view must already be laid out. Before layout getWidth()
    // returns 0 and the animation starts from zero width.
    startWidth = view.getWidth();
  }

  /** {@inheritDoc} */
  @Override
  protected void applyTransformation(float interpolatedTime, Transformation transformation) {
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    // Start 100, target 300, time 0.5 gives 200. The int cast truncates toward zero.
    int newWidth = startWidth + (int) ((targetWidth - startWidth) * interpolatedTime); //Scale accordingly
    layoutParams.width = newWidth;
    view.requestLayout();
  }

  /** {@inheritDoc} */
  @Override
  public void initialize(int width, int height, int parentWidth, int parentHeight) {
    super.initialize(width, height, parentWidth, parentHeight);
  }

  /** {@inheritDoc} */
  @Override
  public boolean willChangeBounds() {
    // Returning true tells the framework that the view's bounds change on every frame.
    return true;
  }
}
