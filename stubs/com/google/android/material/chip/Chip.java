package com.google.android.material.chip;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import ui.chip.ChipStateDrawable;

/**
 * Stub: Material's Chip with the R8 member names the app uses: u = the chip drawable,
 * x = the close icon click listener, y = the internal checked-change listener, C = whether the
 * close icon is pressed/focused, M = the empty bounds, a(chip) = the close icon's bounds,
 * c() = hasCloseIcon().
 */
public class Chip extends CheckBox {

    public static final Rect M = new Rect();

    public ChipStateDrawable u;
    public View.OnClickListener x;
    public CompoundButton.OnCheckedChangeListener y;
    public boolean C;
    public CharSequence closeIconContentDescription;

    public Chip(Context context) {
        super(context);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Rect a(Chip chip) {
        Rect bounds = new Rect();
        if (chip.c()) {
            bounds.set(chip.u.closeIcon.getBounds());
        }
        return bounds;
    }

    public final boolean c() {
        return u != null && u.closeIcon != null;
    }

    public CharSequence getCloseIconContentDescription() {
        return closeIconContentDescription;
    }
}
