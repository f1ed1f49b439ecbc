/*
 * Draws one rounded bar over a time span within a day, scaling minutes 0 to 1440 onto the
 * drawable's width.
 */
package calendar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RangeBarDrawable extends Drawable {
	private final Paint paint;

	private double startMinute = 0;
	private double endMinute = 0;

	public RangeBarDrawable(int barColor) {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(0);
		paint.setColor(barColor);
	}

	public void setRange(int startMins, int endMins) {
		startMinute = startMins;
		endMinute = endMins;
	}

	@Override
	public void draw(Canvas canvas) {
		// Equal start and end draw nothing, and that includes the initial 0 and 0.
		if (startMinute == endMinute)
			return;
		
		int width = getBounds().width();
		int height = getBounds().height();
		// For example, start 360 and end 1080 on a 200px width give left 50 and right 150.
		int left = (int) Math.round(startMinute / 1440.0 * width);
		int right = (int) Math.round(endMinute / 1440.0 * width);
		RectF rect = new RectF(left, 0, right, height);
		canvas.drawRoundRect(rect, 4, 4, paint);
	}

	@Override
	public int getOpacity() {
		// The bar covers only part of the bounds and has rounded corners.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}
}
