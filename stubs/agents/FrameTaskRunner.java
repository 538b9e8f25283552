package agents;

import java.util.HashSet;

/**
 * Stand-in for Firebase's GlobalLibraryVersionRegistrar: the library versions registered at run
 * time (tasks, a set of LibraryVersion), read under its own lock.
 */
public final class FrameTaskRunner {
    public final HashSet tasks = new HashSet();
}
