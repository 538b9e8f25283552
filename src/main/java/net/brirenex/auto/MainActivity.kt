package net.brirenex.auto

import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.download.ActivityEventTask
import app.download.ApkmInstaller
import app.download.AppHelper
import app.download.DownloadManager
import app.download.MainActivityTask
import app.download.UpgradeDialogCallback
import app.download.WebBridge
import app.support.AppUtils
import com.just.agentweb.AgentWeb
import java.io.File
import net.brirenex.auto.v2.databinding.ActivityMainBinding
import org.json.JSONObject
import progress.ProgressHolder

/**
 * The main screen: the web page (filesDir/dist/index.html) in a WebView through AgentWeb. A page
 * that fails to load is retried every few seconds behind the retry overlay. Events reach the page
 * as window CustomEvents (sendEventToWebView).
 */
class MainActivity : h.g_2() {
    @JvmField
    var agentWeb: AgentWeb? = null

    lateinit var prefs: SharedPreferences

    /** Failed loads since the page last loaded; above 0 the retry overlay shows. */
    @JvmField
    var retryCount = 0

    lateinit var binding: ActivityMainBinding

    @JvmField
    var dialog: h.e_2? = null

    @JvmField
    var loadingOverlay: Dialog? = null

    @JvmField
    val lazyViewModel: Lazy<DownloadManager> = lazy { DownloadManager() }

    val downloadManager: DownloadManager
        get() = lazyViewModel.value

    @JvmField
    var connection: ApkmInstaller? = null

    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private var loadFailed = false
    private val reloadTask = Runnable { agentWeb?.webView?.reload() }

    fun getMainHandler(): Handler = handler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = AppHelper.getAppPreferences(this)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        connection = ApkmInstaller(this, object : (Any?) -> Any? {
            override fun invoke(p1: Any?): Any? {
                sendEventToWebView("installStatus", JSONObject(mapOf("status" to p1)))
                return Unit
            }
        })
        val webView = binding.webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.allowFileAccess = true
        // The page reaches the app's jobs through window.Android (WebBridge's @JavascriptInterface methods).
        webView.addJavascriptInterface(WebBridge(this), "Android")
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: android.graphics.Bitmap?) {
                // Reset at every start so that a reload which then succeeds clears the overlay in
                // onPageFinished.
                loadFailed = false
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Failures of subresources such as images or scripts don't count; only the page
                // itself starts a retry.
                if (!request.isForMainFrame) return
                loadFailed = true
                retryCount++
                handler.post(MainActivityTask(this@MainActivity, 4))
                // Removing the pending reload first leaves only one queued, so repeated errors
                // don't stack reloads.
                handler.removeCallbacks(reloadTask)
                // A failed page is retried every 3000 ms until it loads or stopRefresh runs.
                handler.postDelayed(reloadTask, RETRY_DELAY_MS)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                // onPageFinished also fires after a failed load. loadFailed keeps retryCount and
                // the overlay in place then.
                if (!loadFailed) {
                    retryCount = 0
                    handler.post(MainActivityTask(this@MainActivity, 4))
                }
            }
        }
        agentWeb = AgentWeb(webView).go("file://" + File(filesDir, "dist/index.html").absolutePath)
        // The off-screen command (TaskRunner, turnOffScreen = CUSTOM_COMMAND) runs filesDir/off-screen.
        handler.post(MainActivityTask(this, 1))
    }

    override fun onResume() {
        super.onResume()
        // Back on screen: once AutoService has stopped, page reloads stop being retried.
        handler.post(MainActivityTask(this, 2))
    }

    /** Keeps the screen on while this screen shows (the page's addScreenOnFlag). */
    fun addScreenOnFlag() = runOnUiThread(MainActivityTask(this, 0))

    /** Lets the screen turn off again (the page's clearScreenOnFlag). */
    fun clearScreenOnFlag() = runOnUiThread(MainActivityTask(this, 3))

    /**
     * The upgrade dialog: OK downloads url into cacheDir/apkName with its progress in the dialog,
     * then UpgradeDialogCallback installs the file and shows an install error in the dialog.
     */
    fun showUpgradeDialog(url: String, apkName: String, message: String?) {
        lateinit var holder: ProgressHolder
        // holder is read inside the callback, so it is lateinit and is set from the dialog's
        // result before the callback can use it.
        holder = AppUtils.showProgressDialog(this, apkName, url, message, null) { _, path ->
            UpgradeDialogCallback(this, this).invoke(holder, File(path))
        }.second
    }

    /** Opens WebViewSignatureActivity for packageName, its APK fileName and the expected signer SHA-1. */
    fun openWebViewSignature(packageName: String, fileName: String, sha1Hash: String) {
        startActivity(
            Intent(this, WebViewSignatureActivity::class.java)
                .putExtra("packageName", packageName)
                .putExtra("fileName", fileName)
                .putExtra("sha1Hash", sha1Hash)
        )
    }

    override fun onDestroy() {
        // Clears pending reloads and tasks first, so none of them runs against the WebView
        // destroyed below.
        handler.removeCallbacksAndMessages(null)
        connection?.destroy()
        connection = null
        // Checking isInitialized avoids creating a DownloadManager only to destroy it.
        if (lazyViewModel.isInitialized()) {
            lazyViewModel.value.destroy()
        }
        dialog?.dismiss()
        agentWeb?.webView?.destroy()
        agentWeb = null
        super.onDestroy()
    }

    /** Stops retrying the page load and hides the retry overlay. */
    fun stopRefresh() {
        handler.removeCallbacks(reloadTask)
        retryCount = 0
        handler.post(MainActivityTask(this, 4))
    }

    /**
     * Dispatches CustomEvent(eventName, {detail: data}) on the page's window; null data is {}.
     * Nothing is sent once the activity is finishing or destroyed.
     */
    fun sendEventToWebView(eventName: String, data: JSONObject?) {
        // Background work may report after the screen is gone, and such events are dropped here.
        if (isFinishing || isDestroyed) return
        val json = data?.toString() ?: "{}"
        // eventName goes between quotes without escaping, so it must not contain a quote. JSON
        // text is a valid JavaScript literal.
        val script = "(function(){window.dispatchEvent(new CustomEvent('$eventName', {detail: $json}))})()"
        runOnUiThread(ActivityEventTask(this, script, eventName, 0))
    }

    fun sendEvent(eventName: String, data: JSONObject?) = sendEventToWebView(eventName, data)

    fun postEvent(eventName: String, data: JSONObject?) = sendEventToWebView(eventName, data)

    companion object {
        private const val RETRY_DELAY_MS = 3000L
    }
}
