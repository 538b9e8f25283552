package net.brirenex.auto

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.util.Log
import android.webkit.WebView
import androidx.core.content.edit

import app.download.AppHelper
import app.download.NotificationHelper
import app.download.Translation

import di.AppContainer

import java.io.File
import java.io.IOException
import java.util.zip.ZipInputStream

import locale.LocaleHelper

import logging.Logger2

/**
 * Runs the startup steps in order: translation context, DI container, notification channel, logcat
 * capture, locale and logging flags. It then extracts the bundled web.zip into filesDir at most
 * once for each DEPLOY_ENV value of "private".
 */
class BrireNexApplication : Application() {
    private val prefs by lazy {
        this.getSharedPreferences(
            AppHelper.ENCRYPTED_SHARED_PREF_KEY,
            Context.MODE_PRIVATE
        )
    }

    private var logcatProcess: Process? = null
    lateinit var container: AppContainer

    companion object {
        const val UNSET = 0
        private const val TAG = "BrireNexApplication"
    }

    /**
     * Any earlier logcat child is destroyed before a new one starts, so repeated calls keep at
     * most one capture running. With logging off the call only stops the old one. script-log.txt
     * is created either way. Errors are logged and swallowed so startup continues.
     */
    fun initLogCat() {
        try {
            val script = AppHelper.getLogFilePath(this.cacheDir, "script-log.txt")
            val scriptFile = File(script)
            scriptFile.createNewFile()

            val preferences = getSharedPreferences(
                "net.brirenex.auto.v2",
                MODE_PRIVATE
            )
            if (!AppHelper.isLogEnabled(preferences)) {
                logcatProcess?.destroy()
                logcatProcess = null
                return
            }
            logcatProcess?.destroy()
            logcatProcess = null

            val logFile = AppHelper.getLogFilePath(cacheDir, "app-log.txt")
            val logcatFile = File(logFile)
            logcatFile.parentFile?.mkdirs()
            logcatFile.createNewFile()
            // The --pid filter keeps other processes' lines out of app-log.txt.
            val pid = android.os.Process.myPid().toString()
            val pb = ProcessBuilder()
                .command(
                    "logcat",
                    "--pid",
                    pid,
                    "--file",
                    logcatFile.absolutePath
                )

            logcatProcess = pb.start()
            Logger2.log(
                "initLogCat: " + logcatFile.absolutePath + " command: " + pb.command(),
                TAG
            )
        } catch (e: Exception) {
            Log.e(TAG, "initLogCat", e)
        }
    }

    override fun onCreate() {
        super.onCreate()
        Translation.appContext = this
        container = AppContainer(this)
        NotificationHelper.createNotificationChannel(this)


        initLogCat()

        val newCode =
            prefs.getString(
                "CURRENT_LANGUAGE",
                "en"
            ) ?: "en"
        LocaleHelper.setLocale(this, newCode)
        Logger2.setToastEnabled(
            prefs.getBoolean("DISABLE_TOAST", false)
        )
        Logger2.setEnabled(AppHelper.isLogEnabled(prefs))

        // runningAppProcesses may be null or may not list this pid. In those cases, and on any
        // exception, the main package name is assumed, which skips the WebView suffix.
        val processName = try {
            val myPid = android.os.Process.myPid()
            val activityManager =
                getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityManager.runningAppProcesses?.find { it.pid == myPid }?.processName
                ?: packageName
        } catch (e: Exception) {
            packageName
        }
        // Secondary processes get their own WebView data directory
        if (packageName != processName) {
            // This has to run before this process creates any WebView, or the platform throws.
            WebView.setDataDirectorySuffix(processName)
        }
        // Extraction is skipped only when the marker exists and the saved env is "private". A
        // marker with any other env clears dist first. No marker means extracting over whatever is
        // already there.
        val forceUpdateMarker = File(this.filesDir, "dist/force_version_1.txt")
        val savedDeployEnv = prefs.getString("DEPLOY_ENV", null)

        Logger2.log(
            "[unzipWebAssets] savedDeployEnv: $savedDeployEnv, currentDeployEnv: private, hashFile.exists: ${forceUpdateMarker.exists()}", TAG
        )
        if (forceUpdateMarker.exists()) {
            if (savedDeployEnv != null && savedDeployEnv == "private") {
            Logger2.log("[unzipWebAssets] Dist folder already exists with matching DEPLOY_ENV: $savedDeployEnv", TAG)
            // This returns from onCreate itself, so any step added after the extraction would not
            // run on starts that skip it.
            return
            } else {
            Logger2.log("[unzipWebAssets] DEPLOY_ENV changed ($savedDeployEnv -> private), clearing dist folder", TAG)
            File(filesDir, "dist").deleteRecursively()
            }
        }
        Logger2.log("Unzip web assets first time", "MainActivity")
        assets.open("web.zip").apply {
            val targetDir = filesDir
            if (!targetDir.exists()) {
                targetDir.mkdirs()
            }

            try {
                ZipInputStream(this).use { zipInputStream ->
                    val buffer = ByteArray(1024)
                    var entry: java.util.zip.ZipEntry?
                    while (zipInputStream.nextEntry.also { entry = it } != null) {
                        val entryName = entry!!.name
                        val entryFile = File(targetDir, entryName)

                        if (entry!!.isDirectory) {
                            entryFile.mkdirs()
                            continue
                        }

                        // Zip files may list a file before, or without, an entry for its folder.
                        entryFile.parentFile?.let {
                            if (!it.isDirectory && !it.mkdirs()) {
                                throw IOException("Failed to ensure directory: ${it.absolutePath}")
                            }
                        }

                        entryFile.outputStream().use {
                            var length: Int
                            // ZipInputStream.read returns -1 at the end of the current entry, not
                            // the whole archive, so each file gets only its own bytes.
                            while (zipInputStream.read(buffer)
                                    .also { lengthLocal -> length = lengthLocal } != -1
                            ) {
                                it.write(buffer, 0, length)
                            }
                        }
                        zipInputStream.closeEntry()
                    }
                }
            } catch (e: IOException) {
                // Files written before the failure stay on disk and are overwritten on the next
                // attempt.
                Log.e("Unzip exception", e.message ?: "", e)
                // No marker and no DEPLOY_ENV: the next start extracts the page again.
                return
            }
            tryAll {
                this@apply.close()
            }
        }
        // The marker and env are written only after a full extraction. The env write is
        // asynchronous. If the process dies before it lands, the next start finds the marker with
        // no env, clears dist and extracts again.
        forceUpdateMarker.createNewFile()
        prefs.edit(commit = false) {
            putString("DEPLOY_ENV", "private")
        }

        Logger2.log("[unzipWebAssets] Unzip completed, saved DEPLOY_ENV: private", TAG)
    }
   }
