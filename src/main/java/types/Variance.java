package types;

public enum Variance {
    INVARIANT,
    IN,
    OUT
}
