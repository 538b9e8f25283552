package i7;

import io.ktor.client.plugins.AfterReceiveHook;
import io.ktor.client.plugins.AfterRenderHook;
import io.ktor.client.plugins.ReceiveError;
import io.ktor.client.plugins.RenderRequestHook;
import io.ktor.client.plugins.RequestError;
import io.ktor.client.plugins.SetupRequestContext;
import io.ktor.client.plugins.api.ClientHook;

/**
 * Stub: Ktor's client plugin hooks under their obfuscated names: s = AfterRenderHook, r =
 * AfterReceiveHook, t = ReceiveError, u = RenderRequestHook, v = RequestError, w =
 * SetupRequestContext.
 */
public final class a_2 {
    public static final ClientHook s = AfterRenderHook.INSTANCE;
    public static final ClientHook r = AfterReceiveHook.INSTANCE;
    public static final ClientHook t = ReceiveError.INSTANCE;
    public static final ClientHook u = RenderRequestHook.INSTANCE;
    public static final ClientHook v = RequestError.INSTANCE;
    public static final ClientHook w = SetupRequestContext.INSTANCE;

    private a_2() {
    }
}
