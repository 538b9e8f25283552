/*
 * Dispatches JSON action messages. handleAction reads the action string and does one of three
 * things: routes toast actions to handleToast, posts farm-mode or warning toasts, or stores the
 * player id and push settings. handleToast splits a "level:content" string, resolves the
 * translation key and parameters, and posts the formatted text on the main handler. It can also
 * send that text as a push, and it updates the message notification state for the waiting, caught
 * and fled keys. Most displayed messages are also reported through sendEvent, which launches a
 * coroutine on an IO scope.
 */
package app.automation;

import android.content.SharedPreferences;
import android.os.Handler;

import app.download.NotificationHelper;
import app.download.Translation;
import app.gmtdate.LazyValueFactory;
import app.savedstate.ActionTask;
import app.script.tasks.ScriptTask;
import app.support2.AppUtil;
import app.util.CodecUtil;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.Pair;

import locale.LocaleHelper;

import net.brirenex.auto.AutoService;
import net.brirenex.auto.v2.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushActionHandler {
    public final AutoService service;
    public final SharedPreferences preferences;
    public final NotificationState notificationManager;
    public final Lazy handlerLazy;
    /**
     * Keys in this set are skipped by PUSH_MESSAGE1.
     */
    public final LinkedHashSet seenMessages;
    public final ArrayList<Long> pendingList;
    /**
     * The parent job of every coroutine that sendEvent launches, so cancelling it cancels them
     * all.
     */
    public final CompletableJob job;
    public final CoroutineScope scope;

    public PushActionHandler(AutoService service, SharedPreferences preferences, NotificationState notificationManager) {
        this.service = service;
        this.preferences = preferences;
        this.notificationManager = notificationManager;
        this.seenMessages = new LinkedHashSet();
        this.handlerLazy = LazyKt.lazy(new LazyValueFactory(19));
        CompletableJob newJob = JobKt.Job(null);
        this.job = newJob;
        CoroutineDispatcher dispatcherIo = Dispatchers.getIO();
        // Combines the IO dispatcher with the job, so events run off the main thread.
        this.scope = CoroutineScopeKt.CoroutineScope(CodecUtil.plusContext(dispatcherIo, newJob));
        this.pendingList = new ArrayList();
    }

    /**
     * The handler is created on the first call, and every toast in this class is posted through
     * it.
     */
    public final Handler getHandler() {
        return (Handler) this.handlerLazy.getValue();
    }

    /**
     * The input needs a one-character level, a separator and then the content. For example,
     * "w:key" gives level "w" and content "key". Input shorter than two characters makes substring
     * throw.
     */
    public final void handleToast(String substring, boolean sendPush) {
        String level = substring.substring(0, 1);
        String contentStr = substring.substring(2);
        // The pair holds the translation key first and a JSONObject of parameters second.
        Pair keyParams = Translation.parseKeyParams(contentStr);
        String translationKey = (String) keyParams.getFirst();
        JSONObject fallbackJson = (JSONObject) keyParams.getSecond();
        // The event is launched before the toast is posted and does not wait for it.
        sendEvent(translationKey, level, fallbackJson);
        String formattedMessage = Translation.formatWithParams(translationKey, fallbackJson);
        getHandler().post(new ScriptTask(level, this, formattedMessage, 3));
        if (sendPush) {
            AppUtil.sendMessage(formattedMessage);
        }
        // The switch checks the key's hash and then the exact string. Any other key leaves the
        // notification state untouched.
        switch (translationKey.hashCode()) {
            case -369025640:
                if (translationKey.equals("toast_pas_waiting")) {
                    // The whole content, including any parameters, is stored rather than just the
                    // key. No notification is posted here.
                    this.notificationManager.activeMessageType = contentStr;
                    return;
                }
                break;
            case -227348051:
                if (translationKey.equals("fled_message")) {
                    // A catch or flee ends the wait: the message notification is cancelled and the active
                    // type is cleared. The cancel only affects a notification posted with that
                    // same id.
                    NotificationHelper.getNotificationManager(this.notificationManager.service).cancel(NotificationState.MESSAGE_NOTIFICATION_ID);
                    this.notificationManager.activeMessageType = null;
                    return;
                }
                break;
            case 1458689860:
                if (translationKey.equals("caught_message")) {
                    NotificationHelper.getNotificationManager(this.notificationManager.service).cancel(NotificationState.MESSAGE_NOTIFICATION_ID);
                    this.notificationManager.activeMessageType = null;
                    return;
                }
                break;
        }
    }

    /**
     * Unknown actions are ignored. A missing field that a matched action needs throws
     * JSONException to the caller.
     */
    public final void handleAction(JSONObject jsonObject) throws JSONException {
        String action = jsonObject.getString("action");
        if (action == null) {
            return;
        }
        switch (action) {
            case "TOAST_PUSH":
                JSONObject pushExtraData = jsonObject.getJSONObject("extraData");
                String pushData = jsonObject.getString("data");
                // TOAST_PUSH and TOAST both build "type:data" from extraData.type and data, and
                // differ only in sendPush. For example, type "i" and data "k" give "i:k".
                handleToast(pushExtraData.getString("type") + ":" + pushData, true);
                return;
            case "PUSH_MESSAGE1":
                String messageKey = jsonObject.getString("data");
                // Unseen keys are shown at level "e" and pushed.
                if (!this.seenMessages.contains(messageKey)) {
                    handleToast("e:".concat(messageKey), true);
                    return;
                }
                return;
            case "FARM_MODE_POKEMON":
                getHandler().post(new FarmModeRunnable(this, 0));
                sendEvent("switch_to_pokemon_only_mode", "i", new JSONObject());
                return;
            case "RESTART_POGO":
                String restartMessage = Translation.translate("force_restart_pogo");
                // Kind 2 shows this message through the same branch as kind 0.
                getHandler().post(new MessageRunnable(this, restartMessage, 2));
                sendEvent("force_restart_pogo", "w", new JSONObject());
                return;
            case "STOP_WHEN_REACHED_LIMIT":
                String limitMessage = Translation.translate("reached_limit");
                // Unlike the restart message, the limit message is also sent as a push before it
                // is shown.
                AppUtil.sendMessage(limitMessage);
                getHandler().post(new MessageRunnable(this, limitMessage, 1));
                sendEvent("reached_limit", "w", new JSONObject());
                return;
            case "PLAYER_HASH_ID":
                // The id is stored first, and then LocaleHelper's static push flag and title are
                // refreshed. They default to false and the app name when the preferences are
                // unset.
                String playerId = jsonObject.getString("data");
                SharedPreferences preferences = this.preferences;
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("PLAYER_ID", playerId);
                // apply writes asynchronously, but the getBoolean and getString calls below
                // already see the in-memory change.
                editor.apply();
                LocaleHelper.pushNotificationEnabled = preferences.getBoolean("PUSH_NOTIFICATION", false);
                String appName = this.service.getString(R.string.app_name);
                String title = preferences.getString("PUSH_NOTIFICATION_TITLE", appName);
                LocaleHelper.pushNotificationTitle = title;
                return;
            case "FARM_MODE_POKE_BALL":
                getHandler().post(new FarmModeRunnable(this, 1));
                sendEvent("switch_to_poke_ball_only_mode", "i", new JSONObject());
                return;
            case "TOAST":
                JSONObject toastExtraData = jsonObject.getJSONObject("extraData");
                String toastData = jsonObject.getString("data");
                handleToast(toastExtraData.getString("type") + ":" + toastData, false);
                return;
            default:
                return;
        }
    }

    /**
     * Returns immediately. ScriptFetchJob runs later on the IO scope, and if it fails, the caller
     * here never sees it.
     */
    public final void sendEvent(String key, String level, JSONObject params) {
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScriptFetchJob(this, key, level, params, null, 0));
    }
}
