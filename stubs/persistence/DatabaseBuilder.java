package persistence;

import android.content.Context;

import androidx.room.RoomDatabase;

import net.brirenex.auto.database.BrireNexDatabase;

/**
 * Stub: Room's RoomDatabase.Builder as the app builds its database: the class (BrireNexDatabase)
 * and the file name ("brirenex.db") are folded into the constructor. allowMainThread =
 * allowMainThreadQueries, flagO = requireMigration, flagP = in-memory tracking mode; build() hands on
 * to Room's builder.
 */
public final class DatabaseBuilder extends RoomDatabase.Builder<BrireNexDatabase> {
    public boolean allowMainThread;
    public boolean flagO = true;
    public boolean flagP = true;

    public DatabaseBuilder(Context context) {
        super(context, BrireNexDatabase.class, "brirenex.db");
    }

    @Override
    public BrireNexDatabase build() {
        if (allowMainThread) {
            allowMainThreadQueries();
        }
        if (!flagO) {
            fallbackToDestructiveMigration(false);
        }
        setInMemoryTrackingMode(flagP);
        return super.build();
    }
}
