package matching;

/**
 * One place where a dictionary word occurs in a text.
 */
public class Match {

    private final int start;
    private final String word;

    public Match(int start, String word) {
        this.start = start;
        this.word = word;
    }

    /**
     * Index of the word's first character in the text.
     */
    public int getStart() {
        return start;
    }

    /**
     * Index just after the word's last character.
     */
    public int getEnd() {
        return start + word.length();
    }

    public int length() {
        return word.length();
    }

    public String getWord() {
        return word;
    }
}
