package functions;

/**
 * Stub: kotlin.jvm.functions.Function2 under the name the app uses. Implementations are real
 * Kotlin Function2s (invoke(p1, p2)). Where a real Kotlin lambda is cast to this type, or a real
 * Function2 parameter is overridden, import kotlin.jvm.functions.Function2 instead.
 */
public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
