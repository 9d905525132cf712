/*
 * Chooses how a loaded drawable appears: no transition for memory-cache hits, otherwise a
 * cross-fade whose fallback is a fade-in animation built by AnimationTransitionFactory. The two
 * cross-fade variants are created on first request and reused for later builds. The same duration
 * drives both the cross-fade and the fade-in.
 */
package image.transition;

import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class DefaultTransitionFactory<T extends Drawable> implements TransitionFactory<T> {
    private CrossFadeTransition<T> crossFadeTransition;
    private CrossFadeTransition<T> defaultTransition;
    private final int duration;
    private final AnimationTransitionFactory<T> transitionFactory;

    public DefaultTransitionFactory() {
        // The default is 300 ms; the value goes to TransitionDrawable.startTransition and
        // Animation.setDuration, which both take milliseconds.
        this(300);
    }

    public DefaultTransitionFactory(int duration) {
        this(new AnimationTransitionFactory<T>(new DefaultTransitionFactory.FadeAnimationFactory(duration)), duration);
    }

    DefaultTransitionFactory(AnimationTransitionFactory<T> transitionFactory, int duration) {
        this.transitionFactory = transitionFactory;
        this.duration = duration;
    }

    @Override
    public DrawableTransition<T> build(boolean isFromMemoryCache, boolean isFirstResource) {
        Object result;
        if(isFromMemoryCache) {
            // Memory-cache hits are checked first, so a first resource served from memory also
            // gets no transition.
            result = NoTransition.get();
        } else if(isFirstResource) {
            result = this.getCrossFadeTransition();
        } else {
            result = this.getDefaultTransition();
        }

        return (DrawableTransition)result;
    }

    private DrawableTransition<T> getDefaultTransition() {
        if(this.defaultTransition == null) {
            // The cached field is filled on the first call, and every later call returns the same
            // instance.
            DrawableTransition<T> animation = this.transitionFactory.build(false, false);
            this.defaultTransition = new CrossFadeTransition<>(animation, this.duration);
        }

        return this.defaultTransition;
    }

    private DrawableTransition<T> getCrossFadeTransition() {
        if(this.crossFadeTransition == null) {
            DrawableTransition<T> animation = this.transitionFactory.build(false, true);
            this.crossFadeTransition = new CrossFadeTransition<>(animation, this.duration);
        }

        return this.crossFadeTransition;
    }

    private static class FadeAnimationFactory implements ViewPropertyAnimation.Animator {
        private final int durationMs;

        FadeAnimationFactory(int durationMs) {
            this.durationMs = durationMs;
        }

        @Override
        public Animation create() {
            // Alpha runs from 0 to 1, so the view fades from fully transparent to opaque.
            AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
            animation.setDuration((long)this.durationMs);
            return animation;
        }
    }

}
