package app.pokedex;

/**
 * Level of a stored script message; value is the one-letter level the scripts send ("<level>:<key>")
 * and the toasts are chosen by, stored in the messages type column.
 */
public enum MessageType {
    /**
     * value is what gets stored and matched, so changing a letter breaks stored rows and incoming
     * "<level>:<key>" lines.
     */
    ERROR("e"),
    SUCCESS("s"),
    INFO("i"),
    NOTICE("n"),
    WARNING("w");

    public final String value;

    MessageType(final String value) {
        this.value = value;
    }
}
