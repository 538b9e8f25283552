package fields;

/**
 * Stand-in for a Material text-field end-icon delegate whose click resets the field (reset()).
 */
public abstract class ViewController {
    public abstract void reset();
}
