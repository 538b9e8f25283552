/*
 * Defines a fixed set of numbered flag handles whose getValue switches on index to fetch one
 * measurement setting each. Most cases look a value up by its measurement.* name through h3_2.a;
 * case 16 uses t4_2.a instead, and cases 0, 27, 28 and the default read a holder's get() directly.
 * Depending on the case, the result is a String, Long, Integer or Boolean, so callers must cast to
 * the box type that case produces. Nothing is cached in this class; every call runs its lookup
 * again.
 */
package app.measurement.internal;

import com.google.android.gms.internal.measurement.t5_2;
import com.google.android.gms.internal.measurement.u5_2;
import com.google.android.gms.internal.measurement.v5_2;

import java.util.List;

public final class ConfigFlag implements FlagSupplier {

    /**
     * Each constant passes its own index to the constructor in the static block, and getValue
     * picks its case by that index alone. A constant's name is only right while it matches its
     * number.
     */
    public static final ConfigFlag DEFAULT_STRING_FLAG;
    public static final ConfigFlag MAX_PUBLIC_EVENTS_PER_DAY;
    public static final ConfigFlag MAX_STORED_EVENTS_PER_APP;
    public static final ConfigFlag SGTM_SERVICE_UPLOAD_APPS_LIST;
    public static final ConfigFlag MONITORING_SAMPLE_PERIOD_MILLIS;
    public static final ConfigFlag SGTM_BATCH_RETRY_MAX_WAIT;
    public static final ConfigFlag SGTM_BATCHES_RETRIEVAL_LIMIT;
    public static final ConfigFlag SGTM_MIN_DELAY_AFTER_BACKGROUND;
    public static final ConfigFlag UPLOAD_BACKOFF_PERIOD;
    public static final ConfigFlag REALTIME_UPLOAD_INTERVAL;
    public static final ConfigFlag ALARM_MANAGER_MINIMUM_INTERVAL;
    public static final ConfigFlag INITIAL_UPLOAD_DELAY_TIME;
    public static final ConfigFlag UPLOAD_RETRY_COUNT;
    public static final ConfigFlag MAX_CURRENCY_TRACKED;
    public static final ConfigFlag SERVICE_CLIENT_RECONNECT_MILLIS;
    public static final ConfigFlag CONFIG_URL_AUTHORITY;
    public static final ConfigFlag TEST_INT_FLAG;
    public static final ConfigFlag MAX_ITEM_SCOPED_CUSTOM_PARAMETERS;
    public static final ConfigFlag SDK_ATTRIBUTION_CACHE_TTL;
    public static final ConfigFlag RB_ATTRIBUTION_MIN_AD_SERVICES_VERSION;
    public static final ConfigFlag RB_ATTRIBUTION_URI_AUTHORITY;
    public static final ConfigFlag RB_ATTRIBUTION_APP_ALLOWLIST;
    public static final ConfigFlag RB_ATTRIBUTION_QUERY_PARAMETERS_TO_REMOVE;
    public static final ConfigFlag RB_ATTRIBUTION_MAX_RETRY_DELAY_SECONDS;
    public static final ConfigFlag RB_MAX_TRIGGER_REGISTRATIONS_PER_DAY;
    public static final ConfigFlag RB_ATTRIBUTION_NOTIFY_APP_DELAY_MILLIS;
    public static final ConfigFlag MAX_BUNDLE_SIZE;

    /**
     * These three return Booleans. Index 29 has no case label of its own and is handled by the
     * default branch, which also serves any index outside 0 to 28.
     */
    public static final ConfigFlag BOOLEAN_FLAG_27;
    public static final ConfigFlag BOOLEAN_FLAG_28;
    public static final ConfigFlag BOOLEAN_FLAG_29;

    /**
     * The only key getValue uses; it is fixed at construction and never checked against a range.
     */
    public final int index;

