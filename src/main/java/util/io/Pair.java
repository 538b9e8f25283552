/*
 * Two-value holder with final fields and value-based equality. Pairs are equal only when both are
 * exactly this class and both components are equal, with null matching only null.
 */
package util.io;

public final class Pair {

  public final Object first;
  public final Object second;

  public Pair(final Object first, final Object second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public final boolean equals(final Object other) {
    if(this == other) {
      return true;
    }
    if(other == null) {
      return false;
    }
    if(Pair.class != other.getClass()) {
      return false;
    }
    Object otherSecond = ((Pair)other).second;
    Object otherFirst = ((Pair)other).first;
    Object first = this.first;
    if(first == null) {
      if(otherFirst != null) {
        return false;
      }
    }
    else if(!first.equals(otherFirst)) {
      return false;
    }
    Object second = this.second;
    if(second == null) {
      return otherSecond == null;
    }
    return second.equals(otherSecond);
  }

  @Override
  public final int hashCode() {
    Object first = this.first;
    int firstHash = first == null ? 0 : first.hashCode();
    int secondHash = 0;
    // The hash is (hash(first) + 31) * 31 + hash(second), with null counting as 0. For example,
    // hashes 1 and 2 give 32 * 31 + 2 = 994.
    int result = (firstHash + 0x1F) * 0x1F;
    Object second = this.second;
    if(second != null) {
      secondHash = second.hashCode();
    }
    return result + secondHash;
  }
}
