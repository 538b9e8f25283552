package validation;

/**
 * Stub: Room's RoomOpenDelegate.ValidationResult with its constructor arguments in the other order
 * (message, valid); androidx.recyclerview.widget.z_2 hands it on as the real one.
 */
public final class ValidationResult {
    public final String expectedFoundMsg;
    public final boolean isValid;

    public ValidationResult(String expectedFoundMsg, boolean isValid) {
        this.expectedFoundMsg = expectedFoundMsg;
        this.isValid = isValid;
    }
}
