package util;

import filter.CodePointDropFilter;

/**
 * Input filter that drops emoji from what is typed or pasted; other text passes unchanged.
 */
public class EmojiFilter extends CodePointDropFilter {

    @Override
    protected boolean drops(int codePoint) {
        return isEmoji(codePoint);
    }

    /**
     * Pictographs, emoticons, transport and flag symbols, dingbats and the joiners and variation
     * selectors that build emoji sequences.
     */
    static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || (codePoint >= 0xE0020 && codePoint <= 0xE007F)
                || codePoint == 0x200D
                || codePoint == 0x20E3;
    }
}
