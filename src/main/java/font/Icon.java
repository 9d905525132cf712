package font;

/**
 * Icon model.
 */
public interface Icon {

    /**
     * Return the character this icon represents.
     * 
     * @return the character
     */
    char getCharacter();

    /**
     * Get the <code>IconFont</code> corresponds to this icon.
     * 
     * @return the <code>IconFont</code>
     */
    IconFont getTypeface();

}
