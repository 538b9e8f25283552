package i7;

/**
 * Stub: Ktor's HttpRedirectConfig under its obfuscated name, with its defaults: checkHttpMethod
 * (only GET and HEAD requests follow redirects) and allowHttpsDowngrade.
 */
public final class g0_2 {
    public boolean checkHttpMethod = true;
    public boolean allowHttpsDowngrade;
}
