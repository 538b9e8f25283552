package appmodule;

import android.content.Context;

/**
 * Provides the application context to the app's providers.
 */
public final class AppContextModule {
    /**
     * Holds the context as given; AppContainer passes the Application, so this reference lives as
     * long as the process.
     */
    public final Context context;

    public AppContextModule(final Context context) {
        this.context = context;
    }
}
