/*
 * Factory that lets the AppCompat delegate create each inflated view, then passes the view to
 * IconicsViewApplier, which applies icon attributes to it once.
 */
package app.iconics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.LayoutInflaterFactory;

public class IconicsLayoutInflater implements LayoutInflaterFactory {

    private AppCompatDelegate delegate;
    private final IconicsViewApplier viewHelper;

    public IconicsLayoutInflater(AppCompatDelegate delegate) {
        this.delegate = delegate;
        viewHelper = new IconicsViewApplier();
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // A null view from the delegate is returned as null by applyOnce.
        final View view = delegate.createView(parent, name, context, attrs);
        return viewHelper.applyOnce(view, context, attrs);
    }
}
