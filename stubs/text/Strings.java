package text;

import kotlin.text.StringsKt;

/**
 * Stub: Kotlin's StringsKt under the name MessageQuery uses; isBlank hands on to it.
 */
public final class Strings {
    private Strings() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
