package q7;

import io.ktor.http.ContentType;

/**
 * Stub: Ktor's ContentType.Application under its obfuscated name: a = application/json.
 */
public final class c_2 {
    public static final f_2 a = new f_2(ContentType.Application.INSTANCE.getJson());

    private c_2() {
    }
}
