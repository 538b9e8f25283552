/*
 * Gives a Chip's view its outline from the chip's ChipStateDrawable; when there is no drawable,
 * the outline's alpha is set to 0 instead.
 */
package ui.chip;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {

  public final Chip chip;

  public ChipOutlineProvider(final Chip chip) {
    super();
    this.chip = chip;
  }

  @Override
  public final void getOutline(final View view, final Outline outline) {
    ChipStateDrawable drawable = this.chip.u;
    if(drawable == null) {
      outline.setAlpha(0.0f);
      return;
    }

    drawable.getOutline(outline);
  }
}
