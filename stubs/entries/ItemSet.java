package entries;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

import kotlin.enums.EnumEntriesKt;

/**
 * Stub: kotlin.enums.EnumEntries (an enum's `entries`) under the name the app uses: the enum's
 * constants in declaration order, read-only; the list is Kotlin's own enumEntries(values).
 */
public final class ItemSet<E extends Enum<E>> extends AbstractList<E> implements RandomAccess {

    private final List<E> entries;

    public ItemSet(E[] values) {
        this.entries = EnumEntriesKt.enumEntries(values);
    }

    @Override
    public E get(int index) {
        return entries.get(index);
    }

    @Override
    public int size() {
        return entries.size();
    }
}
