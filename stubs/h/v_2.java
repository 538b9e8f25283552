package h;

/**
 * Stand-in for AppCompat's auto night-mode manager under its obfuscated name: g() is the
 * reaction to a time or power-save change broadcast.
 */
public abstract class v_2 {
    public abstract void g();
}
