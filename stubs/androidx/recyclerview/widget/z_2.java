package androidx.recyclerview.widget;

import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import sqlite.ConnectionAdapter;
import sqlite.DbConnection;

/**
 * Stub: Room's RoomOpenDelegate under its obfuscated name: a = createAllTables, c = dropAllTables,
 * r = onCreate, s = onOpen, t = onPostMigrate, u = onPreMigrate, v = onValidateSchema (with the
 * app's validation.ValidationResult). Room is given asRoomDelegate(), whose members hand the
 * connection on to these as a DbConnection.
 */
public abstract class z_2 {
    public final int version;
    public final String identityHash;
    public final String legacyIdentityHash;

    public z_2(int version, String identityHash, String legacyIdentityHash) {
        this.version = version;
        this.identityHash = identityHash;
        this.legacyIdentityHash = legacyIdentityHash;
    }

    public abstract void a(DbConnection connection);

    public abstract void c(DbConnection connection);

    public abstract void r(DbConnection connection);

    public abstract void s(DbConnection connection);

    public abstract void t(DbConnection connection);

    public abstract void u(DbConnection connection);

    public abstract validation.ValidationResult v(DbConnection connection);

    public final RoomOpenDelegate asRoomDelegate() {
        final z_2 delegate = this;
        return new RoomOpenDelegate(version, identityHash, legacyIdentityHash) {
            @Override
            public void createAllTables(SQLiteConnection connection) {
                delegate.a(ConnectionAdapter.of(connection));
            }

            @Override
            public void dropAllTables(SQLiteConnection connection) {
                delegate.c(ConnectionAdapter.of(connection));
            }

            @Override
            public void onCreate(SQLiteConnection connection) {
                delegate.r(ConnectionAdapter.of(connection));
            }

            @Override
            public void onOpen(SQLiteConnection connection) {
                delegate.s(ConnectionAdapter.of(connection));
            }

            @Override
            public void onPostMigrate(SQLiteConnection connection) {
                delegate.t(ConnectionAdapter.of(connection));
            }

            @Override
            public void onPreMigrate(SQLiteConnection connection) {
                delegate.u(ConnectionAdapter.of(connection));
            }

            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
                validation.ValidationResult result = delegate.v(ConnectionAdapter.of(connection));
                return new RoomOpenDelegate.ValidationResult(result.isValid, result.expectedFoundMsg);
            }
        };
    }
}
