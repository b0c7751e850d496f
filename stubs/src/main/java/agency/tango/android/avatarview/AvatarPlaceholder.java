package agency.tango.android.avatarview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the AvatarView library's AvatarPlaceholder: the drawable shown for a user without a
 * picture, the first letter of the name on a colour taken from the name.
 */
public class AvatarPlaceholder extends Drawable {

    private final String mText;
    private final Paint mBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLetter = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AvatarPlaceholder(String name) {
        mText = name == null || name.trim().isEmpty() ? "-" : name.trim().substring(0, 1).toUpperCase();
        float[] hsv = {Math.abs((name == null ? 0 : name.hashCode()) % 360), 0.5f, 0.6f};
        mBackground.setColor(Color.HSVToColor(hsv));
        mLetter.setColor(Color.WHITE);
        mLetter.setTextAlign(Paint.Align.CENTER);
    }

    /** The letter this placeholder shows. */
    public String getText() {
        return mText;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawRect(bounds, mBackground);
        mLetter.setTextSize(bounds.height() / 2f);
        canvas.drawText(mText, bounds.exactCenterX(), bounds.exactCenterY() - (mLetter.descent() + mLetter.ascent()) / 2, mLetter);
    }

    @Override
    public void setAlpha(int alpha) {
        mBackground.setAlpha(alpha);
        mLetter.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mBackground.setColorFilter(colorFilter);
        mLetter.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
