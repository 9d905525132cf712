package target;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import image.transition.DrawableTransition;

/**
 * A Glide target that hands the loaded resource to onResourceReady with the load's transition as a
 * {@link DrawableTransition}. Without a size the original size is loaded; onLoadFailed can be
 * overridden to react to errors.
 */
public abstract class ImageTarget<T> extends SimpleTarget<T> {

    public ImageTarget() {
        super();
    }

    /**
     * Loads the resource at this size in pixels.
     */
    public ImageTarget(int width, int height) {
        super(width, height);
    }

    public abstract void onResourceReady(T resource, DrawableTransition<? super T> transition);

    @Override
    public final void onResourceReady(T resource, GlideAnimation<? super T> glideAnimation) {
        DrawableTransition<T> transition = glideAnimation == null ? null : new GlideTransition<T>(glideAnimation);
        onResourceReady(resource, transition);
    }

    /**
     * Runs Glide's animation through the DrawableTransition interface.
     */
    private static class GlideTransition<R> implements DrawableTransition<R> {
        private final GlideAnimation<? super R> animation;

        GlideTransition(GlideAnimation<? super R> animation) {
            this.animation = animation;
        }

        @Override
        public boolean transition(R resource, final TransitionTarget target) {
            return animation.animate(resource, new GlideAnimation.ViewAdapter() {
                @Override
                public View getView() {
                    return target.getView();
                }

                @Override
                public Drawable getCurrentDrawable() {
                    return target.getCurrentDrawable();
                }

                @Override
                public void setDrawable(Drawable drawable) {
                    target.setDrawable(drawable);
                }
            });
        }
    }
}
