/*
 * Contract for showing a resource on a target that exposes its current drawable, a setter for it,
 * and its view.
 */
package image.transition;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface DrawableTransition<R> {
    boolean transition(R resource, DrawableTransition.TransitionTarget target);

    public interface TransitionTarget {
        Drawable getCurrentDrawable();

        void setDrawable(Drawable drawable);

        View getView();
    }
}
