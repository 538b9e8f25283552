package persistence;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Stub: Kotlin's JvmClassMappingKt under the name the app uses: toJavaClass = KClass.java.
 */
public final class Logger2 {
    private Logger2() {
    }

    public static Class toJavaClass(KClass type) {
        return JvmClassMappingKt.getJavaClass(type);
    }
}
