package z9;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/**
 * Stub: kotlinx.serialization's Json { } builder function under its obfuscated name: a(block) runs
 * block on a builder and builds the real Json from the default one with its settings.
 */
public final class u_2 {
    private u_2() {
    }

    @SuppressWarnings("unchecked")
    public static t_2 a(Function1 block) {
        final i builder = new i();
        block.invoke(builder);
        return new t_2(JsonKt.Json(Json.Default, jsonBuilder -> {
            jsonBuilder.setIgnoreUnknownKeys(builder.b);
            return Unit.INSTANCE;
        }));
    }
}
