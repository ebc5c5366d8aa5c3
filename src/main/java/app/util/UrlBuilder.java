/*
 * Each of the nineteen static methods returns a fresh StringBuilder whose contents start as first,
 * so one caller's appends never reach another caller's builder. They differ only in name, and no
 * state is kept between calls.
 */
package app.util;

/** Starts a StringBuilder with a first part; callers append the rest (a URL's tail, a message's detail). */
public final class UrlBuilder {

    /**
     * Capacity starts at first.length() + 16, so short tails append without growing the buffer.
     */
    public static StringBuilder newBuilder(String first) {
        return new StringBuilder(first);
    }

    /**
     * A null first throws NullPointerException, because the StringBuilder(String) constructor
     * reads its length.
     */
    public static StringBuilder from(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder create(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder start(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder withBase(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder of(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder createBuilder(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder build(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder startBuilder(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder builder(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder base(String first) {
        return new StringBuilder(first);
    }

    /**
     * Adds nothing to first: of("a/").append("b") and withScheme("a/").append("b") both give
     * "a/b".
     */
    public static StringBuilder withScheme(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder fromBase(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder begin(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder startUrl(String first) {
        return new StringBuilder(first);
    }

    /**
     * Gives the same result as startUrl; the name only marks use for messages.
     */
    public static StringBuilder startMessage(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder prefix(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder builderOf(String first) {
        return new StringBuilder(first);
    }

    /**
     * Shares its name with StringUtils.buildUrl, which also sets a TextView's text; this one only
     * starts the builder.
     */
    public static StringBuilder buildUrl(String first) {
        return new StringBuilder(first);
    }
}
