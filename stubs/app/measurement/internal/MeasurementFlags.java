package app.measurement.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stub: Play services' table of measurement flags; FLAGS lists every flag made here.
 * ENGAGEMENT_TIMEOUT is "measurement.session.engagement_interval" (one hour in ms).
 * LIST_CLEAR_FLAG turns on clearing and de-duplicating sequence-filter timestamp lists; it reads
 * its value through ConfigFlag.BOOLEAN_FLAG_27 (gate b4_2); its key is not known from the call
 * sites and it is off by default.
 * TRIGGERS_AVAILABLE turns on handling the "TRIGGERS_AVAILABLE" broadcast (gate u4_2); its key is
 * not known from the call sites and it is off by default.
 */
public final class MeasurementFlags {

    public static final List FLAGS = Collections.synchronizedList(new ArrayList());

    public static final MeasurementFlag ENGAGEMENT_TIMEOUT = flag("measurement.session.engagement_interval", Long.valueOf(3600000L), null);
    public static final MeasurementFlag TRIGGERS_AVAILABLE = flag(null, Boolean.FALSE, null);
    public static final MeasurementFlag LIST_CLEAR_FLAG = flag(null, Boolean.FALSE, ConfigFlag.BOOLEAN_FLAG_27);

    private MeasurementFlags() {
    }

    private static MeasurementFlag flag(String key, Object defaultValue, FlagSupplier supplier) {
        MeasurementFlag flag = new MeasurementFlag(key, defaultValue, supplier);
        FLAGS.add(flag);
        return flag;
    }
}
