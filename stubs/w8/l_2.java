package w8;

/**
 * Stub: kotlin.jvm.functions.Function1 under its obfuscated name (invoke(p1)). Same type as
 * w8.Function1.
 */
public interface l_2 extends Function1 {
}
