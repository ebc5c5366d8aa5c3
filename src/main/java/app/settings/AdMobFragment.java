package app.settings;

/**
 * Two text parts kept side by side; MenuHelpers.appendTwoParts writes the first and then the
 * second into a builder.
 */
public final class AdMobFragment {
    private final String firstPart;
    private final String secondPart;

    public AdMobFragment(String firstPart, String secondPart) {
        this.firstPart = firstPart;
        this.secondPart = secondPart;
    }

    public String getFirstPart() {
        return firstPart;
    }

    public String getSecondPart() {
        return secondPart;
    }
}
