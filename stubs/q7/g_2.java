package q7;

/**
 * Stub: Ktor's ContentTypeMatcher under its obfuscated name: a(contentType) tells whether a content
 * type is handled.
 */
public interface g_2 {
    boolean a(f_2 contentType);
}
