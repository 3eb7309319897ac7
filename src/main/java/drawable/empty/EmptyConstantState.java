/*
 * Drawable constant state that reports no changing configurations and whose newDrawable returns
 * EmptyDrawable.INSTANCE rather than building a new drawable.
 */
package drawable.empty;

import android.graphics.drawable.Drawable;

public final class EmptyConstantState extends Drawable.ConstantState {

  @Override
  public int getChangingConfigurations() {
    return 0;
  }

  @Override
  public Drawable newDrawable() {
    return EmptyDrawable.INSTANCE;
  }
}
