/*
 * Shows the given message as a warning toast on the owner's service. The kind only picks the first
 * argument passed to showWarningToast: 1 for kind 1, and 0 for every other kind.
 */
package app.automation;

import app.util.CodecUtil;

public final class MessageRunnable implements Runnable { // runnable message
    public final int kind;
    public final PushActionHandler owner;
    public final String message;

    public MessageRunnable(PushActionHandler owner, String message, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CodecUtil.showWarningToast(0, this.owner.service, this.message);
                return;
            case 1:
                CodecUtil.showWarningToast(1, this.owner.service, this.message);
                return;
            // Kind 2, which the restart action posts, reaches this branch and behaves exactly like
            // kind 0.
            default:
                CodecUtil.showWarningToast(0, this.owner.service, this.message);
        }
    }
}
