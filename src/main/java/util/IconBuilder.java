package util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.icons.IconDrawable;
import font.IconFont;

/**
 * Builds icon-font drawables. With create(true, icon) the settings that follow style the pressed
 * state; normal(icon) then starts the normal state, whose settings follow it in turn:
 * <pre>
 * IconBuilder.create(true, icon).size(16).color(R.color.icon_main_press)
 *         .normal(icon).size(16).color(R.color.icon_main).into(imageView);
 * </pre>
 * With create(false, icon) there is a single state. Sizes are in dp, colours are resource ids.
 */
public class IconBuilder {

    private final boolean pressable;
    private final List<State> states = new ArrayList<>(2);
    private State current;

    private IconBuilder(boolean pressable, IconFont.IconName icon) {
        this.pressable = pressable;
        normal(icon);
    }

    /**
     * @param pressable true when the first state is the pressed state and normal(icon) follows
     */
    public static IconBuilder create(boolean pressable, IconFont.IconName icon) {
        return new IconBuilder(pressable, icon);
    }

    /**
     * Starts the next state (the normal one after the pressed one) with the given glyph.
     */
    public IconBuilder normal(IconFont.IconName icon) {
        current = new State(icon);
        states.add(current);
        return this;
    }

    /**
     * Width and height of the drawable in dp.
     */
    public IconBuilder size(int dp) {
        current.size = dp;
        return this;
    }

    /**
     * Space around the glyph inside the drawable, in dp.
     */
    public IconBuilder padding(int dp) {
        current.padding = dp;
        return this;
    }

    /**
     * Glyph colour, a colour resource (a colour state list works too).
     */
    public IconBuilder color(int colorRes) {
        current.colorRes = colorRes;
        return this;
    }

    /**
     * Background colour of the whole drawable, a colour resource.
     */
    public IconBuilder background(int colorRes) {
        current.backgroundRes = colorRes;
        return this;
    }

    /**
     * The drawable of the last state, i.e. the normal one.
     */
    public IconDrawable build(Context context) {
        return states.get(states.size() - 1).toDrawable(context);
    }

    /**
     * Sets the drawable on the view: a pressed/normal selector when the builder is pressable and has
     * both states, otherwise the single (last) state.
     */
    public void into(ImageView view) {
        Context context = view.getContext();
        Drawable drawable;
        if (pressable && states.size() > 1) {
            StateListDrawable selector = new StateListDrawable();
            selector.addState(new int[]{android.R.attr.state_pressed}, states.get(0).toDrawable(context));
            selector.addState(new int[]{}, states.get(states.size() - 1).toDrawable(context));
            drawable = selector;
        } else {
            drawable = build(context);
        }
        view.setImageDrawable(drawable);
    }

    /**
     * Settings of one state; 0 and -1 mean "not set".
     */
    private static class State {
        final IconFont.IconName icon;
        int size = -1;
        int padding;
        int colorRes;
        int backgroundRes;

        State(IconFont.IconName icon) {
            this.icon = icon;
        }

        IconDrawable toDrawable(Context context) {
            IconDrawable drawable = new IconDrawable(context).icon(icon.name());
            if (colorRes != 0) {
                drawable.color(ContextCompat.getColorStateList(context, colorRes));
            }
            if (backgroundRes != 0) {
                drawable.backgroundColor(ContextCompat.getColorStateList(context, backgroundRes));
            }
            if (padding > 0) {
                drawable.padding(DensityUtil.dpToPx(context, padding));
            }
            if (size > 0) {
                drawable.size(DensityUtil.dpToPx(context, size));
            }
            return drawable;
        }
    }
}
