package app.download;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

import net.brirenex.auto.MainActivity;

/**
 * The page's side of MainActivity: the download statuses reported so far (name -> "success" or
 * "failed") and a main-thread handler for posting to the page.
 */
public final class WebBridge {
    public final MainActivity activity;
    public final Map<String, String> downloadStatuses = new ConcurrentHashMap<>();
    public final Lazy<Handler> mainHandler = LazyKt.lazy(() -> new Handler(Looper.getMainLooper()));

    public WebBridge(MainActivity activity) {
        this.activity = activity;
    }
}
