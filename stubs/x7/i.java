package x7;

import io.ktor.util.PlatformUtils;

/**
 * Stub: Ktor's PlatformUtils under its obfuscated name: a = IS_DEVELOPMENT_MODE (1 or 0).
 */
public final class i {
    public static final int a = PlatformUtils.INSTANCE.getIS_DEVELOPMENT_MODE() ? 1 : 0;

    private i() {
    }
}
