package app.ui.theme;

import android.content.Context;
import android.graphics.Color;

import com.callerscreen.colorphone.themes.callflash.R;

import androidx.core.graphics.ColorUtils;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

/**
 * Calculates elevation overlay colors for surfaces, using the elevation overlay attributes and the
 * surface color of the current theme.
 */
public final class ElevationOverlayProvider {
  /**
   * alphaPercent = 4.5 * ln(1 + dp) + 2, e.g. 1dp gives 5.12%, 8dp gives about 11.9%.
   */
  private static final float FORMULA_MULTIPLIER = 4.5f;
  private static final float FORMULA_OFFSET = 2f;
  // Alpha applied to the accent color layer.
  public static final int DEFAULT_OVERLAY_PADDING = (int) Math.round(255 * 0.02);

  public final float displayDensity;
  public final boolean elevationOverlayEnabled;
  public final int elevationOverlayColor;
  public final int elevationOverlayAccentColor;
  public final int surfaceColor;

  public ElevationOverlayProvider(Context context) {
    // A missing theme attribute falls back to false or color 0, which turns the overlay or the
    // accent off.
    this.elevationOverlayEnabled =
        MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
    this.elevationOverlayColor =
        MaterialColors.getColor(
            context,
            R.attr.elevationOverlayColor,
            0);
    this.elevationOverlayAccentColor =
        MaterialColors.getColor(
            context,
            R.attr.elevationOverlayAccentColor,
            0);
    this.surfaceColor =
        MaterialColors.getColor(
            context,
            R.attr.colorSurface,
            0);
    this.displayDensity = context.getResources().getDisplayMetrics().density;
  }

  // ==== computing overlay colors ===================================================================

  /**
   * If {@code elevationOverlayEnabled} is true and the opaque {@code backgroundColor} equals the
   * theme's surface color, returns the background with an overlay whose alpha depends on the
   * elevation. Otherwise {@code backgroundColor} is returned unchanged.
   *
   * @param elevation in pixels
   * @param backgroundColor the color to apply the overlay to
   * @return color with overlay applied
   */
  public final int applyOverlay(
      float elevation,
      int backgroundColor) {
    // Only the opaque form of the background is compared, so a surfaceColor with alpha below 255
    // never matches.
    if (!elevationOverlayEnabled || ColorUtils.setAlphaComponent(backgroundColor, 255) != surfaceColor) {
      return backgroundColor;
    }
    return compositeOverlay(backgroundColor, elevation);
  }

  /**
   * Composites the {@code backgroundColor} and an overlay color with an elevation-based opacity
   * to produce a composite color, keeping the background's alpha.
   *
   * @see #applyOverlay(float, int)
   */
  private int compositeOverlay(int backgroundColor, float elevation) {
    int opaqueBackgroundColor = ColorUtils.setAlphaComponent(backgroundColor, 255);
    float overlayAlphaFraction = calculateOverlayAlphaFraction(elevation);
    // The background's own alpha is saved here and restored on the result, since layering works on
    // opaque colors.
    int backgroundAlpha = Color.alpha(backgroundColor);
    int overlayColorOpaque = MaterialColors.layer(
            opaqueBackgroundColor, elevationOverlayColor, overlayAlphaFraction);

    // If an accent color is provided, apply that color at a smaller alpha on top of the
    // background + overlay color
    if (overlayAlphaFraction > 0 && elevationOverlayAccentColor != 0) {
      int primaryAccentColor =
          ColorUtils.setAlphaComponent(elevationOverlayAccentColor, DEFAULT_OVERLAY_PADDING);
      overlayColorOpaque = ColorUtils.compositeColors(primaryAccentColor, overlayColorOpaque);
    }

    return ColorUtils.setAlphaComponent(overlayColorOpaque, backgroundAlpha);
  }

  private float calculateOverlayAlphaFraction(float elevation) {
    // Guards the division by density; zero or negative elevation means no overlay.
    if (displayDensity <= 0 || elevation <= 0) {
      return 0f;
    }
    // Elevation comes in pixels; the formula expects dp, e.g. 8px at density 2 gives 4dp.
    float dp = elevation / displayDensity;
    float alphaPercent = (FORMULA_MULTIPLIER * (float) Math.log1p(dp) + FORMULA_OFFSET) / 100f;
    // Capped at 1 so the fraction stays a valid alpha.
    return Math.min(alphaPercent, 1f);
  }
}
