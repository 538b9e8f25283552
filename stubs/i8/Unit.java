package i8;

/**
 * Stub: kotlin.Unit under the name i8.Unit; a is the single instance. Used only as the "no value"
 * result of functions written in Java.
 */
public final class Unit {
    public static final Unit a = new Unit();

    private Unit() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
