package app.savedstate;

/**
 * Initializers of lazy values that read their owner, chosen by kind.
 */
public final class ActionTask implements w8.a_2 {
    public final int kind;
    public final Object owner;

    public ActionTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object a() {
        throw new IllegalStateException("ActionTask kind " + this.kind + " is not wired yet");
    }
}
