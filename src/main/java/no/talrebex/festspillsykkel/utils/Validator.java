package no.talrebex.festspillsykkel.utils;

/**
 * Class to ensure that users can only enter accepted values
 */
public class Validator {

    /**
     * Only allows empty input or Norwegian numbers starting with 4 or 9.
     * @param inputText text that the user has input
     * @return true if the text input meets the criteria. False if not
     */
    public static boolean isValidNorwegianPhoneNumber(CharSequence inputText) {
        // Only the first character is checked. Length and the other characters are not, so "4abc"
        // passes. Empty input counts as valid.
        return (inputText.length() == 0 || inputText.toString().startsWith("4") ||
                inputText.toString().startsWith("9"));
    }
}
