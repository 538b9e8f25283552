package app.script.tasks;

/**
 * Stub: EmojiCompat's MetadataRepoLoader (R8-renamed): starts loading the emoji font and reports
 * to the callback.
 */
public interface Loader {
    void load(LoadCallback callback);
}
