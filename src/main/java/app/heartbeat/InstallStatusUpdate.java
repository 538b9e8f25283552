/*
 * Callback whose job is chosen by kind. Kind 0 runs against a HeartBeatStorage store editor: it
 * adds directory to the set under the type key and keeps a running count under countKey. At the
 * 30th entry it first evicts the smallest stored string, and it remembers the last directory under
 * nameKey. Any other kind posts an installStatus event to MainActivity with directory, filename,
 * status and type.
 */
package app.heartbeat;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import helpers.LocaleHelper;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import bridge.ResponseClient;

import net.brirenex.auto.MainActivity;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import prefs.StoreEditor;
import prefs.StoreKey;
import prefs.StoreKeys;

public final class InstallStatusUpdate implements Function1 {
	public final int kind;

	public final Object target;
	public final String directory;
	public final String filename;
	public final Object type;

	public InstallStatusUpdate(final Object target, final String directory, final String filename, final Object type, final int kind) {
		this.kind = kind;
		this.target = target;
		this.directory = directory;
		this.filename = filename;
		this.type = type;
	}

	@Override
	public final Object invoke(final Object o) {
		switch (this.kind) {
			case 0: {
				final HeartBeatStorage heartBeatStorage = (HeartBeatStorage) this.target;
				final String directory = this.directory;
				final String filename = this.filename;
				final StoreKey type = (StoreKey) this.type;
				final StoreEditor storeEditor = (StoreEditor) o;
				final Long n = 0L;
				// When this directory was the last one recorded, nothing is counted. It is only
				// moved, removed and re-added under type, when find returns a key whose name
				// differs from filename.
				if (((String) LocaleHelper.read(storeEditor, HeartBeatStorage.nameKey, "")).equals(directory)) {
					final StoreKey find = heartBeatStorage.find(storeEditor, directory);
					if (find != null && !find.name.equals(filename)) {
						synchronized (heartBeatStorage) {
							heartBeatStorage.remove(storeEditor, directory);
							final Set<String> set = new HashSet<String>((Collection<? extends String>) LocaleHelper.read(storeEditor, type, new HashSet<String>()));
							set.add(directory);
							storeEditor.putSet(type, set);
						}
					}
				}
				else {
					final StoreKey countKey = HeartBeatStorage.countKey;
					long longValue = (Long) LocaleHelper.read(storeEditor, countKey, n);
					// Eviction triggers only when the count is exactly 29. For example, count 29
					// evicts one value and writes 28, then the add below writes 29, so the count
					// holds at 29.
					if (longValue + 1L == 30L) {
						// Limit reached: drop the oldest stored entry first.
						synchronized (heartBeatStorage) {
							final long longValue2 = (Long) LocaleHelper.read(storeEditor, countKey, n);
							String oldDirectory = "";
							Set oldestSet = new HashSet<>();
							String oldest = null;
							for (final Object item : storeEditor.asMap().entrySet()) {
								final Map.Entry entry = (Map.Entry) item;
								if (entry.getValue() instanceof Set) {
									final Set values = (Set) entry.getValue();
									for (final Object valueItem : values) {
										final String value = (String) valueItem;
										// Keeps the lexicographically smallest value across every
										// set-valued entry. Equal values are skipped, so on a tie
										// the first one found is evicted.
										if (oldest != null && oldest.compareTo(value) <= 0) {
											continue;
										}
										oldDirectory = ((StoreKey) entry.getKey()).name;
										oldest = value;
										oldestSet = values;
									}
								}
							}
							final HashSet remaining = new HashSet<>(oldestSet);
							remaining.remove(oldest);
							storeEditor.putSet(StoreKeys.of(oldDirectory), remaining);
							longValue = longValue2 - 1L;
							storeEditor.put(HeartBeatStorage.countKey, longValue);
						}
					}
					final Set<String> set = new HashSet<String>((Collection<? extends String>) LocaleHelper.read(storeEditor, type, new HashSet<String>()));
					set.add(directory);
					storeEditor.putSet(type, set);
					storeEditor.put(HeartBeatStorage.countKey, longValue + 1L);
					storeEditor.put(HeartBeatStorage.nameKey, directory);
				}
				return null;
			}
			default: {
				final ResponseClient client = (ResponseClient)this.target;
				final String directory = this.directory;
				final String filename = this.filename;
				final String type = (String)this.type;
				final String str = (String)o;
				// Throws if status is null. The event goes to the client's receiver, which must be
				// a MainActivity or the cast fails.
				Intrinsics.checkNotNullParameter(str, "status");
				((MainActivity)client.receiver).postEvent("installStatus", new JSONObject(
					MapsKt.mapOf(
						new Pair("directory", directory),
						new Pair("filename", filename),
						new Pair("status", str),
						new Pair("type", type))));
				return Unit.INSTANCE;
			}
		}
	}
}
