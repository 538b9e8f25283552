// Stand-in for kotlin.collections.builders.ListBuilder (the list behind buildList) under this
// name: a growable list with an initial capacity.
package builder;

import java.util.ArrayList;

public class GrowableList extends ArrayList<Object> {
    public GrowableList(int initialCapacity) {
        super(initialCapacity);
    }
}
