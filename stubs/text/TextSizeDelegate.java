package text;

/**
 * Stub: Material's TextDrawableHelper.TextDrawableDelegate under the name the app uses: told when
 * the measured text size must be computed again.
 */
public interface TextSizeDelegate {

    void onTextSizeChange();
}
