package i8;

/**
 * Stub: kotlin.Pair under the name i8.Pair (fields q = first, r = second); the same thing as i8.h_2.
 */
public class Pair extends h_2 {
    public Pair(Object first, Object second) {
        super(first, second);
    }
}
