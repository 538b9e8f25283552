package q7;

import io.ktor.http.ContentType;

/**
 * Stub: Ktor's ContentType under its obfuscated name; j(pattern) = match(pattern).
 */
public final class f_2 {
    public final ContentType type;

    public f_2(ContentType type) {
        this.type = type;
    }

    public boolean j(f_2 pattern) {
        return type.match(pattern.type);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof f_2 && type.equals(((f_2) other).type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return type.toString();
    }
}
