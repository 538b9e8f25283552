package ha;

/**
 * Stand-in for a dialog library's button identifier: which button of a dialog was pressed (the
 * argument of a dialog button callback).
 */
public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
