package font;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Typeface model.
 */
public interface IconFont {

    /**
     * Return the font name associated with this font.
     *
     * @return the font name
     */
    String getFontName();

    /**
     * Load the icon font typeface.
     *
     * @param context
     *            the context
     * @return the loaded <code>Typeface</code>
     */
    Typeface loadTypeface(Context context);

    /**
     * Return an <code>Icon</code> instance based on the given icon key.
     *
     * @param key
     *            the icon key
     * @return the icon instance
     * @see Icon
     */
    Icon findIcon(String key);

    /**
     * The app's own icon font: the glyphs of {@link IconName}, loaded from
     * assets/fonts/iconfont.ttf (its icon keys carry the "txi" prefix).
     */
    IconFont APP = new IconFont() {

        private Typeface typeface;

        @Override
        public String getFontName() {
            return "iconfont";
        }

        /**
         * Loaded once and kept. If the asset cannot be read, the default typeface draws the
         * glyphs instead, since every IconName character is a plain Unicode symbol.
         */
        @Override
        public synchronized Typeface loadTypeface(Context context) {
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + getFontName() + ".ttf");
                } catch (RuntimeException e) {
                    typeface = Typeface.DEFAULT;
                }
            }
            return typeface;
        }

        /**
         * The key is the constant's name, e.g. "txi_map_relocation"; an unknown key gives null.
         */
        @Override
        public Icon findIcon(String key) {
            for (IconName name : IconName.values()) {
                if (name.name().equals(key)) {
                    return name;
                }
            }
            return null;
        }
    };

    /**
     * The glyphs of the app font, named as in the design's icon set.
     */
    enum IconName implements Icon {
        // 定位（回到当前位置）
        txi_map_relocation('\u2295'),
        // 导航栏返回
        txi_nav_icon_back('\u276E'),
        // 拨打司机电话
        txi_order_driver_phone('\u260E'),
        // 首页消息
        txi_shouye_icon_message('\u2709'),
        // 首页个人中心
        txi_shouye_nav_icon_profile('\u263A'),
        // 首页时间
        txi_shouye_time('\u25F7');

        private final char character;

        IconName(char character) {
            this.character = character;
        }

        @Override
        public char getCharacter() {
            return character;
        }

        @Override
        public IconFont getTypeface() {
            return APP;
        }
    }

}
