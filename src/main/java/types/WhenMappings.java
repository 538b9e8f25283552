package types;

public abstract class WhenMappings {
    public static final int[] $SwitchMap$types$Variance;

    static {
        int[] map = new int[Variance.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$types$Variance = map;
    }
}
