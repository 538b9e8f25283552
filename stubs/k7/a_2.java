package k7;

/**
 * Stub: Ktor's ContentNegotiationConfig.ConverterRegistration under its obfuscated name: a converter
 * with the content type it is registered for and the matcher that selects it.
 */
public final class a_2 {
    public final v7.g_2 converter;
    public final q7.f_2 contentTypeToSend;
    public final q7.g_2 contentTypeMatcher;

    public a_2(v7.g_2 converter, q7.f_2 contentTypeToSend, q7.g_2 contentTypeMatcher) {
        this.converter = converter;
        this.contentTypeToSend = contentTypeToSend;
        this.contentTypeMatcher = contentTypeMatcher;
    }
}
