package k7;

import io.ktor.http.ContentType;

/**
 * Stub: Ktor's JsonContentTypeMatcher under its obfuscated name (q): application/json and any
 * application/...+json type.
 */
public final class j implements q7.g_2 {
    public static final j q = new j();

    private j() {
    }

    @Override
    public boolean a(q7.f_2 contentType) {
        ContentType type = contentType.type;
        if (type.match(ContentType.Application.INSTANCE.getJson())) {
            return true;
        }
        String value = type.withoutParameters().toString();
        return value.startsWith("application/") && value.endsWith("+json");
    }
}
