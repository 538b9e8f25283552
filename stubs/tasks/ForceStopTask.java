/*
 * Unlike Guava's ImmutableSet, null names are kept here instead of throwing NullPointerException.
 */
package tasks;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stub: an immutable set of names (Guava's ImmutableSet, shaded and renamed).
 */
public final class ForceStopTask extends AbstractSet<String> {

    private final Set<String> items;

    public ForceStopTask(String... items) {
        this.items = Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(items)));
    }

    @Override
    public Iterator<String> iterator() {
        return items.iterator();
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public boolean contains(Object item) {
        return items.contains(item);
    }
}
