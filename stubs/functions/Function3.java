package functions;

/**
 * Stub: kotlin.jvm.functions.Function3 under the name the app uses. Implementations are real
 * Kotlin Function3s (invoke(p1, p2, p3)).
 */
public interface Function3 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
