package b7;

/**
 * Stand-in for libsu's UiThreadHandler under its obfuscated name: b is the main-thread executor.
 */
public final class o_2 {
    public static final n_2 b = new n_2();

    private o_2() {
    }
}
