package j7;

import io.ktor.client.plugins.api.ClientHook;
import io.ktor.client.plugins.api.Send;
import io.ktor.client.plugins.api.SetupRequest;
import io.ktor.client.plugins.api.TransformResponseBodyHook;

/**
 * Stub: Ktor's plugin-API hooks under their obfuscated names: t = SetupRequest, s = Send, v =
 * TransformResponseBodyHook.
 */
public final class g_2 {
    public static final ClientHook t = SetupRequest.INSTANCE;
    public static final ClientHook s = Send.INSTANCE;
    public static final ClientHook v = TransformResponseBodyHook.INSTANCE;

    private g_2() {
    }
}
