package runnables;

import app.download.ApkmInstaller;
import app.download.SignatureActivityList;

/**
 * Runnables of the shell and installer code, chosen by kind. Kind 0: a line of shell output
 * added to a SignatureActivityList goes to its activity's log. Kind 5: the installer's status
 * ("success" or "failed") goes to its callback.
 */
public final class DeliverValueRunnable implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object value;

    public DeliverValueRunnable(Object owner, int kind, Object value) {
        this.owner = owner;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void run() {
        // Only kind 0 goes to the log. Every other kind is handled as the installer case, so owner
        // must then be an ApkmInstaller.
        switch (this.kind) {
            // String.valueOf turns a null value into the text "null".
            case 0:
                ((SignatureActivityList) this.owner).activity.appendLog(String.valueOf(this.value));
                return;
            default:
                ((ApkmInstaller) this.owner).callback.invoke(this.value);
        }
    }
}
