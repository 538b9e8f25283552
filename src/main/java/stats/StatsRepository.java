package stats;

/**
 * Stats storage over the DAO: one row per player (key) and script type.
 */
public final class StatsRepository {
    public final StatsDao statsDao;

    public StatsRepository(final StatsDao statsDao) {
        this.statsDao = statsDao;
    }

    /**
     * Saves entry as the row of its key and script type: a stored row keeps its id and created_at
     * and takes the entry's other fields; without one the entry is inserted as it is.
     */
    public final void update(final StatsEntry entry) {
        StatsEntry stored = this.statsDao.getStats(entry.key, entry.scriptType);
        // With no stored row, the entry's own id is used; 0 lets SQLite pick.
        if (stored == null) {
            this.statsDao.insert(entry);
            return;
        }
        // Example: a stored row with id 7 and created_at T0, saved with an entry of id 0 and
        // updatedAt T1, stays row 7 with T0 and T1.
        this.statsDao.update(new StatsEntry(stored.id, entry.scriptType, entry.key, entry.message, entry.data, stored.createdAt, entry.updatedAt));
    }
}
