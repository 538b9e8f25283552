package w8;

/**
 * Stub: kotlin.jvm.functions.Function0 under its obfuscated name; a() is invoke(). Every w8.a_2 is
 * a real Function0 (and a functions.Factory), so it can be handed to Kotlin code (lazy, callbacks).
 */
public interface a_2<T> extends functions.Factory<T> {
    T a();

    @Override
    default T invoke() {
        return a();
    }
}
