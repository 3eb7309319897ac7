/*
 * Static color helpers. One reads a color attribute from a view's theme; the other scales a
 * color's alpha by a fraction and composites it over a background.
 */
package theme.color;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;

public final class ThemeColors {

    @ColorInt
    public static int resolveThemeColor(@AttrRes int attrRes, @NonNull View view) {
        Context context = view.getContext();
        // The view's canonical class name is passed to MaterialColors, which uses it in the error
        // message if the attribute cannot be resolved.
        return MaterialColors.getColor(context, attrRes, view.getClass().getCanonicalName());
    }

    @ColorInt
    public static int blendAlpha(
            @FloatRange float fraction, @ColorInt int background, @ColorInt int other) {

        // Example: fraction 0.5 with other's alpha at 255 gives round(127.5) = 128, so other is
        // blended over background at alpha 128.
        int alpha = Math.round(fraction * Color.alpha(other));
        other = ColorUtils.setAlphaComponent(other, alpha);

        return ColorUtils.compositeColors(other, background);
    }
}
