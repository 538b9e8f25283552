package core;

/**
 * Stub: kotlin.ResultKt.throwOnFailure under the name the app uses; rethrows the exception held
 * by a failed result value, as a suspend lambda does on resumption.
 */
public final class ResultHelper {
    private ResultHelper() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
