package agents;

import java.util.Iterator;
import java.util.Set;

/**
 * Stand-in for Firebase's DefaultUserAgentPublisher: userAgent is the user agent of the SDKs the
 * app was built with, runner the registrar of versions added at run time; describe(versions) gives
 * "name/version" entries joined by spaces.
 */
public final class FrameTask {
    public final String userAgent;
    public final FrameTaskRunner runner;

    public FrameTask(String userAgent, FrameTaskRunner runner) {
        this.userAgent = userAgent;
        this.runner = runner;
    }

    public static String describe(Set versions) {
        StringBuilder sb = new StringBuilder();
        Iterator iterator = versions.iterator();
        while (iterator.hasNext()) {
            LibraryVersion version = (LibraryVersion) iterator.next();
            sb.append(version.libraryName);
            sb.append('/');
            sb.append(version.version);
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
