package helpers

import android.view.View
import android.view.ViewGroup
import org.json.JSONObject

object UiHelpers {
    /**
     * Looks id up among the children of rootView (and their descendants), not rootView itself. A
     * rootView that is not a ViewGroup has no children, so the result is null.
     */
    @JvmStatic
    fun findChildView(rootView: View, id: Int): View? {
        if (rootView !is ViewGroup) {
            return null
        }
        for (i in 0 until rootView.childCount) {
            // findViewById on a child also matches the child itself. The first child in order that
            // matches wins.
            val view = rootView.getChildAt(i).findViewById<View>(id)
            if (view != null) {
                return view
            }
        }
        return null
    }

    /**
     * Puts a timer of totalSeconds into obj as "minutes" and "seconds", for the toast
     * templates. Example: 125 gives minutes 2 and seconds 5.
     */
    @JvmStatic
    fun putTimerInfo(totalSeconds: Int, obj: JSONObject) {
        obj.put("minutes", totalSeconds / 60)
        // A negative total gives a negative seconds part: -65 gives -1 and -5.
        obj.put("seconds", totalSeconds % 60)
    }
}
