/*
 * Immutable value that holds one message row: row id, key, type, optional JSON params, script type
 * and creation date. equals compares all six fields, and hashCode combines the same fields in the
 * same order with a multiplier of 31.
 */
package app.pokedex;

import download.ScriptType;

import java.util.Date;
import java.util.Objects;

import org.json.JSONObject;

public final class StoredMessage {
    public final MessageType messageType;
    public final JSONObject params;
    public final ScriptType scriptType;
    public final Date createdAt;
    public final int uid;
    public final String key;

    public StoredMessage(final int uid, final String key, final MessageType messageType, final JSONObject params, final ScriptType scriptType, final Date createdAt) {
        this.uid = uid;
        this.key = key;
        this.messageType = messageType;
        this.params = params;
        this.scriptType = scriptType;
        this.createdAt = createdAt;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StoredMessage)) {
            return false;
        }
        StoredMessage other = (StoredMessage) o;
        if (uid != other.uid) {
            return false;
        }
        if (!Objects.equals(key, other.key)) {
            return false;
        }
        // Both type fields are compared by reference with !=, so two distinct instances with equal
        // contents count as different.
        if (messageType != other.messageType) {
            return false;
        }
        if (!Objects.equals(params, other.params)) {
            return false;
        }
        if (scriptType != other.scriptType) {
            return false;
        }
        if (!Objects.equals(createdAt, other.createdAt)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(uid) * 31;
        // key, messageType, scriptType and createdAt are dereferenced without checks, so a null in
        // any of them throws NullPointerException; only a null params contributes 0.
        result = (key.hashCode() + result) * 31;
        result = (messageType.hashCode() + result) * 31;
        result = (result + (params == null ? 0 : params.hashCode())) * 31;
        result = (scriptType.hashCode() + result) * 31;
        return createdAt.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "Message(uid=" + uid + ", key=" + key + ", messageType=" + messageType + ", params=" + params + ", scriptType=" + scriptType
                + ", createdAt=" + createdAt + ")";
    }
}
