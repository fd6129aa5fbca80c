/*
 * Paints shadow pieces under a caller-supplied matrix. drawCorner fills a pie-shaped arc with a
 * radial gradient, and drawEdge fills a rectangle with a vertical linear gradient. Both blend
 * between startColor, midColor and a fully transparent endColor, all derived from one shadow color
 * in setShadowColor. The gradient color and stop arrays are static, so every instance rewrites the
 * same arrays on each call. Both draw methods change the passed RectF in place.
 */
package app.shadow;

import androidx.core.graphics.ColorUtils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

/**
 * 用径向渐变和线性渐变绘制阴影的圆角与边缘。
 */
public class ShadowDrawable {

    /**
     * Edge gradient stops: end, mid and start colors sit at 0, 0.5 and 1.
     */
    private static final float[] linearStops = new float[] {0.0f, .5f, 1f};
    private static final int[] linearColors = new int[3];

    /**
     * drawCorner overwrites stops 1 and 2 on each call; only 0 and 3 stay fixed.
     */
    private static final float[] radialStops = new float[] {0.0f, 0f, .5f, 1f};
    private static final int[] radialColors = new int[4];

    private final Path path = new Path();

    private final Paint fillPaint = new Paint();
    private final Paint linearPaint;
    private final Paint radialPaint;

    /**
     * Transparent paint used to draw the cut-out wedge in drawCorner.
     */
    private Paint clipPaint = new Paint();

    private int startColor;
    private int midColor;
    private int endColor;

    public ShadowDrawable() {
        this(Color.BLACK);
    }

    public ShadowDrawable(int shadowColor) {
        setShadowColor(shadowColor);
        clipPaint.setColor(Color.TRANSPARENT);

        radialPaint = new Paint(Paint.DITHER_FLAG);
        radialPaint.setStyle(Paint.Style.FILL);
        linearPaint = new Paint(radialPaint);
    }

    /**
     * 在圆角处绘制阴影
     */
    public void drawCorner(Canvas canvas, Matrix matrix, RectF bounds, int shadowRadius, float startAngle, float sweepAngle) {
        // A negative sweep selects edge-clip mode: colors run in reverse, and there is no wedge
        // cut-out and no bounds inset.
        final boolean edgeClip = sweepAngle < 0;

        Path path = this.path;
        if (edgeClip) {
            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = endColor;
            radialColors[2] = midColor;
            radialColors[3] = startColor;
        } else {
            // Builds a pie wedge from the center along the arc; it is later clipped out so the
            // shadow shows only outside the shape.
            path.rewind();
            path.moveTo(bounds.centerX(), bounds.centerY());
            path.arcTo(bounds, startAngle, sweepAngle);
            path.close();

            // Grows the caller's bounds by shadowRadius on each side; for example, 20x20 bounds
            // with radius 4 become 28x28, giving a gradient radius of 14.
            bounds.inset(-shadowRadius, -shadowRadius);

            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = startColor;
            radialColors[2] = midColor;
            radialColors[3] = endColor;
        }

        final float radius = bounds.width() / 2;
        // With zero or negative width nothing is drawn, though the path and bounds may already
        // have been changed.
        if (radius <= 0) {
            return;
        }
        // Places the shadow band in the outer shadowRadius of the circle. With radius 14 and
        // shadowRadius 4, stop 1 is 1-4/14≈0.714 and stop 2 is 0.714+0.143≈0.857.
        float radiusRatio = 1 - (shadowRadius / radius);
        radialStops[1] = radiusRatio;
        radialStops[2] = radiusRatio + (1 - radiusRatio) / 2;
        RadialGradient gradient = new RadialGradient(
                bounds.centerX(), bounds.centerY(), radius, radialColors, radialStops, Shader.TileMode.CLAMP);
        radialPaint.setShader(gradient);

        canvas.save();
        canvas.concat(matrix);
        // The radius comes from the width, so the y scale of height/width stretches the circular
        // gradient for bounds that are not square.
        canvas.scale(1f, bounds.height() / bounds.width());
        if (!edgeClip) {
            // The DIFFERENCE clip excludes the wedge, so the arc paints only outside the shape's
            // corner.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, clipPaint);
        }
        canvas.drawArc(bounds, startAngle, sweepAngle, true, radialPaint);
        canvas.restore();
    }

    public void drawEdge(Canvas canvas, Matrix matrix, RectF bounds, int shadowRadius) {
        // Net effect: the rect gains shadowRadius above its top and keeps its bottom. For top 10,
        // bottom 20 and radius 4, bottom becomes 24, then the rect shifts up to 6..20.
        bounds.bottom += shadowRadius;
        bounds.offset(0, -shadowRadius);
        // Top to bottom the gradient runs from transparent, through mid, to start, so the shadow
        // is darkest at the bottom.
        linearColors[0] = endColor;
        linearColors[1] = midColor;
        linearColors[2] = startColor;

        LinearGradient gradient = new LinearGradient(
                bounds.left, bounds.top, bounds.left, bounds.bottom, linearColors, linearStops, Shader.TileMode.CLAMP);
        linearPaint.setShader(gradient);
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(bounds, linearPaint);
        canvas.restore();
    }

    public Paint getFillPaint() {
        return fillPaint;
    }

    public void setShadowColor(int color) {
        // The alpha values are out of 255: start 68 (about 27%), mid 20 (about 8%), end 0; the RGB
        // of the given color is kept.
        startColor = ColorUtils.setAlphaComponent(color, 68);
        midColor = ColorUtils.setAlphaComponent(color, 20);
        endColor = ColorUtils.setAlphaComponent(color, 0);
        // The fill paint uses the strongest shadow color.
        fillPaint.setColor(startColor);
    }

}
