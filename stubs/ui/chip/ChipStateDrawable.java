package ui.chip;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import java.util.Arrays;

import text.TextSizeDelegate;

/**
 * Stub: a small stand-in for Material's ChipDrawable under the name the app uses: the chip's
 * text (drawn when drawsText), its close icon (drawn when closeIconVisible) and the close icon's
 * drawable state. The outline is the pill shape of the bounds.
 */
public class ChipStateDrawable extends Drawable implements TextSizeDelegate {

    /** android.R.attr.state_enabled */
    public static final int[] DEFAULT_STATE = new int[]{0x101009E};

    public final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public CharSequence text = "";
    public boolean drawsText = true;
    public Drawable closeIcon;
    public boolean closeIconVisible;
    public int[] closeIconState = DEFAULT_STATE;
    public float textWidth = -1f;

    /**
     * Returns true when the close icon's look changed, so the chip must redraw.
     */
    public boolean setCloseIconState(int[] state) {
        if (Arrays.equals(closeIconState, state)) {
            return false;
        }
        closeIconState = state;
        if (closeIcon != null && closeIconVisible && closeIcon.isStateful()) {
            return closeIcon.setState(state);
        }
        return false;
    }

    @Override
    public void onTextSizeChange() {
        CharSequence current = text;
        textWidth = current == null ? 0f : textPaint.measureText(current, 0, current.length());
        invalidateSelf();
    }

    @Override
    public void getOutline(Outline outline) {
        Rect bounds = getBounds();
        outline.setRoundRect(bounds, bounds.height() / 2f);
        outline.setAlpha(getAlpha() / 255f);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (drawsText && text != null && text.length() > 0) {
            if (textWidth < 0f) {
                onTextSizeChange();
            }
            float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text, 0, text.length(), bounds.left + bounds.height() / 2f, baseline, textPaint);
        }
        if (closeIconVisible && closeIcon != null) {
            // The close icon keeps its own bounds here; ChipDrawable places it inside the chip.
            closeIcon.draw(canvas);
        }
    }

    @Override
    public int getAlpha() {
        return textPaint.getAlpha();
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha reaches only the text paint; ChipDrawable applies it to the whole chip.
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
