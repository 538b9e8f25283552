package download;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The script a stored message or stats row belongs to. value is the name stored in the database
 * (script_type columns) and sent by the scripts; name is the same text.
 */
public enum ScriptType {
    AUTO_GRUNT("AUTO_GRUNT"),
    PAK("PAK"),
    PAH("PAH"),
    PAS("PAS"),
    EVENT("EVENT"),
    PAR("PAR"),
    PAC("PAC");

    /** The constants in declaration order. */
    public static final EnumEntries<ScriptType> items = EnumEntriesKt.enumEntries(values());

    /**
     * It must match the text the scripts send and the rows hold exactly. Changing a constant's
     * text stops it matching rows already stored.
     */
    public final String value;
    public final String name;

    ScriptType(final String value) {
        this.value = value;
        this.name = value;
    }
}
