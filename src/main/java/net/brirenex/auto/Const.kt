package net.brirenex.auto

/**
 * App-wide constants.
 */
object Const {
    /** The one preferences file of the app (the same name AppHelper and the receiver use). */
    const val APP_PREFS_NAME = "net.brirenex.auto.v2"
}
