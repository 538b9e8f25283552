package app.script.tasks;

import io.ktor.util.pipeline.PipelinePhase;

/**
 * Stub: Ktor's PipelinePhase under its obfuscated name; phase is the real one.
 */
public final class r_2 {
    public final PipelinePhase phase;

    public r_2(PipelinePhase phase) {
        this.phase = phase;
    }

    @Override
    public String toString() {
        return phase.toString();
    }
}
