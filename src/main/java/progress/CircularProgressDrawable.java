/*
 * Draws and animates a circular progress arc. A ValueAnimator sweeps 0 to 1 forever, and
 * ProgressUpdateListener turns each value into a color and arc geometry through updateCurrentColor
 * and applyAnimationFrame. draw then renders the shared ProgressState. The arc ends and the arc's
 * own rotation are fractions of a full turn that draw multiplies by 360, while the rotation field
 * is a canvas angle in degrees. start, stop and the setters change the same ProgressState the
 * listener reads, then call invalidateSelf so the next draw picks up the change.
 */
package progress;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.Objects;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class CircularProgressDrawable extends Drawable implements Animatable {
    /**
     * setSize treats only LARGE specially; DEFAULT and any other value get the smaller dimensions.
     */
    public static final int LARGE = 0;
    public static final int DEFAULT = 1;
    private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    private static final Interpolator MATERIAL_INTERPOLATOR = new FastOutSlowInInterpolator();
    private static final int[] DEFAULT_COLORS = new int[]{Color.BLACK};
    private Resources resources;
    private Animator animator;
    /**
     * Added to the animation fraction before scaling to 216 degrees in applyAnimationFrame.
     * Nothing in this class changes it, so it stays 0 unless set from outside.
     */
    float rotationOffset;
    /**
     * Whole-drawable rotation in degrees, which draw applies around the centre of the bounds; stop
     * resets it to 0.
     */
    private float rotation;
    private final ProgressState state;
    /**
     * start sets this when an arc is still visible, which switches applyAnimationFrame to its
     * collapse branch. Nothing in this class clears it.
     */
    boolean restarting;

    public CircularProgressDrawable(Context context) {
        this.resources = Objects.requireNonNull(context).getResources();
        this.state = new ProgressState();
        this.state.colors = DEFAULT_COLORS;
        this.state.setColorIndex(0);
        this.state.strokeWidth = 2.5F;
        this.state.arcPaint.setStrokeWidth(2.5F);
        this.invalidateSelf();
        // Linear timing so applyAnimationFrame can apply its own easing to the raw fraction;
        // the 0..1 sweep restarts forever.
        ValueAnimator materialAnimation = ValueAnimator.ofFloat(0.0F, 1.0F);
        materialAnimation.addUpdateListener(new ProgressUpdateListener(this, this.state));
        materialAnimation.setRepeatCount(ValueAnimator.INFINITE);
        materialAnimation.setRepeatMode(ValueAnimator.RESTART);
        materialAnimation.setInterpolator(LINEAR_INTERPOLATOR);
        materialAnimation.addListener(new AnimationEndListener(this, this.state));
        this.animator = materialAnimation;
    }

    /**
     * Converts dp values to pixels using the display density. For example, LARGE at density 2
     * gives a radius of 22px, a 6px stroke and a 24x12px arrow. The stroke width also goes into
     * arcPaint, because the arc is stroked with that paint.
     */
    private void setDimensions(float centerRadius, float strokeWidth, float arrowWidth, float arrowHeight) {
        ProgressState state = this.state;
        float width = this.resources.getDisplayMetrics().density;
        state.strokeWidth = strokeWidth * width;
        this.state.arcPaint.setStrokeWidth(state.strokeWidth);
        state.ringRadius = centerRadius * width;
        this.state.setColorIndex(0);
        state.arrowWidth = (int) (arrowWidth * width);
        state.arrowHeight = (int) (arrowHeight * width);
    }

    /**
     * Sets the arc for one animation fraction t. While restarting, a visible arc collapses to a
     * short stub and its rotation moves to an integer target. Otherwise the arc grows during the
     * first half of the cycle and shrinks during the second, while both the arc and the canvas
     * rotate forward.
     */
    void applyAnimationFrame(float interpolatedTime, ProgressState state, boolean isAnimating) {
        if (this.restarting) {
            this.updateCurrentColor(interpolatedTime, state);
            // Example: a rotationStart of 0.5 gives floor(0.625) + 1 = 1, so the rotation moves
            // from 0.5 to 1.0 of a turn over the 666 ms run.
            float floatingRotationStart = (float) (Math.floor(state.rotationStart / 0.8F) + 1.0D);
            // The start moves linearly to 0.01 short of the fixed end, which leaves a minimal arc
            // rather than an empty one.
            float startTrim = state.startTrimStart + (state.endTrimStart - 0.01F - state.startTrimStart) * interpolatedTime;
            float endTrim = state.endTrimStart;
            float rotation = state.rotationStart + (floatingRotationStart - state.rotationStart) * interpolatedTime;
            state.startTrim = startTrim;
            state.endTrim = endTrim;
            state.rotation = rotation;
        } else if (interpolatedTime != 1.0F || isAnimating) {
            float startingRotation = state.rotationStart;
            float startTrim;
            float endTrim;
            float totalProgress;
            // First half: the start stays put and the end eases from start + 0.01 out to start +
            // 0.80; at t = 0 the arc covers 0.01 of a turn.
            if (interpolatedTime < 0.5F) {
                startTrim = state.startTrimStart;
                totalProgress = MATERIAL_INTERPOLATOR.getInterpolation(interpolatedTime / 0.5F);
                endTrim = startTrim + (0.79F * totalProgress + 0.01F);
            } else {
                // Second half: the end is pinned at startTrimStart + 0.79, and the start eases
                // from 0.80 behind it to 0.01 behind it. The arc is therefore 0.80 long on both
                // sides of the switch.
                endTrim = state.startTrimStart + 0.79F;
                totalProgress = MATERIAL_INTERPOLATOR.getInterpolation((interpolatedTime - 0.5F) / 0.5F);
                startTrim = endTrim - ((1.0F - totalProgress) * 0.79F + 0.01F);
            }

            // Per cycle the arc itself advances about 0.21 of a turn, or 75.6 degrees, while the
            // whole canvas turns 216 degrees.
            float rotation = startingRotation + 0.20999998F * interpolatedTime;
            float groupRotation = (interpolatedTime + this.rotationOffset) * 216.0F;
            state.startTrim = startTrim;
            state.endTrim = endTrim;
            state.rotation = rotation;
            this.rotation = groupRotation;
        }

    }

    public void setArrowEnabled(boolean enabled) {
        if (this.state.arrowEnabled != enabled) {
            this.state.arrowEnabled = enabled;
        }

        this.invalidateSelf();
    }

    public void setArrowScale(float scale) {
        if (scale != this.state.arrowScale) {
            this.state.arrowScale = scale;
        }

        this.invalidateSelf();
    }

    /**
     * colors must hold at least one entry, because updateCurrentColor indexes it directly. The
     * color index goes back to 0 so the sequence restarts at the first color.
     */
    public void setColorSchemeColors(int... colors) {
        this.state.colors = colors;
        this.state.setColorIndex(0);
        this.state.setColorIndex(0);
        this.invalidateSelf();
    }

    /**
     * Rotates the canvas by the group rotation, then paints a background circle with circlePaint,
     * the colored arc, and optionally an arrowhead at the arc's leading end.
     */
    public void draw(Canvas canvas) {
        Rect bounds = this.getBounds();
        canvas.save();
        canvas.rotate(this.rotation, bounds.exactCenterX(), bounds.exactCenterY());
        ProgressState state = this.state;
        RectF arcBounds = state.arcBounds;
        float arcRadius = state.ringRadius + state.strokeWidth / 2.0F;
        // When ringRadius is not positive, the arc is fitted to the bounds, leaving room for half
        // the stroke or half the scaled arrow, whichever is larger. For example, 100x80 bounds
        // with a 2.5 stroke and a 10 arrow at scale 1 give 40 - 5 = 35.
        if (state.ringRadius <= 0.0F) {
            arcRadius = Math.min(bounds.width(), bounds.height()) / 2.0F - Math.max(state.arrowWidth * state.arrowScale / 2.0F, state.strokeWidth / 2.0F);
        }

        arcBounds.set(bounds.centerX() - arcRadius, bounds.centerY() - arcRadius, bounds.centerX() + arcRadius, bounds.centerY() + arcRadius);
        float startAngle = (state.startTrim + state.rotation) * 360.0F;
        // This value is the sweep, end minus start in degrees, because drawArc takes a sweep
        // rather than an end angle.
        float endAngle = (state.endTrim + state.rotation) * 360.0F - startAngle;
        state.arcPaint.setColor(state.currentColor);
        // Alpha is set after the color because setColor also replaces the paint's alpha with the
        // color's own.
        state.arcPaint.setAlpha(state.alpha);
        float halfStroke = state.strokeWidth / 2.0F;
        // The circle is drawn half a stroke inside the arc radius. The inset is then undone so
        // that the arc's stroke stays centred on the original radius.
        arcBounds.inset(halfStroke, halfStroke);
        canvas.drawCircle(arcBounds.centerX(), arcBounds.centerY(), arcBounds.width() / 2.0F, state.circlePaint);
        float floor = -halfStroke;
        arcBounds.inset(floor, floor);
        canvas.drawArc(arcBounds, startAngle, endAngle, false, state.arcPaint);
        if (state.arrowEnabled) {
            // The path is created once and only reset on later frames.
            if (state.arrowPath == null) {
                state.arrowPath = new Path();
                state.arrowPath.setFillType(Path.FillType.EVEN_ODD);
            } else {
                state.arrowPath.reset();
            }

            arcRadius = Math.min(arcBounds.width(), arcBounds.height()) / 2.0F;
            floor = state.arrowWidth * state.arrowScale / 2.0F;
            // Builds a downward-pointing triangle scaled by arrowScale and centres it on the arc's
            // rightmost point, half a stroke lower. The canvas rotation then carries it to the
            // arc's end.
            state.arrowPath.moveTo(0.0F, 0.0F);
            state.arrowPath.lineTo((float) state.arrowWidth * state.arrowScale, 0.0F);
            state.arrowPath.lineTo((float) state.arrowWidth * state.arrowScale / 2.0F, (float) state.arrowHeight * state.arrowScale);
            state.arrowPath.offset(arcBounds.centerX() + arcRadius - floor, arcBounds.centerY() + state.strokeWidth / 2.0F);
            state.arrowPath.close();
            state.arrowPaint.setColor(state.currentColor);
            state.arrowPaint.setAlpha(state.alpha);
            canvas.save();
            // startAngle + endAngle is the angle where the arc ends, so the arrow follows the
            // arc's leading edge.
            canvas.rotate(startAngle + endAngle, arcBounds.centerX(), arcBounds.centerY());
            canvas.drawPath(state.arrowPath, state.arrowPaint);
            canvas.restore();
        }

        canvas.restore();
    }

    /**
     * Takes a fraction of a turn, not degrees: draw adds it to both trims before multiplying by
     * 360, so 0.25 turns the arc by 90 degrees.
     */
    public void setRotation(float rotation) {
        this.state.rotation = rotation;
        this.invalidateSelf();
    }

    /**
     * Both values are fractions of a turn, since draw multiplies them by 360; for example, 0 and
     * 0.5 draw a half circle.
     */
    public void setStartEndTrim(float startAngle, float endAngle) {
        ProgressState state = this.state;
        state.startTrim = startAngle;
        state.endTrim = endAngle;
        this.invalidateSelf();
    }

    public int getAlpha() {
        return this.state.alpha;
    }

    /**
     * Keeps the current color for the first 75% of a cycle, then blends each ARGB channel toward
     * the next color, wrapping to the first, over the last 25%. For example, t = 0.875 gives a
     * factor of 0.5, and black to white then yields red 0 + (int)(255 * 0.5) = 127. With a single
     * color, the color blends into itself.
     */
    void updateCurrentColor(float interpolatedTime, ProgressState state) {
        int color;

        if (interpolatedTime > 0.75F) {
            float interpolation = (interpolatedTime - 0.75F) / 0.25F;
            int startColor = state.colors[state.colorIndex];
            int endColor = state.colors[(state.colorIndex + 1) % state.colors.length];
            // Masking with 255 after the shift keeps each channel in 0..255, even though >>
            // carries the sign bit of an opaque color.
            int a = startColor >> 24 & 255;
            int r = startColor >> 16 & 255;
            int g = startColor >> 8 & 255;
            int b = startColor & 255;
            int a1 = a + (int) ((float) ((endColor >> 24 & 255) - a) * interpolation);
            int r1 = r + (int) ((float) ((endColor >> 16 & 255) - r) * interpolation);
            int g1 = g + (int) ((float) ((endColor >> 8 & 255) - g) * interpolation);
            int b1 = b + (int) ((float) ((endColor & 255) - b) * interpolation);
            color = a1 << 24 | r1 << 16 | g1 << 8 | b1;
        } else {
            color = state.colors[state.colorIndex];
        }

        state.currentColor = color;
    }

    /**
     * Only stored here; draw applies it to the arc and arrow paints but not to circlePaint.
     */
    public void setAlpha(int alpha) {
        this.state.alpha = alpha;
        this.invalidateSelf();
    }

    /**
     * Only arcPaint gets the filter; the arrow and the background circle are drawn without it.
     */
    public void setColorFilter(ColorFilter colorFilter) {
        this.state.arcPaint.setColorFilter(colorFilter);
        this.invalidateSelf();
    }

    /**
     * Snapshots the current arc as the start values and then picks a mode. A visible arc gets a
     * 666 ms collapse run; an empty arc resets everything and runs the full 1332 ms cycle.
     */
    public void start() {
        this.animator.cancel();
        ProgressState state = this.state;
        state.startTrimStart = state.startTrim;
        state.endTrimStart = state.endTrim;
        state.rotationStart = state.rotation;
        if (state.endTrim != state.startTrim) {
            this.restarting = true;
            this.animator.setDuration(666L);
            this.animator.start();
        } else {
            state.setColorIndex(0);
            state = this.state;
            state.startTrimStart = 0.0F;
            state.endTrimStart = 0.0F;
            state.rotationStart = 0.0F;
            state.startTrim = 0.0F;
            state.endTrim = 0.0F;
            state.rotation = 0.0F;
            this.animator.setDuration(1332L);
            this.animator.start();
        }

    }

    /**
     * Cancels the animation, returns every angle, the arrow flag and the color index to their
     * initial values, and redraws once.
     */
    public void stop() {
        this.animator.cancel();
        this.rotation = 0.0F;
        this.state.setArrowEnabled(false);
        this.state.setColorIndex(0);
        ProgressState state = this.state;
        state.startTrimStart = 0.0F;
        state.endTrimStart = 0.0F;
        state.rotationStart = 0.0F;
        state.startTrim = 0.0F;
        state.endTrim = 0.0F;
        state.rotation = 0.0F;
        this.invalidateSelf();
    }

    public boolean isRunning() {
        return this.animator.isRunning();
    }

    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public void setSize(int size) {
        float centerRadius;
        float strokeWidth;
        float arrowWidth;
        float arrowHeight;
        if (size == LARGE) {
            centerRadius = 11.0F;
            strokeWidth = 3.0F;
            arrowWidth = 12.0F;
            arrowHeight = 6.0F;
        } else {
            centerRadius = 7.5F;
            strokeWidth = 2.5F;
            arrowWidth = 10.0F;
            arrowHeight = 5.0F;
        }

        this.setDimensions(centerRadius, strokeWidth, arrowWidth, arrowHeight);
        this.invalidateSelf();
    }
}
