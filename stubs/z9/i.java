package z9;

/**
 * Stub: kotlinx.serialization's JsonBuilder under its obfuscated name: b = ignoreUnknownKeys.
 */
public final class i {
    public boolean b;
}
