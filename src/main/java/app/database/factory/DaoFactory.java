/*
 * Builds a new DAO over the held generated database on each get() call, caching nothing: kind 0
 * yields a MessageDao and any other kind a StatsDao.
 */
package app.database.factory;

import inject.Factory;

import app.pokedex.MessageDao;

import net.brirenex.auto.database.BrireNexDatabase_Impl;

import stats.StatsDao;

public final class DaoFactory implements Factory {
    public final int kind;

    public final BrireNexDatabase_Impl database;

    public DaoFactory(BrireNexDatabase_Impl database_impl, int kind) {
        this.kind = kind;
        this.database = database_impl;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new MessageDao(database);
            default:
                return new StatsDao(this.database);
        }
    }
}
