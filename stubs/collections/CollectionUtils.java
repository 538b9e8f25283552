package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * kotlin.collections.CollectionsKt.plus(Iterable, Iterable) under the name the app uses.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static List plus(Iterable first, Iterable second) {
        return CollectionsKt.plus(first, second);
    }
}
