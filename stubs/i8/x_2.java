package i8;

/**
 * Stub: kotlin.Unit under its obfuscated name; a is the real kotlin.Unit.INSTANCE.
 */
public final class x_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private x_2() {
    }
}
