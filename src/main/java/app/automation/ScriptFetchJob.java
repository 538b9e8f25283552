/*
 * Runs as a one-shot suspend lambda: invoke makes a fresh instance through create and starts
 * invokeSuspend, which never suspends, so the whole record is written in that one call.
 * invokeSuspend maps level onto a MessageType and reads SCRIPT_TYPE from the owner's preferences.
 * It then wraps key, params and the current time in a StoredMessage and writes it through the
 * MessageDao held by the application's container.
 */
package app.automation;

import android.content.SharedPreferences;

import androidx.room.util.DBUtil;

import app.http.plugins.ConfigurableLambda;
import app.pokedex.MessageDao;
import app.pokedex.MessageRepository;
import app.pokedex.MessageType;
import app.pokedex.StoredMessage;

import download.ScriptType;

import java.util.Date;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import logging.Logger2;

import net.brirenex.auto.BrireNexApplication;

import org.json.JSONObject;

/**
 * The coroutine PushActionHandler.sendEvent launches: records the event (key, level, params) as a
 * row of the messages table, with the current script type and time.
 */
public final class ScriptFetchJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final PushActionHandler owner;
    public final String key;
    public final String level;
    public final JSONObject params;

    /**
     * Arity 2 matches Function2, so the coroutine machinery passes scope and continuation.
     */
    public ScriptFetchJob(PushActionHandler owner, String key, String level, JSONObject params, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.owner = owner;
        this.key = key;
        this.level = level;
        this.params = params;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies every captured field into a new instance bound to completion; value is ignored,
        // so each start runs on its own copy.
        return new ScriptFetchJob(this.owner, this.key, this.level, this.params, completion, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ScriptFetchJob) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MessageType messageType = null;
        // There is no break, so the last type whose value equals level wins; a null level matches
        // none and takes the unknown path below.
        for (MessageType type : MessageType.values()) {
            if (type.value.equals(this.level)) {
                messageType = type;
            }
        }
        // Only the levels the toasts know (e, s, i, n, w) are stored.
        if (messageType == null) {
            Logger2.log("[sendEvent] unknown level " + this.level + " for " + this.key, "PushActionHandler");
            return Unit.INSTANCE;
        }
        SharedPreferences preferences = this.owner.preferences;
        String scriptTypeName = preferences.getString("SCRIPT_TYPE", "PAC");
        // Unknown script types count as PAC, as in AppHelper.getScriptConfigKey.
        ScriptType scriptType = ScriptType.PAC;
        for (ScriptType type : ScriptType.values()) {
            if (type.value.equals(scriptTypeName)) {
                scriptType = type;
            }
        }
        // The Date is when this job runs, not when the script raised the event.
        StoredMessage message = new StoredMessage(0, this.key, messageType, this.params, scriptType, new Date());
        BrireNexApplication application = (BrireNexApplication) this.owner.service.getApplication();
        MessageRepository repository = (MessageRepository) application.getContainer().state.getValue();
        MessageDao dao = repository.messageDao;
        // Room runs the block carrying the dao and message as a write, not read-only, inside a
        // transaction, and blocks this coroutine's thread until it ends.
        DBUtil.performBlocking(dao.database, false, true, new ConfigurableLambda(dao, 4, message));
        Logger2.log("[sendEvent] recorded " + this.level + ":" + this.key, "PushActionHandler");
        return Unit.INSTANCE;
    }
}
