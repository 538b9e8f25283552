package n7;

import app.script.tasks.r_2;

import io.ktor.client.statement.HttpReceivePipeline;
import io.ktor.client.statement.HttpResponsePipeline;

/**
 * Stub: Ktor's response-side pipeline phases under their obfuscated name: k = HttpResponsePipeline
 * Parse, g = HttpReceivePipeline Before.
 */
public final class b_2 {
    public static final r_2 k = new r_2(HttpResponsePipeline.Phases.getParse());
    public static final r_2 g = new r_2(HttpReceivePipeline.Phases.getBefore());

    private b_2() {
    }
}
