package app.measurement.internal;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/**
 * Stub: Play services' bit-set packing for the filter result protos: the bits as 64-bit words,
 * lowest bit first (BitSet.toLongArray's layout).
 */
public final class FlagUtils {

    private FlagUtils() {
    }

    public static List toList(BitSet bits) {
        long[] words = bits.toLongArray();
        ArrayList list = new ArrayList(words.length);
        for (long word : words) {
            list.add(Long.valueOf(word));
        }
        return list;
    }
}
