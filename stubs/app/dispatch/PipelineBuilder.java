package app.dispatch;

import com.topjohnwu.superuser.Shell;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import shell.ShellResult;

/**
 * Stand-in for libsu's Shell.Job under the name the app uses: of/command = Shell.cmd,
 * execute(cb) = submit(cb), executeAndWait() = exec(). Each command runs through this machine's
 * `sh -c`, one after the other; the result has the last command's exit code and the output lines.
 */
public class PipelineBuilder extends Shell.Job {
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "shell-job");
        thread.setDaemon(true);
        return thread;
    });

    private final List<String> commands = new ArrayList<>();
    private List<String> stdout;
    private List<String> stderr;

    public PipelineBuilder(String... commands) {
        this.commands.addAll(Arrays.asList(commands));
    }

    public static PipelineBuilder of(String command) {
        return new PipelineBuilder(command);
    }

    public static PipelineBuilder command(String command) {
        return new PipelineBuilder(command);
    }

    public final void execute(Shell.ResultCallback callback) {
        submit(callback);
    }

    public final void execute() {
        submit(null);
    }

    public final ShellResult executeAndWait() {
        return run();
    }

    @Override
    public Shell.Job add(String... commands) {
        this.commands.addAll(Arrays.asList(commands));
        return this;
    }

    @Override
    public Shell.Job to(List<String> stdout) {
        this.stdout = stdout;
        return this;
    }

    @Override
    public Shell.Job to(List<String> stdout, List<String> stderr) {
        this.stdout = stdout;
        this.stderr = stderr;
        return this;
    }

    @Override
    public Shell.Result exec() {
        return run();
    }

    @Override
    public void submit(Shell.ResultCallback callback) {
        submit(b7.o_2.b, callback);
    }

    @Override
    public void submit(Executor executor, Shell.ResultCallback callback) {
        BACKGROUND.execute(() -> {
            ShellResult result = run();
            if (callback != null) {
                executor.execute(() -> callback.onResult(result));
            }
        });
    }

    private ShellResult run() {
        List<String> out = stdout != null ? stdout : new ArrayList<>();
        List<String> err = stderr != null ? stderr : new ArrayList<>();
        int code = Shell.Result.JOB_NOT_EXECUTED;
        for (String command : commands) {
            try {
                // Each command starts a fresh sh process without root, so directory changes and
                // variables do not carry over to the next command, unlike libsu, which feeds all
                // of a job's commands to one shared shell that may run as root.
                Process process = new ProcessBuilder("sh", "-c", command).start();
                process.getOutputStream().close();
                Thread errReader = new Thread(() -> readLines(process.getErrorStream(), err));
                errReader.start();
                readLines(process.getInputStream(), out);
                errReader.join();
                code = process.waitFor();
            } catch (IOException e) {
                err.add(String.valueOf(e.getMessage()));
                code = 1;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return new ShellResult(out, err, code);
    }

    private static void readLines(InputStream stream, List<String> lines) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException ignored) {
            // the process went away; the lines read so far stay
        }
    }
}
