package i7;

import io.ktor.client.HttpClient;
import io.ktor.client.plugins.HttpClientPlugin;

import kotlin.jvm.functions.Function1;

/**
 * Stub: Ktor's HttpClientPlugin under its obfuscated name; key, prepare and install hand on to the
 * real plugin.
 */
public class y_2 {
    public final HttpClientPlugin plugin;

    public y_2(HttpClientPlugin plugin) {
        this.plugin = plugin;
    }

    public x7.a_2 getKey() {
        return new x7.a_2(plugin.getKey());
    }

    @SuppressWarnings("unchecked")
    public Object prepare(Function1 block) {
        return plugin.prepare(block);
    }

    @SuppressWarnings("unchecked")
    public void install(Object pluginData, HttpClient scope) {
        plugin.install(pluginData, scope);
    }
}
