/*
 * Value object pairing a user agent with its list of used dates; equals, hashCode and toString are
 * all computed from both fields.
 */
package app.heartbeat;

import java.util.ArrayList;

public final class HeartBeatResult {
	public final ArrayList usedDates;
	public final String userAgent;

	/**
	 * A null userAgent is rejected at once. usedDates is stored as given, so a null list makes
	 * equals, hashCode and toString throw later.
	 */
	public HeartBeatResult(final String userAgent, final ArrayList usedDates) {
		if (userAgent != null) {
			this.userAgent = userAgent;
			this.usedDates = usedDates;
			return;
		}
		throw new NullPointerException("Null userAgent");
	}

	@Override
	public final boolean equals(final Object o) {
		boolean b = true;
		if (o != this) {
			if (o instanceof HeartBeatResult) {
				final HeartBeatResult heartBeatResult = (HeartBeatResult)o;
				if (!this.userAgent.equals(heartBeatResult.userAgent) || !this.usedDates.equals(heartBeatResult.usedDates)) {
					b = false;
				}
				return b;
			}
			b = false;
		}
		return b;
	}

	@Override
	public final int hashCode() {
		// Mixes userAgent, then usedDates, with the multiplier 1000003, using the same fields as
		// equals so equal results hash alike.
		return (this.userAgent.hashCode() ^ 0xF4243) * 1000003 ^ this.usedDates.hashCode();
	}

	@Override
	public final String toString() {
		final String userAgent = this.userAgent;
		final String string = this.usedDates.toString();
		final StringBuilder sb = new StringBuilder(userAgent.length() + 34 + string.length());
		sb.append("HeartBeatResult{userAgent=");
		sb.append(userAgent);
		sb.append(", usedDates=");
		sb.append(string);
		sb.append("}");
		return sb.toString();
	}
}
