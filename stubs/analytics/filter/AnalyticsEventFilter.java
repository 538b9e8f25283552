package analytics.filter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import tasks.ForceStopTask;

/**
 * Stub: the Firebase analytics connector's name rules: EXCLUDED_ORIGINS are the measurement
 * SDK's own origins, which no connector listener may register for; excluded are the internal
 * events never forwarded to a listener.
 */
public final class AnalyticsEventFilter {

    public static final List EXCLUDED_ORIGINS = Collections.unmodifiableList(Arrays.asList("auto", "app", "am"));

    public static final ForceStopTask excluded = new ForceStopTask(
            "_in", "_xa", "_xu", "_aq", "_aa", "_ai", "_ac", "campaign_details", "_ug", "_iapx",
            "_exp_set", "_exp_clear", "_exp_activate", "_exp_timeout", "_exp_expire");

    private AnalyticsEventFilter() {
    }
}
