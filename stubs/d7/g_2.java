package d7;

import io.ktor.client.statement.HttpResponse;

/**
 * Stub: Ktor's HttpResponse under its obfuscated name; response is the real one.
 */
public final class g_2 {
    public final HttpResponse response;

    public g_2(HttpResponse response) {
        this.response = response;
    }

    /** headers (e(name) = get(name)). */
    public final Headers b() {
        return new Headers(response.getHeaders());
    }

    /** call (b(typeInfo) = bodyNullable). */
    public final ResponseCall v() {
        return new ResponseCall(response.getCall());
    }

    /** Front for the response's io.ktor.http.Headers: e(name) = get(name). */
    public static final class Headers {
        public final io.ktor.http.Headers headers;

        public Headers(io.ktor.http.Headers headers) {
            this.headers = headers;
        }

        public String e(String name) {
            return headers.get(name);
        }
    }
}
