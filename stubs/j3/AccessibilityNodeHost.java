package j3;

import q7.f_2;
import q7.g_2;

/**
 * Stub: merged class; kind 3 is Ktor content negotiation's default matcher: a content type matches
 * when it matches the type a converter was registered for.
 */
public final class AccessibilityNodeHost implements g_2 {
    public final int kind;
    public final f_2 contentType;

    public AccessibilityNodeHost(int kind, f_2 contentType) {
        this.kind = kind;
        this.contentType = contentType;
    }

    @Override
    public boolean a(f_2 other) {
        return other.j(this.contentType);
    }
}
