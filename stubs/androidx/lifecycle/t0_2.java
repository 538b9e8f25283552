package androidx.lifecycle;

import kotlin.reflect.KClass;

import viewmodel.CreationExtras;

/**
 * Stand-in for androidx.lifecycle's ViewModelProvider.Factory under its obfuscated name: b =
 * create(Class), d = create(KClass, CreationExtras), f = create(Class, CreationExtras).
 */
public interface t0_2 {
    r0_2 b(Class modelClass);

    r0_2 d(KClass modelClass, CreationExtras extras);

    r0_2 f(Class modelClass, CreationExtras extras);
}
