package converters;

import app.pokedex.MessageType;

import java.util.Date;

/**
 * Room type converters of BrireNexDatabase: message levels are stored by their value, dates as epoch
 * milliseconds.
 */
public final class TypeConverters {
    private TypeConverters() {
    }

    public static MessageType toMessageType(final String value) {
        for (MessageType type : MessageType.values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        // A stored value with no matching MessageType fails here instead of turning into null or a
        // default.
        throw new IllegalArgumentException("Unknown message type: " + value);
    }

    public static Date toDate(final Long value) {
        // A null column stays null rather than becoming epoch zero.
        return value == null ? null : new Date(value);
    }
}
