package app.files;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import java.util.List;
import java.util.concurrent.Executor;

import app.script.tasks.LoadCallback;
import app.script.tasks.Loader;
import app.script.tasks.LoaderState;

/**
 * Stub: EmojiCompat's DefaultEmojiCompatConfig (R8-renamed). createEmojiConfig finds the system
 * emoji font provider (the content provider answering "androidx.content.action.LOAD_EMOJI_FONT")
 * and returns a config whose b is its metadata loader, or null when the device has none. The
 * emoji2 metadata parser is not part of this build, so the loader reports failure to its callback.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static final class EmojiConfig {
        public final Object b;

        public EmojiConfig(Object loader) {
            this.b = loader;
        }
    }

    public static final class FontMetadataLoader extends LoaderState implements Loader {
        public final Context context;
        public final String authority;

        public FontMetadataLoader(Context context, String authority) {
            this.context = context;
            this.authority = authority;
        }

        @Override
        public void load(final LoadCallback callback) {
            Executor target;
            synchronized (lock) {
                target = executor;
            }
            Runnable report = new Runnable() {
                @Override
                public void run() {
                    // Always fails here; the androidx loader reads the metadata from the font
                    // provider.
                    callback.onFailed(new RuntimeException("EmojiCompat metadata loading is not available in this build (provider " + authority + ")."));
                }
            };
            if (target != null) {
                target.execute(report);
            } else {
                report.run();
            }
        }
    }

    public static EmojiConfig createEmojiConfig(Context context) {
        List<ResolveInfo> providers = context.getPackageManager()
                .queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        for (ResolveInfo info : providers) {
            if (info.providerInfo != null && info.providerInfo.applicationInfo != null
                    && (info.providerInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return new EmojiConfig(new FontMetadataLoader(context, info.providerInfo.authority));
            }
        }
        return null;
    }
}
