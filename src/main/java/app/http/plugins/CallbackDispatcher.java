package app.http.plugins;

import app.heartbeat.HeartBeatStorage;

import helpers.LocaleHelper;

import io.ktor.client.plugins.HttpClientPlugin;
import io.ktor.client.plugins.HttpClientPluginKt;
import io.ktor.util.Attributes;
import io.ktor.util.AttributesJvmKt;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import prefs.StoreEditor;
import prefs.StoreKey;

import progress.ProgressHolder;

/**
 * A callback whose job depends on kind. Kind 0 installs a Ktor plugin (target) into a client. Kind
 * 2: DownloadJob's download progress, shown on the progress dialog's views (target is its
 * ProgressHolder); the value is the percent. Kind 12 (any other) clears the heartbeat storage down
 * to the last stored day.
 */
public final class CallbackDispatcher implements Function1<Object, Unit> {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke(final Object o) {
        switch (this.kind) {
            case 0: {
                // Installs the plugin (with its default configuration) and records it among the
                // client's installed plugins.
                HttpClientPlugin plugin = (HttpClientPlugin) this.target;
                HttpClient scope = (HttpClient) o;
                // The registry is created on the first install, as concurrent Attributes, and
                // reused by later plugins.
                Attributes installed = scope.client.getAttributes().computeIfAbsent(HttpClientPluginKt.getPLUGIN_INSTALLED_LIST(), () -> AttributesJvmKt.Attributes(true));
                // An empty configuration block, so the plugin runs with its defaults.
                Object pluginData = plugin.prepare(config -> Unit.INSTANCE);
                plugin.install(pluginData, scope.client);
                // Recorded under the plugin's key only after install returns; if install throws,
                // the plugin is not listed.
                installed.put(plugin.getKey(), pluginData);
                return Unit.INSTANCE;
            }
            case 2: {
                ProgressHolder holder = (ProgressHolder) this.target;
                // o must be a Number and is not clamped, e.g. 42 shows "42%" and sets the bar to
                // 42.
                int percent = ((Number) o).intValue();
                holder.percentText.setText(percent + "%");
                holder.bar.setProgress(percent);
                return Unit.INSTANCE;
            }
            default: {
                // Keeps, for each user agent, only the last stored day, and counts what is kept.
                StoreEditor editor = (StoreEditor) o;
                String lastDay = (String) LocaleHelper.read(editor, HeartBeatStorage.nameKey, "");
                long count = 0L;
                for (Map.Entry<StoreKey, Object> entry : editor.asMap().entrySet()) {
                    if (entry.getValue() instanceof Set) {
                        Set days = (Set) entry.getValue();
                        if (days.contains(lastDay)) {
                            Set<String> kept = new HashSet<String>();
                            kept.add(lastDay);
                            editor.putSet(entry.getKey(), kept);
                            // count is the number of user agents kept, each left with exactly one
                            // day, e.g. two of three sets holding lastDay give count 2.
                            count++;
                        } else {
                            editor.remove(entry.getKey());
                        }
                    }
                }
                // A zero count removes countKey rather than storing 0.
                if (count == 0L) {
                    editor.remove(HeartBeatStorage.countKey);
                } else {
                    editor.put(HeartBeatStorage.countKey, count);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
