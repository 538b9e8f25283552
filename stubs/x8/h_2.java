package x8;

/**
 * Stub: kotlin.jvm.internal.Intrinsics under its obfuscated name: a = areEqual,
 * d = checkNotNullExpressionValue, e = checkNotNullParameter, j = throwUninitializedPropertyAccessException.
 */
public class h_2 {
    protected h_2() {
    }

    public static boolean a(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void d(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void j(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
