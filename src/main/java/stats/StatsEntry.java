package stats;

import java.util.Date;
import java.util.Objects;

/**
 * Row of the stats table (net.brirenex.auto.database.stats.Stats): id is the rowid, the other fields
 * are the columns script_type, key (the player id), message, data (JSON text), created_at and
 * updated_at. Every field but id may be null.
 */
public final class StatsEntry {
    public final int id;
    public final String scriptType;
    public final String key;
    public final String message;
    public final String data;
    public final Date createdAt;
    public final Date updatedAt;

    public StatsEntry(final int id, final String scriptType, final String key, final String message, final String data, final Date createdAt, final Date updatedAt) {
        this.id = id;
        this.scriptType = scriptType;
        this.key = key;
        this.message = message;
        this.data = data;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    /**
     * Every field counts, id included. The same columns under two rowids are unequal, and Date
     * fields compare by millisecond.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StatsEntry)) {
            return false;
        }
        StatsEntry other = (StatsEntry) o;
        return id == other.id && Objects.equals(scriptType, other.scriptType) && Objects.equals(key, other.key)
                && Objects.equals(message, other.message) && Objects.equals(data, other.data)
                && Objects.equals(createdAt, other.createdAt) && Objects.equals(updatedAt, other.updatedAt);
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals, so equal entries hash alike. Null fields hash as 0.
        return Objects.hash(id, scriptType, key, message, data, createdAt, updatedAt);
    }

    @Override
    public final String toString() {
        // The text is labelled Stats, not StatsEntry, and prints data in full.
        return "Stats(id=" + id + ", scriptType=" + scriptType + ", key=" + key + ", message=" + message + ", data=" + data
                + ", createdAt=" + createdAt + ", updatedAt=" + updatedAt + ")";
    }
}
