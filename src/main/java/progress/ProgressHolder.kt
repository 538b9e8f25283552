package progress

import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The views of the dialog_app_progress layout: root, extraMessage, progressBar, textMessage,
 * textProgressMessage and textProgressPercent, in that order.
 */
class ProgressHolder(
    @JvmField val root: LinearLayout,
    @JvmField val extraMessage: TextView,
    @JvmField val bar: ProgressBar,
    @JvmField val title: TextView,
    @JvmField val statusText: TextView,
    @JvmField val percentText: TextView
)
