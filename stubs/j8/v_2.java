package j8;

import java.util.Map;

import kotlin.collections.MapsKt;

/**
 * Stub: kotlin.collections.MapsKt under its obfuscated name: T = mapOf(pair), U = mapOf(pairs...).
 * Takes the obfuscated pair (i8.h_2) and hands on real kotlin.Pairs.
 */
public final class v_2 {
    private v_2() {
    }

    public static Map T(i8.h_2 pair) {
        return MapsKt.mapOf(pair.toPair());
    }

    public static Map U(i8.h_2... pairs) {
        kotlin.Pair[] real = new kotlin.Pair[pairs.length];
        for (int n = 0; n < pairs.length; n++) {
            real[n] = pairs[n].toPair();
        }
        return MapsKt.mapOf(real);
    }
}
