package x8;

/**
 * Stub: kotlin.jvm.internal.Intrinsics under the name x8.Intrinsics; the same members as x8.h_2.
 */
public final class Intrinsics extends h_2 {
    private Intrinsics() {
    }
}
