package androidx.lifecycle;

/**
 * Stand-in for androidx.lifecycle.LifecycleOwnerKt under its obfuscated name: e(owner) is
 * owner.lifecycleScope.
 */
public final class m0_2 {
    private m0_2() {
    }

    public static LifecycleCoroutineScope e(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
