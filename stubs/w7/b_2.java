package w7;

/**
 * Stub: a class of Ktor's kotlinx-serialization support under its obfuscated name; its int a is
 * read only to initialise the class.
 */
public final class b_2 {
    public static final int a = 0;

    private b_2() {
    }
}
