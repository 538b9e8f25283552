package g7;

/**
 * Stub: Ktor's HttpClientEngineConfig under its obfuscated name (the receiver of an engine
 * configuration block); the app's blocks set nothing on it.
 */
public class g_2 {
}
