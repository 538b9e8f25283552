package x7;

import io.ktor.util.AttributeKey;

/**
 * Stub: Ktor's AttributeKey under its obfuscated name; equal when the real keys are.
 */
public final class a_2 {
    public final AttributeKey key;

    public a_2(AttributeKey key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a_2 && key.equals(((a_2) other).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key.toString();
    }
}
