package di;

import java.util.Date;

import stats.StatsEntry;
import stats.StatsRepository;

/**
 * Takes what the running scripts report and keeps it; setStats stores a player's stats.
 */
public final class ScriptExecutionCoordinator {
    public final AppContainer container;

    public ScriptExecutionCoordinator(final AppContainer container) {
        this.container = container;
    }

    /**
     * Saves data (JSON text) as the stats of playerId for scriptType, stamped now.
     */
    public final void setStats(final String data, final String playerId, final String scriptType) {
        StatsRepository statsRepository = this.container.getStatsRepository();
        // The row goes in with id 0 and two null fields. Its date is the moment of this call, not
        // a time sent by the script.
        statsRepository.update(new StatsEntry(0, scriptType, playerId, null, data, null, new Date()));
    }
}
