package d9;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * Stub: Kotlin's constrained-once sequence (what Iterator.asSequence() gives) under its obfuscated
 * name; iterator() hands on to the real sequence.
 */
public final class a_2 implements Sequence<Object> {
    private final Sequence<Object> sequence;

    public a_2(Sequence<Object> sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator<Object> iterator() {
        return sequence.iterator();
    }
}
