package inject;

import kotlin.jvm.functions.Function0;

/**
 * Stub: Dagger's Factory (a Provider: get() makes the value) under the name the app uses. It is also
 * a Kotlin Function0 (invoke = get), so a factory can back a lazy.
 */
public interface Factory extends Function0<Object> {
    Object get();

    @Override
    default Object invoke() {
        return get();
    }
}
