package z9;

import kotlinx.serialization.json.Json;

/**
 * Stub: kotlinx.serialization's Json under its obfuscated name; json is the real one.
 */
public final class t_2 {
    public final Json json;

    public t_2(Json json) {
        this.json = json;
    }
}
