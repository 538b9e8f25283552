package k7;

import java.util.ArrayList;
import java.util.List;

/**
 * Stub: Ktor's ContentNegotiationConfig under its obfuscated name: b = the converter registrations.
 */
public final class b_2 {
    public final List b = new ArrayList();
}
