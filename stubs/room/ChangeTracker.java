package room;

import androidx.room.InvalidationTracker;

/**
 * Stub: Room's InvalidationTracker as the open delegate sees it (getChangeTracker): the real
 * tracker, its trigger part and the tracker lock.
 */
public final class ChangeTracker {
    public final InvalidationTracker tracker;
    public final TriggerTracker triggerTracker;
    public final Object lock = new Object();

    public ChangeTracker(InvalidationTracker tracker, boolean useTempTable) {
        this.tracker = tracker;
        this.triggerTracker = new TriggerTracker(useTempTable);
    }
}
