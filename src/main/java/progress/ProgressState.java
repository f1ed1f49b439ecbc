/*
 * Holds the paints, geometry, colours and trim values used to draw the ring and its arrow. The
 * drawable changes trim and rotation during a cycle; AnimationEndListener copies them into the
 * *Start fields at each repeat and moves colorIndex, so each cycle continues from where the last
 * one ended.
 */
package progress;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Drawing state of the spinner ring, shared by the drawable and its animator listeners.
 */
class ProgressState {
    final RectF arcBounds = new RectF();
    final Paint arcPaint = new Paint();
    final Paint arrowPaint = new Paint();
    final Paint circlePaint = new Paint();

    /**
     * Must be a non-empty array before setColorIndex or the listener runs.
     */
    int[] colors;
    int colorIndex;
    /**
     * Copy of colors[colorIndex]; only setColorIndex keeps the two in step.
     */
    int currentColor;
    /**
     * 255 is fully opaque on Android's 0 to 255 alpha scale.
     */
    int alpha = 255;

    float strokeWidth;
    float ringRadius;
    float arrowScale = 1.0F;
    float startTrim;
    float endTrim;
    float rotation;
    /**
     * The values at the start of the current cycle, written by AnimationEndListener at each
     * repeat.
     */
    float startTrimStart;
    float endTrimStart;
    float rotationStart;

    int arrowWidth;
    int arrowHeight;
    boolean arrowEnabled;
    Path arrowPath;

    ProgressState() {
        // A stroke style with square caps draws the arc as a band with flat ends; anti-aliasing
        // smooths the curve.
        arcPaint.setStrokeCap(Paint.Cap.SQUARE);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arrowPaint.setStyle(Paint.Style.FILL);
        arrowPaint.setAntiAlias(true);
        // Transparent by default, so the circle paint draws nothing until it is given a colour.
        circlePaint.setColor(Color.TRANSPARENT);
    }

    void setColorIndex(int index) {
        colorIndex = index;
        // index must lie in 0 to colors.length - 1, or the array access throws.
        currentColor = colors[colorIndex];
    }

    void setArrowEnabled(boolean enabled) {
        arrowEnabled = enabled;
    }
}
