/*
 * Runnable that reports an app's status to the activity's WebView in one of two ways, chosen by
 * kind. Kind 0 hands appId to AgentWeb as the JavaScript to evaluate, and status only labels the
 * log line that EventResultCallback writes for the result. Any other kind sends an installStatus
 * event with both strings packed as JSON.
 */
package app.download;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.JsAccessEntrace;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import net.brirenex.auto.MainActivity;

import org.json.JSONObject;

public final class ActivityEventTask implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final String appId;
    public final String status;

    public ActivityEventTask(MainActivity activity, String appId, String status, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.appId = appId;
        this.status = status;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        String status = this.status;
        String appId = this.appId;
        MainActivity mainActivity = this.activity;
        switch (kind) {
            case 0: {
                // Kind 0 does nothing when the activity is finishing or destroyed, or when
                // AgentWeb or its JS entry is still null, so no script is evaluated once the
                // activity is going away.
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    AgentWeb agentWeb = mainActivity.agentWeb;
                    if (agentWeb != null) {
                        JsAccessEntrace jsAccessEntrace = agentWeb.getJsAccessEntrace();
                        if (jsAccessEntrace != null) {
                            jsAccessEntrace.callJs(appId, new EventResultCallback(status));
                        }
                    }
                }
                break;
            }
            default: {
                // For appId "x" and status "failed" the payload is {"app":"x","status":"failed"}.
                // This branch has no lifecycle check, unlike kind 0.
                mainActivity.sendEventToWebView("installStatus", new JSONObject(MapsKt.mapOf(new Pair("app", appId), new Pair("status", status))));
                break;
            }
        }
    }
}