    static {
        // These numbers must stay in step with the switch labels: giving MAX_PUBLIC_EVENTS_PER_DAY
        // index 2 would make it return the stored-events setting instead.
        DEFAULT_STRING_FLAG = new ConfigFlag(0);
        MAX_PUBLIC_EVENTS_PER_DAY = new ConfigFlag(1);
        MAX_STORED_EVENTS_PER_APP = new ConfigFlag(2);
        SGTM_SERVICE_UPLOAD_APPS_LIST = new ConfigFlag(3);
        MONITORING_SAMPLE_PERIOD_MILLIS = new ConfigFlag(4);
        SGTM_BATCH_RETRY_MAX_WAIT = new ConfigFlag(5);
        SGTM_BATCHES_RETRIEVAL_LIMIT = new ConfigFlag(6);
        SGTM_MIN_DELAY_AFTER_BACKGROUND = new ConfigFlag(7);
        UPLOAD_BACKOFF_PERIOD = new ConfigFlag(8);
        REALTIME_UPLOAD_INTERVAL = new ConfigFlag(9);
        ALARM_MANAGER_MINIMUM_INTERVAL = new ConfigFlag(10);
        INITIAL_UPLOAD_DELAY_TIME = new ConfigFlag(11);
        UPLOAD_RETRY_COUNT = new ConfigFlag(12);
        MAX_CURRENCY_TRACKED = new ConfigFlag(13);
        SERVICE_CLIENT_RECONNECT_MILLIS = new ConfigFlag(14);
        CONFIG_URL_AUTHORITY = new ConfigFlag(15);
        TEST_INT_FLAG = new ConfigFlag(16);
        MAX_ITEM_SCOPED_CUSTOM_PARAMETERS = new ConfigFlag(17);
        SDK_ATTRIBUTION_CACHE_TTL = new ConfigFlag(18);
        RB_ATTRIBUTION_MIN_AD_SERVICES_VERSION = new ConfigFlag(19);
        RB_ATTRIBUTION_URI_AUTHORITY = new ConfigFlag(20);
        RB_ATTRIBUTION_APP_ALLOWLIST = new ConfigFlag(21);
        RB_ATTRIBUTION_QUERY_PARAMETERS_TO_REMOVE = new ConfigFlag(22);
        RB_ATTRIBUTION_MAX_RETRY_DELAY_SECONDS = new ConfigFlag(23);
        RB_MAX_TRIGGER_REGISTRATIONS_PER_DAY = new ConfigFlag(24);
        RB_ATTRIBUTION_NOTIFY_APP_DELAY_MILLIS = new ConfigFlag(25);
        MAX_BUNDLE_SIZE = new ConfigFlag(26);

        BOOLEAN_FLAG_27 = new ConfigFlag(27);
        BOOLEAN_FLAG_28 = new ConfigFlag(28);
        BOOLEAN_FLAG_29 = new ConfigFlag(29);
    }

    /**
     * The constructor is public and does no checks. new ConfigFlag(1) reads the same setting as
     * MAX_PUBLIC_EVENTS_PER_DAY, and new ConfigFlag(99) falls to the default branch's Boolean.
     */
    public ConfigFlag(int internalIndex) {
        this.index = internalIndex;
    }

