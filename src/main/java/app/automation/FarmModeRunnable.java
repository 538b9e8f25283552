/*
 * A Runnable that PushActionHandler posts to its handler to show an info toast on the service
 * context. Kind 0 announces one farm mode, and any other kind announces the other.
 */
package app.automation;

import app.download.Translation;
import app.util.CodecUtil;

public final class FarmModeRunnable implements Runnable {
    public final int kind;
    public final PushActionHandler owner;

    public FarmModeRunnable(PushActionHandler owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CodecUtil.showInfoToast(1, this.owner.service, Translation.translate("switch_to_pokemon_only_mode"));
                return;
            // Every kind except 0 lands here, so kind 1 and any unexpected value show the same
            // toast.
            default:
                CodecUtil.showInfoToast(1, this.owner.service, Translation.translate("switch_to_poke_ball_only_mode"));
        }
    }
}
