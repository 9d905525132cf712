package filter;

/**
 * Input filter for codes and names: keeps letters (Chinese included) and digits and drops
 * punctuation, symbols and spaces.
 */
public class SpecialCharInputFilter extends CodePointDropFilter {

    @Override
    protected boolean drops(int codePoint) {
        return !Character.isLetterOrDigit(codePoint);
    }
}
