package functions;

/**
 * Stub: kotlin.jvm.functions.Function1 under the name the app uses. Implementations are real
 * Kotlin Function1s (invoke(p1)). Where a real Kotlin lambda is cast to this type, import
 * kotlin.jvm.functions.Function1 instead.
 */
public interface Function1 extends kotlin.jvm.functions.Function1<Object, Object> {
}
