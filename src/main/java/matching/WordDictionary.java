package matching;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Words whose reading differs from that of their characters one by one, each with its syllables
 * (for example 重庆 with CHONG QING, where 重 alone reads ZHONG).
 */
public class WordDictionary {

    private final Map<String, String[]> words = new HashMap<>();
    private int longest;

    /**
     * @param entries each "word SYLLABLE SYLLABLE ...", one syllable per character
     */
    public static WordDictionary of(String... entries) {
        WordDictionary dictionary = new WordDictionary();
        for (String entry : entries) {
            String[] parts = entry.trim().split("\\s+");
            String word = parts[0];
            if (parts.length - 1 != word.length()) {
                throw new IllegalArgumentException("一字一个读音：" + entry);
            }
            String[] syllables = new String[word.length()];
            System.arraycopy(parts, 1, syllables, 0, syllables.length);
            dictionary.words.put(word, syllables);
            dictionary.longest = Math.max(dictionary.longest, word.length());
        }
        return dictionary;
    }

    /**
     * Every occurrence of every word in the text, overlapping ones included, by start.
     */
    public List<Match> findAll(String text) {
        List<Match> matches = new ArrayList<>();
        for (int start = 0; start < text.length(); start++) {
            int maxEnd = Math.min(text.length(), start + longest);
            for (int end = start + 1; end <= maxEnd; end++) {
                String candidate = text.substring(start, end);
                if (words.containsKey(candidate)) {
                    matches.add(new Match(start, candidate));
                }
            }
        }
        return matches;
    }

    /**
     * The syllables of a word of this dictionary, one per character; null for other words.
     */
    public String[] getPinyin(String word) {
        String[] syllables = words.get(word);
        return syllables == null ? null : syllables.clone();
    }
}
