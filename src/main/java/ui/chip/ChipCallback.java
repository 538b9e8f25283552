/*
 * Callback for state and typeface changes, with behaviour chosen by kind. For kind 0, a typeface
 * update puts text back on the chip and lays it out again, and state changes are ignored. For
 * other kinds, both callbacks mark the helper's size dirty before its delegate drawable recomputes
 * text size and repaints.
 */
package ui.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import font.LocaleHelper;

import text.TextSizeDelegate;
import text.TextSizeHelper;

/**
 * Kind 0 refreshes a {@link Chip}; any other kind marks a {@link TextSizeHelper} dirty.
 */
public final class ChipCallback extends LocaleHelper {

  public final int kind;
  public final Object target;

  public ChipCallback(final int kind, final Object target) {
    super(0);
    this.kind = kind;
    this.target = target;
  }

  private final void noop(final int value) {
  }

  @Override  // font.LocaleHelper
  public final void onStateChanged(final int resID) {
    switch (this.kind) {
      case 0:
        break;
      default:
        // The delegate is reached through a reference and may be gone. When present it must be a
        // ChipStateDrawable for the cast.
        TextSizeHelper helper = (TextSizeHelper)this.target;
        helper.sizeDirty = true;
        TextSizeDelegate delegate = (TextSizeDelegate)helper.delegateRef.get();
        if(delegate != null) {
          ChipStateDrawable drawable = (ChipStateDrawable)delegate;
          drawable.onTextSizeChange();
          drawable.invalidateSelf();
        }
    }
  }

  @Override  // font.LocaleHelper
  public final void onTypefaceUpdate(final Typeface typeface, final boolean z) {
    switch (this.kind) {
      case 0:
        Chip chip = (Chip)this.target;
        ChipStateDrawable drawable = chip.u;
        // A drawable that draws its own text supplies the text; otherwise the chip's current text
        // is set again. Either way, layout and redraw follow.
        chip.setText((drawable.drawsText ? drawable.text : chip.getText()));
        chip.requestLayout();
        chip.invalidate();
        return;
      default:
        // A typeface update with z set changes nothing; only an unset z marks the size dirty.
        if(!z) {
          TextSizeHelper helper = (TextSizeHelper)this.target;
          helper.sizeDirty = true;
          TextSizeDelegate delegate = (TextSizeDelegate)helper.delegateRef.get();
          if(delegate != null) {
            ChipStateDrawable sizedDrawable = (ChipStateDrawable)delegate;
            sizedDrawable.onTextSizeChange();
            sizedDrawable.invalidateSelf();
          }
        }
        break;
    }
  }
}
