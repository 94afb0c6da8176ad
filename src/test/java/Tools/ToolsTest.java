/*
 * Checks three helpers under Robolectric with native graphics. It covers the merge sort on empty
 * arrays and arrays with repeats, the bounds of both random helpers, and whether a clipped image
 * draw keeps the transform already set on the caller's canvas.
 */
package Tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsTest {

	@Test
	public void improvedMergeSortSortsShortAndEmptyArrays() {
		assertArrayEquals(new int[0], Rank.improvedMergeSort(new int[0]));
		// Two equal keys with the smallest last: both 4s must survive and 0 must move to the
		// front.
		assertArrayEquals(new int[] { 0, 4, 4 }, Rank.improvedMergeSort(new int[] { 4, 4, 0 }));
	}

	@Test
	public void randomNumbersComeAsAskedAndStayInTheirRange() {
		int[] five = Tools.getNotRepeadNum(1, 10, 5);
		// Counts distinct in-range values rather than the array length, so a repeat or an
		// out-of-range number each drop the count below 5.
		assertEquals(5, IntStream.of(five).filter(n -> n >= 1 && n <= 10).distinct().count());
		for (int i = 0; i < 100; i++) {
			float f = Tools.getRandomFloat(0, 0.5f);
			assertTrue(f + " in 0..0.5", f >= 0 && f <= 0.5f);
		}
	}

	@Test
	public void aClippedImageIsDrawnWhereTheCallersSavedCanvasPutsIt() {
		Bitmap screen = Bitmap.createBitmap(100, 20, Bitmap.Config.ARGB_8888);
		Bitmap image = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.RED);
		Canvas canvas = new Canvas(screen);
		canvas.save();
		// The image is drawn at 0,0 in its own terms and only the translation moves it. Red at
		// x=55 and transparent 0 at x=5 show the draw used the caller's matrix.
		canvas.translate(50, 0);
		Tools.drawImage2(canvas, image, 0, 0, 10, 10, 0, 0, new Paint());
		assertEquals(Color.RED, screen.getPixel(55, 5));
		assertEquals(0, screen.getPixel(5, 5));
	}
}
