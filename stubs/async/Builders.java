package async;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * Stub: kotlinx.coroutines.BuildersKt under the name the app uses: launch(scope, context, block,
 * mask) starts block as a real coroutine (the same as h9.b0_2.p).
 */
public final class Builders {
    private Builders() {
    }

    @SuppressWarnings("rawtypes")
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return h9.b0_2.p(scope, context, block, mask);
    }
}
