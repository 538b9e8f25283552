package shell;

import java.util.List;

/**
 * Stand-in for libsu's Shell.Result under the name the app uses (shell.ShellResult); the same
 * thing as b7.g_2, which it is.
 */
public class ShellResult extends b7.g_2 {
    public ShellResult(List<String> out, List<String> err, int code) {
        super(out, err, code);
    }
}
