package agents;

/**
 * Stand-in for Firebase's LibraryVersion: a library name and its version.
 */
public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    /**
     * Accepts null arguments, unlike Firebase's class, which throws NullPointerException.
     */
    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LibraryVersion && libraryName.equals(((LibraryVersion) other).libraryName)
                && version.equals(((LibraryVersion) other).version);
    }

    @Override
    public int hashCode() {
        return libraryName.hashCode() * 1000003 ^ version.hashCode();
    }
}
