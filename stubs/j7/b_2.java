package j7;

import app.http.plugins.HttpClient;

import io.ktor.client.plugins.api.ClientHook;
import io.ktor.client.plugins.api.ClientPluginBuilder;

/**
 * Stub: Ktor's ClientPluginBuilder under its obfuscated name: a(hook, handler) = on(hook, handler),
 * field a = the client, b = the plugin's configuration; all hand on to the real builder.
 */
public final class b_2 {
    public final ClientPluginBuilder builder;
    public final HttpClient a;
    public final Object b;

    public b_2(ClientPluginBuilder builder) {
        this.builder = builder;
        this.a = new HttpClient(builder.getClient());
        this.b = builder.getPluginConfig();
    }

    @SuppressWarnings("unchecked")
    public void a(ClientHook hook, Object handler) {
        builder.on(hook, handler);
    }
}
