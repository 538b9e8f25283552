package b7;

import com.topjohnwu.superuser.Shell;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for libsu's result implementation under its obfuscated name (a Shell.Result):
 * a() = isSuccess(), b = the STDERR lines.
 */
public class g_2 extends Shell.Result {
    public final List<String> out;
    public final List<String> b;
    public final int code;

    public g_2(List<String> out, List<String> err, int code) {
        this.out = out;
        this.b = err;
        this.code = code;
    }

    public final boolean a() {
        return isSuccess();
    }

    @Override
    public List<String> getOut() {
        return out == null ? Collections.emptyList() : out;
    }

    @Override
    public List<String> getErr() {
        return b == null ? Collections.emptyList() : b;
    }

    @Override
    public int getCode() {
        return code;
    }
}
