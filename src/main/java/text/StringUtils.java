package text;

/**
 * String concatenation helpers: join(a, b) = a + b; appendAndBuild(sb, a, b) appends both and
 * returns the text.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * A null argument becomes the text "null".
     */
    public static String join(String first, String second) {
        return first + second;
    }

    public static String appendAndBuild(StringBuilder sb, String first, String second) {
        // sb keeps the appended text, so repeated calls accumulate.
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }
}
