package no.talrebex.festspillsykkel.ui.onboarding.selectcountry;

/**
 * Letter header between the countries of the country list, e.g. "B" before Belgium.
 */
public class Separator {
    private final String text;

    public Separator(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
