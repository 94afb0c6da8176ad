/*
 * Fills a rectangle, given by its origin and size, with a colour and alpha, then resets the passed
 * Paint to its defaults.
 */
package Tools;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Draw {
    public static void drawFillRect(Canvas canvas, int color, int x, int y, int width, int height, int alpha, Paint paint) {
        int oldColor = paint.getColor();
        paint.setColor(color);
        // Alpha is set after the colour because setColor also replaces the alpha.
        paint.setAlpha(alpha);
        canvas.drawRect(x, y, x + width, y + height, paint);
        paint.setColor(oldColor);
        paint.reset();
    }
}
