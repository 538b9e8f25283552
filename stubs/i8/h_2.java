package i8;

/**
 * Stub: kotlin.Pair under its obfuscated name; q is first, r is second. toPair() gives the real
 * kotlin.Pair for Kotlin APIs.
 */
public class h_2 {
    public final Object q;
    public final Object r;

    public h_2(Object first, Object second) {
        this.q = first;
        this.r = second;
    }

    public final kotlin.Pair<Object, Object> toPair() {
        return new kotlin.Pair<>(q, r);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof h_2)) {
            return false;
        }
        h_2 pair = (h_2) other;
        return java.util.Objects.equals(q, pair.q) && java.util.Objects.equals(r, pair.r);
    }

    @Override
    public int hashCode() {
        return (q == null ? 0 : q.hashCode()) * 31 + (r == null ? 0 : r.hashCode());
    }

    @Override
    public String toString() {
        return "(" + q + ", " + r + ")";
    }
}
