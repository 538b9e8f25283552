package text;

/**
 * Stand-in for Kotlin's CharSequence?.isNullOrEmpty() (inline, so not callable from Java) under the
 * name the app uses.
 */
public final class StringChecks {
    private StringChecks() {
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
