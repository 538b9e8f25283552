package app.script.tasks;

import android.content.Context;

/**
 * Stub: EmojiCompat's background default-font loader (R8-renamed), holding the context the font
 * provider is looked up with.
 */
public class FontRequest {
    public final Context context;

    public FontRequest(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
