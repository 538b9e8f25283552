package net.brirenex.auto

import android.os.Bundle
import app.download.ActivityCallback
import app.download.AppHelper
import app.download.ClickHandler
import app.download.DownloadManager
import app.download.SignatureActivityList
import app.download.SignatureBindingTask
import app.download.WebViewConfiguration
import app.support.AppUtils
import net.brirenex.auto.v2.databinding.ActivityWebviewSignatureBinding
import com.topjohnwu.superuser.Shell
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2

/**
 * A screen that installs, as root, the APKs its start button names (the GPS joystick build and the
 * configured package's APK), logging each step on screen, then compares the configured package's
 * signer SHA-1 with the expected one. The intent extras give the package ("packageName"), its APK
 * ("fileName") and the expected signer SHA-1 ("sha1Hash"); the download address is the setting
 * "apkBaseUrl" in the app preferences (each APK is fetched from <apkBaseUrl>/<file name>).
 */
class WebViewSignatureActivity : h.g_2() {
    lateinit var binding: ActivityWebviewSignatureBinding

    @JvmField
    val assetInfoLazy: Lazy<WebViewConfiguration> = lazy {
        // Missing extras become empty strings, so the configuration never holds null fields.
        WebViewConfiguration(
            intent.getStringExtra("packageName") ?: "",
            intent.getStringExtra("fileName") ?: "",
            intent.getStringExtra("sha1Hash") ?: ""
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewSignatureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnStart.setOnClickListener(ClickHandler(0, this))
    }

    /** Adds a line to the on-screen log (from any thread) and scrolls to it. */
    fun appendLog(message: String) {
        Logger2.log(message, "WebViewSignature")
        runOnUiThread {
            binding.logText.append(message + "\n")
            SignatureBindingTask(this, 0).run()
        }
    }

    companion object {
        const val INITIAL_STATE = 0

        /** A list whose added lines go to the activity's log (0 = STDOUT, 1 = STDERR). */
        @Suppress("UNCHECKED_CAST")
        private fun outputLog(activity: WebViewSignatureActivity, kind: Int): MutableList<String> =
            SignatureActivityList(activity, kind) as MutableList<String>

        /** The APK that ActivityCallback kind 0 reports progress for. */
        const val GPS_JOYSTICK_APK = "gpsjoystick-4.3.5-unlocked-arm64-v8a-signed.apk"

        /**
         * Downloads each APK from the "apkBaseUrl" setting and installs it as root, then compares
         * the configured package's signer SHA-1 with the expected one. Returns true when it
         * matches.
         */
        @JvmStatic
        suspend fun updateWebView(activity: WebViewSignatureActivity): Any? {
            val config = activity.assetInfoLazy.value
            val baseUrl = AppHelper.getAppPreferences(activity).getString("apkBaseUrl", null)
            if (baseUrl.isNullOrEmpty()) {
                activity.appendLog("No download address: the apkBaseUrl setting is empty")
                return false
            }
            // file name -> kind of its progress callback (the log callback is the next kind)
            val apks = linkedMapOf(GPS_JOYSTICK_APK to 0, config.fileName to 2)
            for ((fileName, kind) in apks) {
                val manager = DownloadManager()
                try {
                    // trimEnd keeps a single slash: a base ending in "/" and "a.apk" give the base
                    // followed by "a.apk".
                    val downloaded = AppUtils.downloadFile(
                        activity, manager, baseUrl.trimEnd('/') + "/" + fileName, fileName,
                        { ActivityCallback(activity, kind + 1).invoke(it) },
                        { ActivityCallback(activity, kind).invoke(it) }
                    )
                    if (!downloaded) {
                        // A failed download ends the run at once, and APKs installed before it
                        // stay installed.
                        return false
                    }
                } finally {
                    // Destroyed even when the download throws.
                    manager.destroy()
                }
                // This path must match where downloadFile stored the file.
                val apk = File(activity.cacheDir, fileName)
                activity.appendLog("Installing " + apk.absolutePath)
                // The root shell command blocks, so it runs on the IO dispatcher rather than the
                // caller's thread.
                val result = withContext(Dispatchers.IO) {
                    // -r replaces an installed app and -g grants its runtime permissions. The
                    // quotes keep the path one shell argument.
                    Shell.cmd("pm install -r -g \"" + apk.absolutePath + "\"")
                        .to(outputLog(activity, 0), outputLog(activity, 1))
                        .exec()
                }
                // A failed install is only logged. The loop goes on, and the signature check
                // decides the result.
                activity.appendLog(
                    if (result.isSuccess) "Installed " + fileName
                    else "Install of " + fileName + " failed with code " + result.code
                )
            }
            val installed = withContext(Dispatchers.IO) {
                AppHelper.getPackageSignatureSha1(activity, config.packageName)
            }
            // Case is ignored so that upper- and lowercase hex digests compare equal.
            if (installed != null && installed.equals(config.sha1Hash, ignoreCase = true)) {
                activity.appendLog("Signature of " + config.packageName + " matches " + config.sha1Hash)
                return true
            }
            activity.appendLog(
                "Signature mismatch for " + config.packageName + ": expected " + config.sha1Hash +
                    ", found " + (installed ?: "nothing")
            )
            return false
        }
    }
}
