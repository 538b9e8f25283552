package j8;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Stub: kotlin.collections.EmptyList under its obfuscated name; q is the real empty list instance.
 */
public final class r_2 {
    public static final List q = CollectionsKt.emptyList();

    private r_2() {
    }
}
