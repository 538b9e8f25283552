/*
 * A callback that ignores its b7.g_2 argument, creates two files, calls initLogCat on the
 * application, and then posts a FileTaskRunnable for resultFile to the UI thread.
 */
package app.download

import java.io.File
import net.brirenex.auto.BrireNexApplication

class StartupSetup(
    @JvmField val firstFile: File,
    @JvmField val secondFile: File,
    @JvmField val activityHolder: ActivityHolder,
    @JvmField val resultFile: File
) : a7.c_2 {
    override fun d(result: b7.g_2) {
        // createNewFile returns false without change when the file already exists.
        firstFile.createNewFile()
        secondFile.createNewFile()
        val holder = activityHolder
        val activity = holder.activity
        (activity.application as BrireNexApplication).initLogCat()
        activity.runOnUiThread(FileTaskRunnable(holder, resultFile, 1))
    }
}
