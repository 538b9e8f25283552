/*
 * Accessibility helper for a Chip with up to two virtual views: id 0 for the chip body and id 1
 * for its close icon. getVisibleVirtualViews decides which ids exist, and
 * onPopulateNodeForVirtualView fills the node for each id. setVirtualFocused stores the focus of
 * id 1 in the chip's C field and pushes a matching state set to the chip's drawable.
 */
package ui.chip;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import net.brirenex.auto.v2.R;

import touch.TouchHelper;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import accessibility.AccessibilityNodeWrapper;

public final class ChipAccessibilityHelper extends TouchHelper {

  public final Chip chip;

  public ChipAccessibilityHelper(final Chip chip, final Chip host) {
    super(host);
    this.chip = chip;
  }

  @Override  // touch.TouchHelper
  public final void getVisibleVirtualViews(final ArrayList virtualViewIds) {
    virtualViewIds.add(0);
    Rect emptyBounds = Chip.M;
    Chip chip = this.chip;
    // Id 1 is listed only when chip.c() holds, the drawable exists and shows its close icon, and
    // chip.x is non-null; otherwise only id 0 is listed.
    if(chip.c()) {
      ChipStateDrawable drawable = chip.u;
      if(drawable != null && drawable.closeIconVisible && chip.x != null) {
        virtualViewIds.add(1);
      }
    }
  }

  @Override  // touch.TouchHelper
  public final void onPopulateNodeForVirtualView(final int virtualViewId, final AccessibilityNodeWrapper node) {
    AccessibilityNodeInfo info = node.info;
    CharSequence empty = "";
    if(virtualViewId == 1) {
      Chip chip = this.chip;
      CharSequence description = chip.getCloseIconContentDescription();
      // With no explicit close-icon description, the chip text, or an empty string when the text
      // is empty, fills the close-icon description format string, and the result is trimmed.
      if(description == null) {
        CharSequence text = chip.getText();
        description = !TextUtils.isEmpty(text) ? text : empty;
        description = chip.getContext().getString(R.string.mtrl_chip_close_icon_content_description, description).trim();
      }

      info.setContentDescription(description);
      info.setBoundsInParent(Chip.a(chip));
      node.addAction(AccessibilityActionCompat.ACTION_CLICK);
      info.setEnabled(chip.isEnabled());
      node.setClassName(Button.class.getName());
      return;
    }

    // Every other id, including 0, gets an empty description and the bounds held in Chip.M.
    info.setContentDescription(empty);
    info.setBoundsInParent(Chip.M);
  }

  @Override  // touch.TouchHelper
  public final void setVirtualFocused(final int virtualViewId, final boolean focused) {
    Chip chip = this.chip;
    if(virtualViewId == 1) {
      chip.C = focused;
    }

    // Only id 1 changes C, but any id refreshes the drawable from C's current value. The chip
    // redraws only when setCloseIconState returns true.
    ChipStateDrawable drawable = chip.u;
    // 0x10100A7 = state_pressed, 0x101009E = state_enabled
    if(drawable.closeIcon != null && drawable.setCloseIconState((chip.C ? new int[]{0x10100A7, 0x101009E} : ChipStateDrawable.DEFAULT_STATE))) {
      chip.refreshDrawableState();
    }
  }
}
