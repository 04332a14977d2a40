package app.text;

/** String building helpers. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Appends the number and then the suffix, and returns the whole text. */
    public static String appendToString(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** Appends the three parts and returns the whole text. */
    public static String appendAll(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
