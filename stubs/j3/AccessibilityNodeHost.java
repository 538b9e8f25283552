package j3;

import io.ktor.http.ContentType;
import io.ktor.http.ContentTypeMatcher;

/**
 * Stub: merged class; kind 3 is Ktor content negotiation's default matcher: a content type matches
 * when it matches the type a converter was registered for.
 */
public final class AccessibilityNodeHost implements ContentTypeMatcher {
    public final int kind;
    public final ContentType contentType;

    public AccessibilityNodeHost(int kind, ContentType contentType) {
        this.kind = kind;
        this.contentType = contentType;
    }

    @Override
    public boolean contains(ContentType other) {
        return other.match(this.contentType);
    }
}
