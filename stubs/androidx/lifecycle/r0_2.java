package androidx.lifecycle;

/**
 * Stand-in for androidx.lifecycle's ViewModel under its obfuscated name.
 */
public abstract class r0_2 {
}
