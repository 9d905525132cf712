/*
 * Applies icon attributes to a freshly created view, choosing the path by view type. TextViews,
 * including EditTexts, are styled through IconStyler, and TextViews other than EditText also
 * restyle their text after each edit. ImageViews and action menu items receive a drawable parsed
 * from the attributes, which is attached to the view when it is animated. applyOnce guards the
 * whole step with a view tag, so a view is handled at most once.
 */
package app.iconics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;

import app.animation.AnimatedIconDrawable;
import app.icons.IconDrawable;
import app.icons.IconStyler;

import com.mikepenz.iconics.core.R;

@SuppressLint("RestrictedApi")
class IconicsViewApplier {

    private void applyIcon(View view, final Context context, AttributeSet attrs) {
        // Without attributes nothing is applied, even to TextViews; applyOnce still tags the view,
        // so a later call with attributes is ignored.
        if (attrs == null) {
            return;
        }
        // ActionMenuItemView is a TextView, so it is excluded here and handled below
        if (view instanceof TextView && !(view instanceof ActionMenuItemView)) {
            // An EditText is styled once and gets no watcher, so text typed later is not restyled.
            if (view instanceof EditText) {
                new IconStyler.Builder()
                    .context(context)
                    .on((TextView) view)
                    .build();
            } else {
                new IconStyler.Builder()
                    .context(context)
                    .on((TextView) view)
                    .build();
                // Restyle the text after every change
                ((TextView) view).addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        IconStyler.styleEditable(context, s);
                    }
                });
            }
        } else if (view instanceof ImageView) {
            // parse returns null when no Iconics attribute is set, which leaves the view's
            // existing image untouched.
            IconDrawable icon = IconicsParser.parse(context, attrs);
            if (icon != null) {
                ((ImageView) view).setImageDrawable(icon);
                if (icon instanceof AnimatedIconDrawable) {
                    ((AnimatedIconDrawable) icon).attachTo(view);
                }
            }
        } else if (view instanceof ActionMenuItemView) {
            IconDrawable icon = IconicsParser.parse(context, attrs);
            if (icon != null) {
                ((ActionMenuItemView) view).setIcon(icon);
                if (icon instanceof AnimatedIconDrawable) {
                    ((AnimatedIconDrawable) icon).attachTo(view);
                }
            }
        }
    }

    // The tag marks views whose attributes have already been applied
    View applyOnce(View view, final Context context, AttributeSet attrs) {
        // setTag with true autoboxes to Boolean.TRUE, so the identity comparison recognises a view
        // that was already tagged.
        if (view != null && view.getTag(R.id.iconics_tag_id) != Boolean.TRUE) {
            applyIcon(view, context, attrs);
            view.setTag(R.id.iconics_tag_id, true);
        }
        return view;
    }

}
