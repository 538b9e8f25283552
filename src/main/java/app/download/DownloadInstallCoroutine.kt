/*
 * A suspend function object whose private mode flag selects one of two jobs; each public
 * constructor fills only the fields its mode reads. Mode 0 collects DownloadManager's download
 * flow for the APK into a DownloadInstallContinuation and reports any exception through the
 * callback with false. Mode 1 threads a value through the migrations in list order and records a
 * cleanup entry for each one that runs.
 */
package app.download

import android.content.SharedPreferences
import android.util.Log
import app.http.plugins.ConfigurableLambda
import app.update.download.DownloadInstallContinuation
import net.brirenex.auto.MainActivity

class DownloadInstallCoroutine private constructor(
    @JvmField val mode: Int,
    private val activity: MainActivity?,
    private val url: String?,
    private val apkName: String?,
    private val callback: ConfigurableLambda?,
    private val fileName: String?,
    private val versionName: String?,
    private val migrations: List<x0.d_2<Any?>>?,
    private val cleanUps: ArrayList<Any?>?
) : suspend (Any?) -> Any? {

    // Mode 0: downloads the APK into the cache directory and hands it over for installation
    constructor(
        activity: MainActivity,
        url: String,
        apkName: String,
        callback: ConfigurableLambda,
        fileName: String,
        versionName: String
    ) : this(0, activity, url, apkName, callback, fileName, versionName, null, null)

    // Mode 1: folds the shared-preferences migrations over the starting data
    constructor(
        migrations: List<x0.d_2<Any?>>,
        cleanUps: ArrayList<Any?>
    ) : this(1, null, null, null, null, null, null, migrations, cleanUps)

    override suspend fun invoke(value: Any?): Any? {
        if (mode == 0) {
            // These fields are null only in mode 1, so the mode 0 constructor guarantees the
            // non-null assertions hold.
            val activity = activity!!
            val callback = callback!!
            try {
                val downloader = activity.downloadManager
                val cacheDir = activity.cacheDir
                downloader.createDownloadFlow(url!!, cacheDir, apkName!!)
                    .collect(DownloadInstallContinuation(fileName!!, versionName!!, callback, activity, 2))
            } catch (e: Exception) {
                // On any Exception the overlay is hidden before callback(false) is called, and the
                // call still returns Unit.
                Log.e("MainActivity", "[downloadAndInstallApp] failed: " + e.message, e)
                activity.loadingOverlay?.hide()
                callback.invoke(false)
            }
            return Unit
        }

        // Each applied migration's output feeds the next one. For example, with checks A true, B
        // false and C true, the result is C's output from A's output, and two cleanup entries are
        // added.
        var data = value
        for (migration in migrations!!) {
            if (migration.a(data) as Boolean) {
                // The cleanup entry is added before the call that produces the new data, so it is
                // recorded even if that call throws.
                cleanUps!!.add(v0.e_2(migration, null, 0))
                data = migration.b.invoke(
                    x0.f_2(migration.e.value as SharedPreferences, migration.f),
                    data
                )
            }
        }
        // If no migration's check passes, the input value is returned unchanged.
        return data
    }
}
