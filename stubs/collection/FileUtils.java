// Stand-in for kotlin.collections.CollectionsKt.build(List) under this name: finishes a list
// builder, giving a read-only view of it.
package collection;

import java.util.Collections;
import java.util.List;

public final class FileUtils {
    private FileUtils() {
    }

    public static List build(List builder) {
        return Collections.unmodifiableList(builder);
    }
}
