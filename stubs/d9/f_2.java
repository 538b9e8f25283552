package d9;

import java.util.Iterator;

import kotlin.sequences.SequencesKt;

/**
 * Stub: Kotlin's SequencesKt under its obfuscated name: r0 = Iterator.asSequence().
 */
public final class f_2 {
    private f_2() {
    }

    @SuppressWarnings("unchecked")
    public static a_2 r0(Iterator iterator) {
        return new a_2(SequencesKt.asSequence((Iterator<Object>) iterator));
    }
}
