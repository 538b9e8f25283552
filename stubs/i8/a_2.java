package i8;

import kotlin.ResultKt;

/**
 * Stub: kotlin.ResultKt under its obfuscated name; b(exception) is createFailure, the value a
 * continuation is resumed with to make it throw.
 */
public final class a_2 {
    private a_2() {
    }

    public static Object b(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
