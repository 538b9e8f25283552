package i7;

/**
 * Stub: Ktor's SaveBodyPluginConfig under its obfuscated name; the app reads nothing from it.
 */
public final class i1 {
}
