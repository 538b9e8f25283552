package functions;

/**
 * Stub: kotlin.jvm.functions.Function0 under the name the app uses (functions.Factory). Only a
 * name: implementations are real Kotlin Function0s (invoke()).
 */
public interface Factory<T> extends kotlin.jvm.functions.Function0<T> {
}
