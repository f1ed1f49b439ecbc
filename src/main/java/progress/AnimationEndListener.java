/*
 * Listens to the spinner's repeating animator and, at each repeat, closes the cycle that just
 * ended. It applies the last frame, copies the trim and rotation values into the start fields the
 * next cycle works from, and steps the colour. It shares ProgressState, and the drawable's
 * rotationOffset and restarting flag, with CircularProgressDrawable, so state.colors must be set
 * before the animator runs.
 */
package progress;

import android.animation.Animator;

/**
 * Ends each cycle of the spinner: snapshots the arc, moves to the next colour and, after a
 * restarting pass, switches to the normal cycle length.
 */
class AnimationEndListener implements Animator.AnimatorListener {
    final CircularProgressDrawable drawable;

    final ProgressState state;

    AnimationEndListener(CircularProgressDrawable drawable, ProgressState state) {
        this.drawable = drawable;
        this.state = state;
    }

    public void onAnimationStart(Animator animator) {
        // The start() of a restarting pass also arrives here, so the offset that grows once per
        // repeat begins again at zero.
        drawable.rotationOffset = 0.0F;
    }

    public void onAnimationEnd(Animator animator) {
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
        // Fraction 1 is the end of the cycle; applying it first makes the values copied below the
        // final ones of this cycle.
        drawable.applyAnimationFrame(1.0F, state, true);
        state.startTrimStart = state.startTrim;
        state.endTrimStart = state.endTrim;
        state.rotationStart = state.rotation;
        // Wraps around: with three colours, index 2 goes to 0. An empty colors array would make
        // the modulo throw ArithmeticException.
        state.setColorIndex((state.colorIndex + 1) % state.colors.length);
        if (drawable.restarting) {
            drawable.restarting = false;
            // Cancel, new duration, start: the animator begins a fresh run at 1332 ms per cycle,
            // which fires onAnimationStart and resets rotationOffset to zero.
            animator.cancel();
            animator.setDuration(1332L);
            animator.start();
            state.setArrowEnabled(false);
        } else {
            // Grows by one per plain repeat, for example 3 after three repeats, until the next
            // start resets it.
            drawable.rotationOffset += 1.0F;
        }
    }
}
