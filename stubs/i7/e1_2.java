package i7;

/**
 * Stub: Ktor's HttpTimeoutConfig under its obfuscated name: a = requestTimeoutMillis, b =
 * connectTimeoutMillis, c = socketTimeoutMillis; a(value) is its timeout-value check.
 */
public final class e1_2 {
    /**
     * Ktor's setters run this check; these public fields take any value unchecked.
     */
    public Long a;
    public Long b;
    public Long c;

    public static Long a(Long value) {
        if (value != null && value <= 0L) {
            throw new IllegalArgumentException("Only positive timeout values are allowed, for infinite timeout use HttpTimeoutConfig.INFINITE_TIMEOUT_MS");
        }
        return value;
    }
}
