// Stand-in for AppCompat's AlertDialog, built on the framework android.app.AlertDialog. Its
// controller gives the positive and negative buttons (present once the dialog is shown). The
// custom view carries the dialog as its tag, so code holding only that view can close it.
package compat

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.Button

class ButtonDialog(context: Context, params: DialogParams) : AlertDialog(context) {
    @JvmField val controller = Controller()

    init {
        val customView = params.view
        if (customView != null) {
            setView(customView)
            customView.tag = this
        }
        setCancelable(params.cancelable)
        if (params.cancelable) {
            setCanceledOnTouchOutside(true)
        }
        if (params.positiveButtonText != null) {
            setButton(DialogInterface.BUTTON_POSITIVE, params.positiveButtonText, params.positiveButtonListener)
        }
        if (params.negativeButtonText != null) {
            setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeButtonText, params.negativeButtonListener)
        }
    }

    inner class Controller {
        /**
         * Throws before show(), as the type is non-null; AppCompat gives null then.
         */
        val positiveButton: Button
            get() = getButton(DialogInterface.BUTTON_POSITIVE)

        val negativeButton: Button
            get() = getButton(DialogInterface.BUTTON_NEGATIVE)
    }
}
