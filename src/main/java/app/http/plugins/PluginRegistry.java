/*
 * Collects HTTP client plugin installs. For each plugin key it keeps a configuration block in
 * configurations and one CallbackDispatcher in pluginInstances, both in insertion order.
 * Installing a plugin again chains the new block after the earlier one, so all blocks run in
 * install order, while the dispatcher is created only on the first install.
 */
package app.http.plugins;

import io.ktor.client.plugins.HttpClientPlugin;
import io.ktor.util.AttributeKey;
import io.ktor.util.PlatformUtils;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class PluginRegistry {
    /**
     * PluginConfigurer kind 1, which only null-checks its argument.
     */
    public final PluginConfigurer defaultConfigurer;
    public final LinkedHashMap configurations;
    public final LinkedHashMap hooks;
    public final LinkedHashMap pluginInstances;
    public boolean useDefaultTransformers = true;
    public boolean expectSuccess = true;

    public PluginRegistry() {
        boolean i2 = PlatformUtils.INSTANCE.getIS_DEVELOPMENT_MODE();
        this.pluginInstances = new LinkedHashMap();
        this.configurations = new LinkedHashMap();
        this.hooks = new LinkedHashMap();
        this.defaultConfigurer = new PluginConfigurer(1);
    }

    public final void install(HttpClientPlugin plugin, Function1 configure) {
        Intrinsics.checkNotNullParameter(plugin, "plugin");
        AttributeKey key = plugin.getKey();
        LinkedHashMap linkedHashMap = this.configurations;
        // obj is null on the first install of a key; the chaining ConfigurableLambda then runs
        // only the new block.
        Object obj = linkedHashMap.get(key);
        // Chain the previous configuration block (if any) before the new one
        ConfigurableLambda configurableLambda = new ConfigurableLambda((Function1)obj, 0, configure);
        linkedHashMap.put(plugin.getKey(), configurableLambda);
        AttributeKey key2 = plugin.getKey();
        LinkedHashMap linkedHashMap2 = this.pluginInstances;
        if (linkedHashMap2.containsKey(key2)) {
            return;
        }
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(0, plugin);
        linkedHashMap2.put(plugin.getKey(), callbackDispatcher);
    }
}
