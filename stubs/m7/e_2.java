package m7;

import app.script.tasks.r_2;

import io.ktor.client.request.HttpRequestPipeline;

/**
 * Stub: Ktor's HttpRequestPipeline phases under their obfuscated name: j = Render.
 */
public final class e_2 {
    public static final r_2 j = new r_2(HttpRequestPipeline.Phases.getRender());

    private e_2() {
    }
}
