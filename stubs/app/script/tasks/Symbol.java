package app.script.tasks;

/**
 * Stub: kotlinx.coroutines' internal Symbol (a named marker object compared by identity) under
 * the name the app uses; kind is the merged-class number R8 added and is only kept.
 */
public final class Symbol {

    public final String symbol;
    public final int kind;

    public Symbol(String symbol, int kind) {
        this.symbol = symbol;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "<" + symbol + '>';
    }
}
