// Stand-in for AppCompat's AlertDialog.Builder: collects DialogParams and creates a ButtonDialog.
package dialogs

import android.content.Context
import android.content.DialogInterface
import compat.ButtonDialog
import compat.DialogParams

/**
 * Unlike AppCompat's Builder, this stub has no title, message, view or cancelable setters; those
 * go through the public params.
 */
class DialogBuilder(context: Context) {
    @JvmField val params = DialogParams(context)

    fun setPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): DialogBuilder {
        params.positiveButtonText = text
        params.positiveButtonListener = listener
        return this
    }

    fun setNegativeButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): DialogBuilder {
        params.negativeButtonText = text
        params.negativeButtonListener = listener
        return this
    }

    fun create(): ButtonDialog = ButtonDialog(params.context, params)
}