    /**
     * Each case first reads MeasurementFlags.FLAGS, which makes Java initialize MeasurementFlags
     * before the lookup runs. A cast throws ClassCastException when a lookup yields another type,
     * and the int cases throw NullPointerException if it yields null.
     */
    @Override
    public final Object getValue() {
        switch (index) {
            // Index 0 is one of four cases that read a holder's get() directly rather than looking
            // a value up by name. The t3_2 cast throws ClassCastException if s3_2.r.q.q holds
            // another type.
            case 0: {
                List flags = MeasurementFlags.FLAGS;
                com.google.android.gms.internal.measurement.t3_2 provider = (com.google.android.gms.internal.measurement.t3_2) com.google.android.gms.internal.measurement.s3_2.r.q.q;
                Object value = com.google.android.gms.internal.measurement.u3_2.b.get();
                return (String) value;
            }
            // Integer result. The Long is narrowed to its low 32 bits, so a stored 4294967301
            // would come back as 5, and callers must cast to Integer, not Long.
            case 1: {
                List flags = MeasurementFlags.FLAGS;
                com.google.android.gms.internal.measurement.f3_2.r.get();
                Object value = com.google.android.gms.internal.measurement.h3_2.a.g(0x48, 0xc350L, "measurement.upload.max_public_events_per_day").get();
                return (int) ((Long) value).longValue();
            }
            // Also an Integer; casting this result to Long throws ClassCastException.
            case 2: {
                List flags = MeasurementFlags.FLAGS;
                com.google.android.gms.internal.measurement.f3_2.r.get();
                Object value = com.google.android.gms.internal.measurement.h3_2.a.g(0x14, 0x186a0L, "measurement.store.max_stored_events_per_app").get();
                return (int) ((Long) value).longValue();
            }
            // String result, returned without conversion; a non-String value makes the cast throw.
            case 3: {
                List flags = MeasurementFlags.FLAGS;
                com.google.android.gms.internal.measurement.f3_2.r.get();
                Object value = com.google.android.gms.internal.measurement.h3_2.a.i(0x2c, "measurement.sgtm.service_upload_apps_list", "").get();
                return (String) value;
            }
            // Long result kept at its full 64-bit width. Nine cases return this way: 4, 5, 7, 8,
            // 9, 10, 11, 14 and 18.
            case 4: {
                List flags = MeasurementFlags.FLAGS;
                com.google.android.gms.internal.measurement.f3_2.r.get();
                Object value = com.google.android.gms.internal.measurement.h3_2.a.g(0x1d, 0x5265c00L, "measurement.monitoring.sample_period_millis").get();
                return (Long) value;
            }
            // Long result, so callers cast to Long; casting it to Integer would throw.
            case 5: {
                List flags = MeasurementFlags.FLAGS;
                com.google.android.gms.internal.measurement.f3_2.r.get();
                Object value = com.google.android.gms.internal.measurement.h3_2.a.g(0x2b, 0x1499700L, "measurement.sgtm.batch.retry_max_wait").get();
                return (Long) value;
            }
            // Integer result. A value above Integer.MAX_VALUE wraps, so 2147483648 becomes
            // -2147483648.
            case 6: {
                List flags = MeasurementFlags.FLAGS;
                com.google.android.gms.internal.measurement.f3_2.r.get();
                Object value = com.google.android.gms.internal.measurement.h3_2.a.g(0x2e, 0x5L, "measurement.sgtm.upload.batches_retrieval_limit").get();
                return (int) ((Long) value).longValue();
            }
            // Long result, handled the same way as case 5.
            case 7: {
                List flags = MeasurementFlags.FLAGS;
                com.google.android.gms.internal.measurement.f3_2.r.get();
                Object value = com.google.android.gms.internal.measurement.h3_2.a.g(0x30, 0x927c0L, "measurement.sgtm.upload.min_delay_after_background").get();
                return (Long) value;
            }
            // Long result; the object the lookup returned is passed straight back.
            case 8: {
                List flags = MeasurementFlags.FLAGS;
                com.google.android.gms.internal.measurement.f3_2.r.get();
                Object value = com.google.android.gms.internal.measurement.h3_2.a.g(0x3f, 43200000L, "measurement.upload.backoff_period").get();
                return (Long) value;
            }
            // Long result, returned without narrowing.
            case 9: {
                List flags = MeasurementFlags.FLAGS;
                com.google.android.gms.internal.measurement.f3_2.r.get();
                Object value = com.google.android.gms.internal.measurement.h3_2.a.g(0x21, 0x2710L, "measurement.upload.realtime_upload_interval").get();
                return (Long) value;
            }
            // Long result like case 9; both go through the same h3_2.a.g call shape.
            case 10: {
                List flags = MeasurementFlags.FLAGS;
                com.google.android.gms.internal.measurement.f3_2.r.get();
                Object value = com.google.android.gms.internal.measurement.h3_2.a.g(0x1b, 0xea60L, "measurement.alarm_manager.minimum_interval").get();
                return (Long) value;
            }
            // Long result, unchanged from the lookup.
            case 11: {
                List flags = MeasurementFlags.FLAGS;
                com.google.android.gms.internal.measurement.f3_2.r.get();
                Object value = com.google.android.gms.internal.measurement.h3_2.a.g(0x40, 0x3a98L, "measurement.upload.initial_upload_delay_time").get();
                return (Long) value;
            }
            // Integer result. Twelve cases narrow a Long to int this way: 1, 2, 6, 12, 13, 16, 17,
            // 19, 23, 24, 25 and 26.
            case 12: {
                List flags = MeasurementFlags.FLAGS;
                com.google.android.gms.internal.measurement.f3_2.r.get();
                Object value = com.google.android.gms.internal.measurement.h3_2.a.g(0x4c, 0x6L, "measurement.upload.retry_count").get();
                return (int) ((Long) value).longValue();
            }
            // Integer result, narrowed the same way as case 1.
            case 13: {
                List flags = MeasurementFlags.FLAGS;
                com.google.android.gms.internal.measurement.f3_2.r.get();
                Object value = com.google.android.gms.internal.measurement.h3_2.a.g(0x11, 0x4L, "measurement.lifetimevalue.max_currency_tracked").get();
                return (int) ((Long) value).longValue();
            }
            // Long result with no narrowing, unlike the Integer cases around it.
            case 14: {
                List flags = MeasurementFlags.FLAGS;
                com.google.android.gms.internal.measurement.f3_2.r.get();
                Object value = com.google.android.gms.internal.measurement.h3_2.a.g(0x26, 0x3e8L, "measurement.service_client.reconnect_millis").get();
                return (Long) value;
            }
            // String result. It is one of five named String lookups (3, 15, 20, 21, 22), all made
            // through h3_2.a.i rather than g.
            case 15: {
                List flags = MeasurementFlags.FLAGS;
                com.google.android.gms.internal.measurement.f3_2.r.get();
                Object value = com.google.android.gms.internal.measurement.h3_2.a.i(0x7, "measurement.config.url_authority", "app-measurement.com").get();
                return (String) value;
            }
            // The only named lookup that goes through r4_2 and t4_2 instead of f3_2 and h3_2. Its
            // Long is narrowed to int like the other Integer cases.
            case 16: {
                List flags = MeasurementFlags.FLAGS;
                com.google.android.gms.internal.measurement.r4_2.r.get();
                Object value = com.google.android.gms.internal.measurement.t4_2.a.g(0x3, 0xfffffffffffffffeL, "measurement.test.int_flag").get();
                return (int) ((Long) value).longValue();
            }
            // Integer result; only the low 32 bits of the stored Long survive.
            case 17: {
                List flags = MeasurementFlags.FLAGS;
                com.google.android.gms.internal.measurement.f3_2.r.get();
                Object value = com.google.android.gms.internal.measurement.h3_2.a.g(0x17, 0x1bL, "measurement.upload.max_item_scoped_custom_parameters").get();
                return (int) ((Long) value).longValue();
            }
            // Long result, returned at full width.
            case 18: {
                List flags = MeasurementFlags.FLAGS;
                com.google.android.gms.internal.measurement.f3_2.r.get();
                Object value = com.google.android.gms.internal.measurement.h3_2.a.g(0x3d, 0x240c8400L, "measurement.sdk.attribution.cache.ttl").get();
                return (Long) value;
            }
            // Integer result, narrowed from the Long lookup.
            case 19: {
                List flags = MeasurementFlags.FLAGS;
                com.google.android.gms.internal.measurement.f3_2.r.get();
                Object value = com.google.android.gms.internal.measurement.h3_2.a.g(0x1a, 0x7L, "measurement.rb.attribution.client.min_ad_services_version").get();
                return (int) ((Long) value).longValue();
            }
            // String result through h3_2.a.i, returned as stored.
            case 20: {
                List flags = MeasurementFlags.FLAGS;
                com.google.android.gms.internal.measurement.f3_2.r.get();
                Object value = com.google.android.gms.internal.measurement.h3_2.a.i(0x38, "measurement.rb.attribution.uri_authority", "google-analytics.com").get();
                return (String) value;
            }
            // String result; the value is returned whole and not split into a list here.
            case 21: {
                List flags = MeasurementFlags.FLAGS;
                com.google.android.gms.internal.measurement.f3_2.r.get();
                Object value = com.google.android.gms.internal.measurement.h3_2.a.i(0x20, "measurement.rb.attribution.app_allowlist", "").get();
                return (String) value;
            }
            // String result, also returned unsplit.
            case 22: {
                List flags = MeasurementFlags.FLAGS;
                com.google.android.gms.internal.measurement.f3_2.r.get();
                Object value = com.google.android.gms.internal.measurement.h3_2.a.i(0x3b, "measurement.rb.attribution.query_parameters_to_remove", "").get();
                return (String) value;
            }
            // Integer result, narrowed from Long.
            case 23: {
                List flags = MeasurementFlags.FLAGS;
                com.google.android.gms.internal.measurement.f3_2.r.get();
                Object value = com.google.android.gms.internal.measurement.h3_2.a.g(0x36, 0x10L, "measurement.rb.attribution.max_retry_delay_seconds").get();
                return (int) ((Long) value).longValue();
            }
            // Integer result; a caller expecting Long must convert it first.
            case 24: {
                List flags = MeasurementFlags.FLAGS;
                com.google.android.gms.internal.measurement.f3_2.r.get();
                Object value = com.google.android.gms.internal.measurement.h3_2.a.g(0x18, 0x3e8L, "measurement.rb.max_trigger_registrations_per_day").get();
                return (int) ((Long) value).longValue();
            }
            // Integer result, even though other cases return their Long as is.
            case 25: {
                List flags = MeasurementFlags.FLAGS;
                com.google.android.gms.internal.measurement.f3_2.r.get();
                Object value = com.google.android.gms.internal.measurement.h3_2.a.g(0x1e, 0xbb8L, "measurement.rb.attribution.notify_app_delay_millis").get();
                return (int) ((Long) value).longValue();
            }
            // Integer result, the last of the named lookups.
            case 26: {
                List flags = MeasurementFlags.FLAGS;
                com.google.android.gms.internal.measurement.f3_2.r.get();
                Object value = com.google.android.gms.internal.measurement.h3_2.a.g(0x42, 0x10000L, "measurement.upload.max_bundle_size").get();
                return (int) ((Long) value).longValue();
            }
            // Boolean result read straight from d4_2.c, after the c4_2 cast check on b4_2.r.q.q. A
            // null from get() is returned as null, not false.
            case 27: {
                List flags = MeasurementFlags.FLAGS;
                com.google.android.gms.internal.measurement.c4_2 provider = (com.google.android.gms.internal.measurement.c4_2) com.google.android.gms.internal.measurement.b4_2.r.q.q;
                Object value = com.google.android.gms.internal.measurement.d4_2.c.get();
                return (Boolean) value;
            }
            // Boolean result from v5_2.a, with the same kind of cast check on t5_2.r.q.q.
            case 28: {
                List flags = MeasurementFlags.FLAGS;
                u5_2 provider = (u5_2) t5_2.r.q.q;
                Object value = v5_2.a.get();
                return (Boolean) value;
            }
            // Reached for index 29 and for every index without a label, negatives included;
            // returns the Boolean from a4_2.b.
            default: {
                List flags = MeasurementFlags.FLAGS;
                com.google.android.gms.internal.measurement.z3_2 provider = (com.google.android.gms.internal.measurement.z3_2) com.google.android.gms.internal.measurement.y3_2.r.q.q;
                Object value = com.google.android.gms.internal.measurement.a4_2.b.get();
                return (Boolean) value;
            }
        }
    }
}
