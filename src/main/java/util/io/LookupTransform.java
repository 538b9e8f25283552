/*
 * Single-argument function whose behaviour is fixed by the kind given at construction.
 */
package util.io;

import java.util.Map;

import descriptors.Descriptor;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 maps a string through a lookup table; any other kind describes an element of a {@link Descriptor}.
 */
public final class LookupTransform implements Function1 {

  public final int kind;
  public final Object target;

  public LookupTransform(final int kind, final Object target) {
    super();
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object invoke(final Object value) {
    switch (this.kind) {
      case 0: {
        String key = (String)value;
        Intrinsics.checkNotNullParameter(key, "it");
        // A key that is missing or mapped to null is returned unchanged, so the table needs
        // entries only for strings that change.
        String mapped = (String)((Map)this.target).get(key);
        if(mapped == null) {
          mapped = key;
        }
        return mapped;
      }
      default:
        // The argument must be an Integer index. Index 2 yields the element name at 2, then ": ",
        // then the name of the element descriptor at 2.
        return ((Descriptor)this.target).elementName(((int)(((Integer)value)))) + ": " + ((Descriptor)this.target).elementAt(((int)(((Integer)value)))).name();
    }
  }
}
