package a7;

import com.topjohnwu.superuser.Shell;

/**
 * Stand-in for libsu's Shell.ResultCallback under its obfuscated name: d(result) = onResult.
 */
public interface c_2 extends Shell.ResultCallback {
    void d(b7.g_2 result);

    @Override
    default void onResult(Shell.Result out) {
        d((b7.g_2) out);
    }
}
