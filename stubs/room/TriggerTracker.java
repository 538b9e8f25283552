package room;

/**
 * Stub: the trigger-based part of Room's InvalidationTracker as the open delegate reads it:
 * useTempTable (RoomDatabase's temp tracking-table mode) and the observer state.
 */
public final class TriggerTracker {
    public final boolean useTempTable;
    public final ObserverState observerState = new ObserverState();

    public TriggerTracker(boolean useTempTable) {
        this.useTempTable = useTempTable;
    }
}
