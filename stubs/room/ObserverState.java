package room;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Stub: the observed-tables state of Room's InvalidationTracker (lock, needsSync) that the open
 * delegate touches. The app registers no invalidation observers, so Room's own tracker has no
 * triggers to resync and this state stays with the app's tracker view (room.ChangeTracker).
 */
public final class ObserverState {
    public final ReentrantLock lock = new ReentrantLock();
    public boolean needsSync;
}
