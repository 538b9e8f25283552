package com.google.android.material.datepicker;

/**
 * Stub: a Material date-picker class under its R8 name, as far as ClickHandler kind 1 calls it.
 * R8 left the call site ending in "throw null", i.e. it found that h() never returns normally in
 * this build (the picker part it belonged to was stripped); h() therefore always throws.
 */
public class o_2 {

    public void h() {
        throw new IllegalStateException("Material date picker is not part of this build");
    }
}
