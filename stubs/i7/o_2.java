package i7;

import java.util.ArrayList;
import java.util.List;

/**
 * Stub: Ktor's HttpCallValidatorConfig under its obfuscated name: a = responseValidators, b =
 * responseExceptionHandlers, c = expectSuccess.
 */
public final class o_2 {
    public final List a = new ArrayList();
    public final List b = new ArrayList();
    public boolean c = true;
}
