package b8;

import app.script.tasks.r_2;

import io.ktor.util.pipeline.Pipeline;

import kotlin.jvm.functions.Function3;

/**
 * Stub: a Ktor Pipeline under its obfuscated name: f = intercept(phase, interceptor), handed on to
 * the real pipeline.
 */
public final class e_2 {
    public final Pipeline pipeline;

    public e_2(Pipeline pipeline) {
        this.pipeline = pipeline;
    }

    @SuppressWarnings("unchecked")
    public void f(r_2 phase, Object interceptor) {
        pipeline.intercept(phase.phase, (Function3) interceptor);
    }
}
