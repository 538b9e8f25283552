package e9;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Stub: kotlin.text.StringsKt under its obfuscated name: U0 = split(delimiters), a1 = trim.
 */
public final class f_2 {
    private f_2() {
    }

    public static List U0(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static CharSequence a1(CharSequence text) {
        return StringsKt.trim(text);
    }
}
