/*
 * Advances CircularProgressDrawable on each animation frame. The animator's current 0..1 value
 * first sets the blended color, then the arc geometry with isAnimating false. invalidateSelf then
 * schedules a redraw using the new state.
 */
package progress;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CircularProgressDrawable drawable;

    final ProgressState state;

    ProgressUpdateListener(CircularProgressDrawable drawable, ProgressState state) {
        this.drawable = drawable;
        this.state = state;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (Float) animation.getAnimatedValue();
        this.drawable.updateCurrentColor(progress, this.state);
        this.drawable.applyAnimationFrame(progress, this.state, false);
        this.drawable.invalidateSelf();
    }
}
