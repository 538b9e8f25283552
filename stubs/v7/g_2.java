package v7;

import io.ktor.serialization.kotlinx.KotlinxSerializationConverter;

/**
 * Stub: Ktor's KotlinxSerializationConverter under its obfuscated name; converter is the real one
 * over the given Json.
 */
public final class g_2 {
    public final KotlinxSerializationConverter converter;

    public g_2(z9.t_2 json) {
        this.converter = new KotlinxSerializationConverter(json.json);
    }
}
