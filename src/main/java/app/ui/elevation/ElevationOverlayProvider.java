package app.ui.elevation;

import com.google.android.material.resources.MaterialAttributes;

import com.google.android.material.R;

import com.google.android.material.color.MaterialColors;

import androidx.core.graphics.ColorUtils;

import android.content.Context;
import android.graphics.Color;

/**
 * Provides elevation overlays. The overlay's opacity grows with a component's elevation, where
 * higher elevation results in more prominent overlays.
 *
 * <p>Overlays are only applied when the theme enables them.
 */
public class ElevationOverlayProvider {
	private final float displayDensity;
	private final boolean enabled;
	private final int overlayColor;
	private final int surfaceColor;

	public ElevationOverlayProvider(Context context) {
		this.enabled =
				MaterialAttributes.resolveBoolean(
						context, R.attr.elevationOverlayEnabled, /* defaultValue= */ false);
		this.overlayColor =
				MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
		this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
		this.displayDensity = context.getResources().getDisplayMetrics().density;
	}

	/**
	 * Returns true if this color is equal to the surface color theme attribute. This is used to check
	 * if a color should receive an elevation overlay.
	 */
	private boolean isSurfaceColor(int color) {
		// The input's alpha is ignored, so only the RGB part has to match the surface color.
		return ColorUtils.setAlphaComponent(color, 255) == surfaceColor;
	}

	/**
	 * Returns the overlay alpha (from 0 to 1) for the given elevation.
	 */
	public float calculateOverlayAlpha(float elevation) {
		// Zero or negative elevation, or a non-positive density, yields no overlay.
		if (displayDensity <= 0 || elevation <= 0) {
			return 0f;
		}

		// Grows logarithmically with elevation measured in density-independent units.
		float alphaFraction = (float) Math.log1p(elevation / displayDensity) * 4.5f + 2f;
		// Example: 8 px at density 2 is 4 dp. log1p(4) is about 1.61; times 4.5 plus 2 gives about
		// 9.24, so the alpha is about 0.092. The result is capped at 1.
		return Math.min(alphaFraction / 100, 1f);
	}

	/**
	 * Composites the input color and a semi-transparent overlay color with an opacity based on the
	 * elevation.
	 */
	public int blendOverlay(int backgroundColor, float elevation) {
		float overlayAlphaPercent = calculateOverlayAlpha(elevation);
		int backgroundAlpha = Color.alpha(backgroundColor);
		int translucentBackgroundColor = /* Opaque version of source color. */ ColorUtils.setAlphaComponent(
				backgroundColor, 255);

		// Blending is done on the opaque color.
		int composite =
				MaterialColors.layer(translucentBackgroundColor, overlayColor, overlayAlphaPercent);
		// The input's original alpha is restored, so translucent backgrounds keep their
		// transparency.
		int compositeAlpha = ColorUtils.setAlphaComponent(composite, backgroundAlpha);
		return compositeAlpha;
	}

	public int applyOverlay(int color, float elevation) {
		// Colors pass through unchanged unless overlays are enabled and the color matches the
		// surface.
		if (this.enabled && this.isSurfaceColor(color)) {
			return this.blendOverlay(color, elevation);
		}
		return color;
	}

	public boolean isEnabled() {
		return this.enabled;
	}
}
