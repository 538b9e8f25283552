package app.heartbeat;

import android.content.Context;
import android.os.Build;

import app.pokedex.MessagePruner;

import datastorage.JavaDataStorage;

import helpers.LocaleHelper;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import prefs.StoreEditor;
import prefs.StoreKey;
import prefs.StoreKeys;

/**
 * Heartbeat storage: for each user agent, the set of days (yyyy-MM-dd, UTC) it sent a heartbeat on,
 * with the heartbeat count (countKey) and the last stored day (nameKey). Edits run through the
 * dispatcher.
 */
public final class HeartBeatStorage {
    public static final StoreKey countKey = StoreKeys.longKey("fire-count");
    public static final StoreKey nameKey = StoreKeys.stringKey("last-used-date");

    public final JavaDataStorage dispatcher;

    public HeartBeatStorage(final Context context, final String persistenceKey) {
        // The persistenceKey suffix gives each key its own separate store.
        this.dispatcher = new JavaDataStorage(context, "FirebaseHeartBeat" + persistenceKey);
    }

    /**
     * The UTC day of millis as yyyy-MM-dd.
     */
    public final synchronized String formatKey(final long millis) {
        // java.time needs API 26; older devices format with SimpleDateFormat.
        if (Build.VERSION.SDK_INT >= 26) {
            Instant instant = new Date(millis).toInstant();
            LocalDateTime dateTime = instant.atOffset(ZoneOffset.UTC).toLocalDateTime();
            return dateTime.format(DateTimeFormatter.ISO_LOCAL_DATE);
        }
        // A fixed locale keeps ASCII digits and the pattern's layout whatever the device locale
        // is.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(new Date(millis));
    }

    /**
     * The key (user agent) whose days include day, or null.
     */
    public final synchronized StoreKey find(final StoreEditor editor, final String day) {
        // Only Set values are day sets; the count and last-day entries fail the instanceof check
        // and are skipped.
        for (Map.Entry<StoreKey, Object> entry : editor.asMap().entrySet()) {
            if (entry.getValue() instanceof Set) {
                for (Object stored : (Set) entry.getValue()) {
                    // Returns the first key found; if several sets held day, the map's iteration
                    // order decides which one.
                    if (day.equals(stored)) {
                        return entry.getKey();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Takes day out of the days of the user agent that has it; an emptied set is removed.
     */
    public final synchronized void remove(final StoreEditor editor, final String day) {
        StoreKey key = find(editor, day);
        if (key == null) {
            return;
        }
        // Copied into a new set before editing, so the stored set is not changed in place; an
        // absent key reads as empty.
        Set<String> days = new HashSet<String>((Set<String>) LocaleHelper.read(editor, key, new HashSet<String>()));
        days.remove(day);
        // Removing instead of storing an empty set means this method never leaves an empty day set
        // behind.
        if (days.isEmpty()) {
            editor.remove(key);
        } else {
            editor.putSet(key, days);
        }
    }

    /**
     * The stored heartbeats of every user agent, today's left out, and records now as the last
     * global heartbeat.
     */
    public final synchronized ArrayList drain() {
        // All methods lock this instance, so find, remove and drain never interleave on one
        // storage.
        ArrayList results = new ArrayList();
        String today = formatKey(System.currentTimeMillis());
        for (Map.Entry<StoreKey, Object> entry : this.dispatcher.getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                Set<String> days = new HashSet<String>((Set<String>) entry.getValue());
                // Today is dropped only from the copy; the stored set still holds it.
                days.remove(today);
                if (!days.isEmpty()) {
                    results.add(new HeartBeatResult(entry.getKey().name, new ArrayList<String>(days)));
                }
            }
        }
        // Posted after the snapshot above is taken, so the returned results reflect the state
        // before this update.
        this.dispatcher.post(new MessagePruner(2, System.currentTimeMillis()));
        return results;
    }
}
