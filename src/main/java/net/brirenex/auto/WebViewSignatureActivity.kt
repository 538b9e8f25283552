package net.brirenex.auto

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import app.download.ActivityCallback
import app.download.AppHelper
import app.download.ClickHandler
import app.download.DownloadManager
import app.download.SignatureActivityList
import app.download.SignatureBindingTask
import app.download.WebViewConfiguration
import app.support.AppUtils
import com.google.android.gms.internal.measurement.wf
import com.topjohnwu.superuser.Shell
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2

/**
 * A screen that brings one package to the build signed with the expected certificate: the start
 * button compares the installed package's signer SHA-1 with the configured one and, when they
 * differ, downloads the configured APK and installs it as root, logging each step on screen.
 * The intent extras give the package ("packageName"), the APK ("fileName", "url") and the
 * expected signer SHA-1 ("sha1Hash").
 */
class WebViewSignatureActivity : h.g_2() {
    lateinit var binding: wf

    @JvmField
    val assetInfoLazy: Lazy<WebViewConfiguration> = lazy {
        WebViewConfiguration(
            intent.getStringExtra("packageName") ?: "",
            intent.getStringExtra("fileName") ?: "",
            intent.getStringExtra("sha1Hash") ?: ""
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = wf.inflate(layoutInflater)
        setContentView(binding.root)
        (binding.a as Button).setOnClickListener(ClickHandler(0, this))
    }

    /** Adds a line to the on-screen log (from any thread) and scrolls to it. */
    fun appendLog(message: String) {
        Logger2.log(message, "WebViewSignature")
        runOnUiThread {
            (binding.j as TextView).append(message + "\n")
            SignatureBindingTask(this, 0).run()
        }
    }

    companion object {
        const val INITIAL_STATE = 0

        /** A list whose added lines go to the activity's log (0 = STDOUT, 1 = STDERR). */
        @Suppress("UNCHECKED_CAST")
        private fun outputLog(activity: WebViewSignatureActivity, kind: Int): MutableList<String> =
            SignatureActivityList(activity, kind) as MutableList<String>

        /**
         * Installs the configured APK unless the installed package is already signed with the
         * expected certificate. Returns true when an install succeeded.
         */
        @JvmStatic
        suspend fun updateWebView(activity: WebViewSignatureActivity): Any? {
            val config = activity.assetInfoLazy.value
            val installed = withContext(Dispatchers.IO) {
                AppHelper.getPackageSignatureSha1(activity, config.packageName)
            }
            activity.appendLog("Installed " + config.packageName + " signed by " + (installed ?: "nothing"))
            if (installed != null && installed.equals(config.sha1Hash, ignoreCase = true)) {
                activity.appendLog("Signature already matches " + config.sha1Hash)
                return false
            }
            val url = activity.intent.getStringExtra("url")
            if (url.isNullOrEmpty()) {
                activity.appendLog("No download URL for " + config.fileName)
                return false
            }
            val manager = DownloadManager()
            try {
                val downloaded = AppUtils.downloadFile(
                    activity, manager, url, config.fileName,
                    { ActivityCallback(activity, 3).invoke(it) },
                    { ActivityCallback(activity, 2).invoke(it) }
                )
                if (!downloaded) {
                    return false
                }
                val apk = File(activity.cacheDir, config.fileName)
                activity.appendLog("Installing " + apk.absolutePath)
                val result = withContext(Dispatchers.IO) {
                    Shell.cmd("pm install -r -g \"" + apk.absolutePath + "\"")
                        .to(outputLog(activity, 0), outputLog(activity, 1))
                        .exec()
                }
                activity.appendLog(
                    if (result.isSuccess) "Installed " + config.fileName
                    else "Install failed with code " + result.code
                )
                return result.isSuccess
            } finally {
                manager.destroy()
            }
        }
    }
}
