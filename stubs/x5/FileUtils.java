package x5;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Stub: Kotlin's CollectionsKt under an obfuscated name: L = listOf(element).
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static List L(Object element) {
        return CollectionsKt.listOf(element);
    }
}
