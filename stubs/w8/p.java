package w8;

/**
 * Stub: kotlin.jvm.functions.Function2 under its obfuscated name; h(p1, p2) is invoke(p1, p2).
 */
public interface p extends functions.Function2 {
    Object h(Object p1, Object p2);

    @Override
    default Object invoke(Object p1, Object p2) {
        return h(p1, p2);
    }
}
