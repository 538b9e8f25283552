/*
 * Relays check-state changes to the listener in the chip's y field. The field is read on every
 * call, so a later replacement takes effect, and nothing happens while it is null.
 */
package ui.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {

  public final Chip chip;

  public ChipCheckedListener(final Chip chip) {
    super();
    this.chip = chip;
  }

  @Override
  public final void onCheckedChanged(
      final CompoundButton button,
      final boolean isChecked) {

    final Chip chip = this.chip;
    final CompoundButton.OnCheckedChangeListener listener =
        chip.y;
    if(listener != null) {
      listener.onCheckedChanged(
          button,
          isChecked);
    }
  }
}
