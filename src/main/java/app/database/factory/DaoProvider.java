package app.database.factory;

import appmodule.AppContextModule;

import inject.Factory;

import app.pokedex.MessageRepository;

import net.brirenex.auto.BrireNexApplication;
import net.brirenex.auto.database.BrireNexDatabase;

import stats.StatsRepository;

/**
 * Builds a repository over the DAO of the shared BrireNexDatabase instance.
 */
public final class DaoProvider implements Factory {
    public final int kind;

    public final AppContextModule holder;

    public DaoProvider(AppContextModule holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object get() {
        // Kind 0 gives a MessageRepository and every other value a StatsRepository. Both branches
        // cast holder.context, so any context that is not a BrireNexApplication throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                BrireNexApplication brireNexApplication = (BrireNexApplication) this.holder.context;
                return new MessageRepository(BrireNexDatabase.Companion.getInstance(brireNexApplication).messageDao());
            default:
                BrireNexApplication brireNexApplication2 = (BrireNexApplication) this.holder.context;
                return new StatsRepository(BrireNexDatabase.Companion.getInstance(brireNexApplication2).statsDao());

        }
    }
}
