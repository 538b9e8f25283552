package c2;

import androidx.sqlite.SQLiteStatement;

/**
 * Stub: androidx.sqlite.SQLiteStatement under its obfuscated name: F = bindText, S = step,
 * o = getText.
 */
public interface c_2 extends SQLiteStatement {
    default void F(int index, String value) {
        bindText(index, value);
    }

    default boolean S() {
        return step();
    }

    default String o(int index) {
        return getText(index);
    }
}
