package di;

import android.app.Application;

import app.database.factory.DaoProvider;

import appmodule.AppContextModule;

import kotlin.Lazy;
import kotlin.LazyKt;

import stats.StatsDao;
import stats.StatsRepository;

/**
 * The app's object graph, made once by BrireNexApplication: the message repository (state) and the
 * stats repository over the shared database, and the script coordinator.
 */
public final class AppContainer {
    public final Application application;
    public final AppContextModule module;
    /** Holds the MessageRepository. */
    public final Lazy state;
    public final Lazy statsState;
    public final ScriptExecutionCoordinator scriptExecutionCoordinator;

    public AppContainer(final Application application) {
        this.application = application;
        this.module = new AppContextModule(application);
        // Each lazy builds its repository on the first getValue and keeps it. Kind 0 is the
        // message repository, kind 1 the stats repository that getStatsRepository casts to.
        this.state = LazyKt.lazy(new DaoProvider(this.module, 0));
        this.statsState = LazyKt.lazy(new DaoProvider(this.module, 1));
        // The coordinator only keeps this container, and it reaches the stats repository through
        // it when setStats runs.
        this.scriptExecutionCoordinator = new ScriptExecutionCoordinator(this);
    }

    public final StatsRepository getStatsRepository() {
        // The first call builds the stats repository. The cast holds only while DaoProvider kind 1
        // yields a StatsRepository.
        return (StatsRepository) this.statsState.getValue();
    }

    public final StatsDao statsDao() {
        return getStatsRepository().statsDao;
    }
}
