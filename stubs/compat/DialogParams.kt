// Stand-in for AppCompat's AlertController.AlertParams: what a DialogBuilder collects before
// create().
package compat

import android.content.Context
import android.content.DialogInterface
import android.view.View

/**
 * Holds only the custom view, cancelable flag and positive and negative buttons; AppCompat's
 * AlertParams also carries title, message, icon, items and a neutral button.
 */
class DialogParams(@JvmField val context: Context) {
    @JvmField var view: View? = null
    @JvmField var cancelable: Boolean = true
    @JvmField var positiveButtonText: CharSequence? = null
    @JvmField var positiveButtonListener: DialogInterface.OnClickListener? = null
    @JvmField var negativeButtonText: CharSequence? = null
    @JvmField var negativeButtonListener: DialogInterface.OnClickListener? = null
}
