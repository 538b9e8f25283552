package w8;

/**
 * Stub: kotlin.jvm.functions.Function1 under its obfuscated name (invoke(p1) as in Kotlin). It is
 * also a functions.Function1, the other name the app uses for the same type.
 */
public interface Function1 extends functions.Function1 {
}
