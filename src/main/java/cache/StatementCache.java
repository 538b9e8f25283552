package cache;

/**
 * The type-converter instance a DAO keeps (its converters field); the conversions themselves are the
 * static members of converters.TypeConverters.
 */
public final class StatementCache {
    /**
     * Set once at construction and never changed here.
     */
    public final int kind;

    public StatementCache(final int kind) {
        this.kind = kind;
    }
}
