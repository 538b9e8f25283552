package net.brirenex.auto

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit

import app.download.AppHelper
import app.download.NotificationHelper
import app.download.Translation

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import logging.Logger2

/**
 * Broadcast receiver for actions sent by automation scripts.
 */
class BrireNexBroadcastReceiver : BroadcastReceiver() {
    
    companion object {
        private const val TAG = "BrireNexBroadcastReceiver"

        /**
         * Blank strings count as absent, and so do non-String values or extras that fail to read.
         * Callers therefore see "" and "  " as null.
         */
        fun getStringExtraOrNull(intent: Intent, key: String): String? {
            return try {
                if (!intent.hasExtra(key)) null
                else intent.getStringExtra(key).takeIf { !it.isNullOrBlank() }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Helper method to start AutoService with action and data
         */
        private fun startAutoService(context: Context, action: String, data: String?) {
            val intentService = Intent(context, AutoService::class.java)
            intentService.putExtra("ACTION", action)
            intentService.putExtra("data", data)
            // The platform requires the started service to call startForeground soon after, or it
            // fails the service.
            context.startForegroundService(intentService)
        }
    }

    /**
     * Cached only for the life of this receiver instance.
     */
    private var preferences: SharedPreferences? = null
    
    /**
     * Lazy initialization of SharedPreferences
     */
    private fun getPrefs(context: Context) = preferences ?: context.getSharedPreferences(
        "net.brirenex.auto.v2",
        Context.MODE_PRIVATE
    ).also { preferences = it }

    /**
     * Handles incoming broadcast intents and routes them to appropriate handlers
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Without actionKey nothing happens, and no service is started.
        if (!intent.hasExtra("actionKey")) return
        
        val actionString = intent.getStringExtra("actionKey")
        Logger2.log("Received action: $actionString", TAG)
        
        val intentService = Intent(context, AutoService::class.java)
        
        when (actionString) {
            "DoAction" -> handleDoAction(intent, intentService)
            "ScriptStillAlive" -> handleScriptStillAlive(intentService)
            "PatchAutoConfig" -> handlePatchAutoConfig(context, intent)
            "ActionSetStats" -> handleSetStats(context, intent)
            "ActionUpdateNotificationText" -> handleUpdateNotificationText(context, intent)
            "SetNotificationContent" -> handleSetNotificationContent(context, intent)
            "SetSecondNotificationContent" -> handleSetSecondNotificationContent(context, intent)
            "ActionSetSharedPreferences" -> handleSetSharedPreferences(context, intent)
            "ActionLog" -> handleLog(context, intent)
        }
        
        // This runs for every action, known or not. Only DoAction and ScriptStillAlive put ACTION
        // or data on this intent, so other actions start the service with no extras.
        context.startForegroundService(intentService)
    }
    
    private fun handleDoAction(intent: Intent, intentService: Intent) {
        intentService.putExtra("ACTION", "DoAction")
        intentService.putExtra("data", getStringExtraOrNull(intent, "data"))
    }
    
    private fun handleScriptStillAlive(intentService: Intent) {
        intentService.putExtra("ACTION", "ScriptStillAlive")
    }
    
    private fun handlePatchAutoConfig(context: Context, intent: Intent) {
        val dataString = getStringExtraOrNull(intent, "data")
        if (dataString.isNullOrEmpty()) return
        
        // Missing or malformed patch JSON is ignored without touching either stored config.
        val newConfig = try { JSONObject(dataString) } catch (e: JSONException) { return }
        val preferenceKey = AppHelper.getScriptConfigKey(getPrefs(context))
        // The full config takes the merged result, while PATCHED_ keeps every key ever set through
        // this action. Example: stored {"a":1,"b":2} patched with {"b":3} gives {"a":1,"b":3} and
        // PATCHED_ {"b":3}. A later {"c":4} makes PATCHED_ {"b":3,"c":4}.
        val patchedConfigKey = "PATCHED_" + preferenceKey
        val patchedConfig = JSONObject(
            getPrefs(context).getString(patchedConfigKey, "{}")
        )
        val configString = getPrefs(context).getString(preferenceKey, "{}")
        
        Logger2.log(
            "[handlePatchAutoConfig] config key $preferenceKey",
            TAG
        )
        Logger2.log(
            "[handlePatchAutoConfig] config current config $configString",
            TAG
        )
        Logger2.log(
            "[handlePatchAutoConfig] config new config $dataString",
            TAG
        )
        
        val currentConfig = JSONObject(configString)
        
        newConfig.keys().forEach { key ->
            val value = newConfig[key]
            currentConfig.put(key, value)
            patchedConfig.put(key, value)
        }
        
        Logger2.log(
            "[handlePatchAutoConfig] config patched config ${currentConfig.toString()}",
            TAG
        )
        
        // Both keys go in one edit, so they are applied together.
        getPrefs(context).edit {
            putString(preferenceKey, currentConfig.toString())
            putString(
                patchedConfigKey,
                patchedConfig.toString()
            )
        }
    }
    
    private fun handleSetStats(context: Context, intent: Intent) {
        val data = getStringExtraOrNull(intent, "data")
        val playerId = getStringExtraOrNull(intent, "playerId")
        val type = getStringExtraOrNull(intent, "scriptType")
        val content = getStringExtraOrNull(intent, "statsString")
        
        if (data != null && playerId != null && type != null) {
            // Fire-and-forget: onReceive returns before setStats finishes. The notification needs
            // data, playerId and scriptType, and the translated text is shown locally while the
            // raw text goes to the service.
            CoroutineScope(Dispatchers.IO).launch {
                val container = (context.applicationContext as BrireNexApplication).container
                container.scriptExecutionCoordinator.setStats(data, playerId, type)
            }
            
            if (content != null) {
                NotificationHelper.showNotification(
                    context,
                    Translation.translate(content)
                )
                startAutoService(context, "SetNotificationContent", content)
            }
        }
    }
    
    private fun handleUpdateNotificationText(context: Context, intent: Intent) {
        val content = getStringExtraOrNull(intent, "data")
        if (content != null) {
            NotificationHelper.showNotification(
                context,
                Translation.translate(content)
            )
        }
    }
    
    private fun handleSetNotificationContent(context: Context, intent: Intent) {
        val content = getStringExtraOrNull(intent, "data")
        startAutoService(context, "SetNotificationContent", content)
    }
    
    private fun handleSetSecondNotificationContent(context: Context, intent: Intent) {
        val content = getStringExtraOrNull(intent, "data")
        startAutoService(context, "SetSecondNotificationContent", content)
    }
    
    private fun handleSetSharedPreferences(context: Context, intent: Intent) {
        val data = try {
            val dataString = getStringExtraOrNull(intent, "data")
            if (dataString != null) JSONObject(dataString) else null
        } catch (e: Exception) { null }

        if (data != null) {
            val editor = getPrefs(context).edit()
            data.keys().forEach { key ->
                val value = data.get(key)
                // org.json gives Integer or Long for whole numbers depending on size, and Double
                // for decimals, which falls to the string branch. Example:
                // {"n":5,"big":5000000000,"x":1.5} stores an int, a long and the string "1.5".
                // JSON null and nested objects are stored as their text.
                when (value) {
                    is Long -> editor.putLong(key, value)
                    is Int -> editor.putInt(key, value)
                    is Boolean -> editor.putBoolean(key, value)
                    is Float -> editor.putFloat(key, value)
                    else -> editor.putString(key, value.toString())
                }
            }
            editor.apply()
        }
    }
    
    /**
     * Appends to the same script-log.txt that initLogCat creates. A missing logType gives lines
     * such as "null: text".
     */
    private fun handleLog(context: Context, intent: Intent) {
        val isEnabled = AppHelper.isLogEnabled(getPrefs(context))
        if (isEnabled) {
            val data = getStringExtraOrNull(intent, "data")
            if (data != null) {
                val logType = getStringExtraOrNull(intent, "logType")
                try {
                    val filePath = AppHelper.getLogFilePath(context.cacheDir, "script-log.txt")
                    val file = File(filePath)
                    val content = "$logType: $data\n"
                    file.appendText(content)
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to write log", e)
                }
            }
        }
    }
}
