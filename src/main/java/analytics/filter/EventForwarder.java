/*
 * Relays measurement events to a ResponseClient as Bundles, with the path picked by kind. Kind 0
 * and the other kinds cast target to different types, so target must match kind or onEvent fails
 * with a ClassCastException.
 */
package analytics.filter;

import android.os.Bundle;
import android.support.v4.media.session.o_2;

import tasks.ForceStopTask;

import common.AccessibilityNodeHost;

import java.util.HashSet;

import bridge.ResponseClient;

import measurement.EventListener;
import measurement.EventNameHelper;

public final class EventForwarder implements EventListener {

	public final int kind;
	public final Object target;

	public EventForwarder(final int kind, final Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onEvent(final String origin, final String name, final Bundle params, final long timestampInMillis) {
		switch (this.kind) {
			case 0: {
				final o_2 session = (o_2) this.target;
				// Names missing from the session's set are dropped silently. Names that pass go
				// out as message 2, with the resolved name under "events", or the raw name when
				// resolve returns null.
				if (((HashSet) session.r).contains(name)) {
					final Bundle bundle = new Bundle();
					ForceStopTask forceStopTask = AnalyticsEventFilter.excluded;
					final String resolved = EventNameHelper.resolve(name, EventNameHelper.MAPPING, EventNameHelper.DEFAULTS);
					if (resolved != null) {
						bundle.putString("events", resolved);
					} else {
						bundle.putString("events", name);
					}
					((ResponseClient) session.s_3).send(2, bundle);
				}
				return;
			}
			default: {
				// Events with no origin, or with a name in the excluded set, are dropped. The rest
				// go out as message 3 carrying the name, timestamp and params.
				if (origin == null || AnalyticsEventFilter.excluded.contains(name)) {
					return;
				}
				final Bundle bundle = new Bundle();
				bundle.putString("name", name);
				bundle.putLong("timestampInMillis", timestampInMillis);
				bundle.putBundle("params", params);
				((ResponseClient) ((AccessibilityNodeHost) this.target).receiver).send(3, bundle);
			}
		}
	}

}
