/*
 * Static helpers that load bitmaps from the app's assets and draw them onto a Canvas, clipped,
 * cropped, scaled, rotated, mirrored or as digit strips. Loading goes through the static context
 * fields of GameActivity and GameVeiw, so those must be set before any loader runs.
 * paintRotateImage and reverse share one static Matrix, and each resets it before use. Most
 * drawing methods wrap their work in save and restore, so clips and transforms do not leak to the
 * caller's canvas.
 */
package Tools;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import qy.sanguodaluandoudxn.com.GameActivity;
import qy.sanguodaluandoudxn.com.GameVeiw;

public class ImageTools {
    private static Matrix matrix = new Matrix();

    /**
     * Skips the draw when the bitmap is null, such as after a failed load.
     */
    public static void DrawBitmp(Canvas canvas, Bitmap bitmap, int x, int y, Paint paint) {
        if (bitmap != null)
            canvas.drawBitmap(bitmap, x, y, paint);
    }

    public static void Lucency(Canvas canvas, Bitmap bitmap, float x, float y, int alpha, Paint paint) {
        canvas.save();
        paint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, x, y, paint);
        // reset returns every Paint setting to its default, not only alpha, so callers must set up
        // the paint again.
        paint.reset();
        canvas.restore();
    }

    public static Bitmap createBitmapByStream(String name) {
        String fileName = name + ".png";
        AssetManager assetManager = GameVeiw.context.getResources().getAssets();
        try {
            InputStream inputStream = assetManager.open(name);
            byte[] data = new byte[1000000];
            inputStream.read(data);
            // 每5000字节交换相邻的两个字节
            for (int jj = 0; jj < data.length; jj += 5000) {
                byte b = data[jj];
                data[jj] = data[(jj + 1)];
                data[(jj + 1)] = b;
            }

            BitmapFactory.decodeByteArray(data, 0, data.length);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This decode reads name plus .png from the assets at full size as ARGB_8888. On an
        // IOException it falls through with bitmap still null and returns null.
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        o.inPreferredConfig = Bitmap.Config.ARGB_8888;
        o.inPurgeable = true;
        o.inInputShareable = true;
        Bitmap bitmap = null;
        InputStream inputStream;
        try {
            inputStream = GameActivity.activity.getAssets().open(fileName);
            bitmap = BitmapFactory.decodeStream(inputStream, null, o);


            inputStream.close();
            return bitmap;
        } catch (IOException e) {
        }
        if (bitmap == null)
            return bitmap;
        // 解码成功但关闭流失败时丢弃位图
        bitmap.recycle();
        bitmap = null;
        System.gc();
        return bitmap;
    }

    public static void drawCircleImg(Canvas canvas, Paint paint, float x, float y, float radius, float startAngle, float sweepAngle, Bitmap bitmap) {
        // A radius of 0 means half the bitmap width, found by integer division: a bitmap 101
        // pixels wide gives 50.
        if (radius == 0.0F)
            radius = bitmap.getWidth() / 2 * 1.0F;
        // The circle's bounding square starts at (x, y), the same corner the bitmap is drawn from,
        // so the circle is centred on (x+radius, y+radius).
        RectF click = new RectF(x, y, x + 2.0F * radius, y + 2.0F * radius);
        canvas.save();
        Path path1 = new Path();
        path1.addArc(click, startAngle, sweepAngle);
        float centerX = radius + x;
        float centerY = radius + y;
        Path circle1 = new Path();

        float startX = (float) (centerX + radius * Math.cos(Math.toRadians(startAngle)));
        float startY = (float) (centerY + radius * Math.sin(Math.toRadians(startAngle)));
        float endX = (float) (centerX + radius * Math.cos(Math.toRadians(startAngle + sweepAngle)));
        float endY = (float) (centerY + radius * Math.sin(Math.toRadians(startAngle + sweepAngle)));
        circle1.moveTo(centerX, centerY);
        circle1.lineTo(startX, startY);
        circle1.lineTo(endX, endY);
        circle1.lineTo(centerX, centerY);
        circle1.close();
        // The clip starts as the triangle from the centre to both ends of the arc. Used as a clip,
        // the arc path closes with its chord and covers the circular segment.
        canvas.clipPath(circle1, Region.Op.REPLACE);
        // Under 180 degrees, the triangle plus the minor segment makes the pie slice, so 90 gives
        // a quarter. From 180 up, the major segment contains the triangle, and REVERSE_DIFFERENCE
        // takes the segment minus the triangle to leave the slice.
        Region.Op op = sweepAngle < 180.0F ? Region.Op.UNION : Region.Op.REVERSE_DIFFERENCE;
        canvas.clipPath(path1, op);
        canvas.drawBitmap(bitmap, x, y, paint);
        canvas.restore();
    }

    public static void encrypt(String path) {

        // Processes the file in 5000-byte reads and swaps the first two bytes of each read. The
        // output path replaces everything from the last dot with .png, so a/b.dat becomes a/b.png.
        byte[] data = new byte[5000];
        int length;
        try (InputStream is = new FileInputStream(path);
             OutputStream os = new FileOutputStream(path.subSequence(0, path.lastIndexOf(".")) + ".png")) {
            // Each pass writes only the bytes that read returned.
            while ((length = is.read(data)) != -1) {
                byte b = data[0];
                data[0] = data[1];
                data[1] = b;
                os.write(data, 0, length);


            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static void paintImage(Canvas canvas, Bitmap bitmap, float x, float y, int srcX, int srcY, int width, int height, Paint paint) {
        canvas.save();
        // Copies the width by height region at (srcX, srcY) to (x, y) at the same size, with no
        // scaling.
        canvas.drawBitmap(bitmap, new Rect(srcX, srcY, srcX + width, srcY + height), new RectF(x, y, width + x, height + y), paint);
        canvas.restore();
    }

    public static void paintImage1(Canvas canvas, Bitmap bitmap, int x, int y, int offsetX, int offsetY, float clipWidth, int clipHeight, Paint paint) {
        canvas.save();
        // The clip shows only clipWidth by clipHeight at (x, y), and the bitmap is shifted so its
        // pixel (offsetX, offsetY) lands on (x, y).
        canvas.clipRect(x, y, x + clipWidth, y + clipHeight);
        canvas.drawBitmap(bitmap, x - offsetX, y - offsetY, paint);
        canvas.restore();
    }

    public static void paintNumber(Canvas canvas, Bitmap bitmap, int number, float x, float y, int digits, int spacing, Paint paint) {
        canvas.save();
        // The bitmap is a strip of ten equal glyphs, 0 to 9 from left to right. Any leftover width
        // from the division is never drawn.
        int digitWidth = bitmap.getWidth() / 10;
        int height = bitmap.getHeight();
        for (int k = 0; k < digits; k++) {
            // Digits are drawn lowest first, each one spacing further left. For 305 with digits 3
            // and spacing 20, 5 goes at x+80, 0 at x+60 and 3 at x+40. Extra digits draw as
            // leading zeros.
            paintImage(canvas, bitmap, x + (1 + digits) * spacing - spacing * k, y, digitWidth * (number % 10), 0, digitWidth, height, paint);
            number /= 10;
        }

        canvas.restore();
    }

    public static void paintNumber1(Canvas canvas, Bitmap bitmap, int number, float x, float y, int digits, int spacing, Paint paint) {
        int digitWidth = bitmap.getWidth() / 5;
        int height = bitmap.getHeight();
        for (int k = 0; k < digits; k++) {
            // Uses the same layout in base 5 over a five-glyph strip. For 7 with digits 2, 7 % 5
            // gives 2 on the right and 7 / 5 gives 1 to its left.
            paintImage(canvas, bitmap, x + (1 + digits) * spacing - spacing * k, y, digitWidth * (number % 5), 0, digitWidth, height, paint);
            number /= 5;
        }
    }

    public static void paintRXY(Canvas canvas, Bitmap bitmap, float x, float y, float pivotX, float pivotY, float degrees, Paint paint) {
        canvas.save();
        // The rotation is about (pivotX, pivotY) in canvas coordinates, not about the bitmap, and
        // positive degrees turn clockwise on screen.
        canvas.rotate(degrees, pivotX, pivotY);
        canvas.drawBitmap(bitmap, x, y, paint);
        canvas.restore();
    }

    public static void paintRotateImage(Canvas canvas, Bitmap bitmap, float x, float y, int pivotX, int pivotY, float degrees, Paint paint) {
        canvas.save();
        matrix.reset();
        matrix.postTranslate(-pivotX, -pivotY);
        matrix.postRotate(degrees);
        // The bitmap pixel (pivotX, pivotY) ends up at (x, y), and the image turns about it. With
        // pivot (16,16) and x,y (100,100), that pixel is drawn at (100,100).
        matrix.postTranslate(x, y);
        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.restore();
    }

    public static void paintZoom(Canvas canvas, Bitmap bitmap, int centerX, int centerY, float width, float height, Paint paint) {
        canvas.save();
        // The destination is a width by height box centred on (centerX, centerY), and the whole
        // bitmap is stretched to fill it.
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(centerX - width / 2.0F, centerY - height / 2.0F, centerX - width / 2.0F + width, centerY - height / 2.0F + height), paint);
        canvas.restore();
    }

    public static void paintZoom1(Canvas canvas, Bitmap bitmap, float centerX, float centerY, float width, float height, Paint paint) {
        canvas.save();
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(centerX - width / 2.0F, centerY - height / 2.0F, centerX - width / 2.0F + width, centerY - height / 2.0F + height), paint);
        canvas.restore();
    }

    public static Bitmap readBitMap_name(String name) {
        name = name + ".png";
        Bitmap bitmap = null;

        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        o.inPreferredConfig = Bitmap.Config.ARGB_8888;
        o.inPurgeable = true;
        o.inInputShareable = true;
        InputStream inputStream = null;
        try {
            // Returns null when the asset cannot be opened, because the catch leaves bitmap null.
            // BitmapFactory also returns null for data it cannot decode.
            inputStream = GameActivity.activity.getAssets().open(name);
            bitmap = BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();
            return bitmap;
        } catch (IOException e) {
        }
        if (bitmap == null)
            return bitmap;
        // 解码成功但关闭流失败时丢弃位图
        bitmap.recycle();
        bitmap = null;
        System.gc();
        return bitmap;
    }

    public static Bitmap readBitMap_name_jpg(String name) {
        name = name + ".jpg";
        Bitmap bitmap = null;

        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        o.inPreferredConfig = Bitmap.Config.ARGB_8888;
        o.inPurgeable = true;
        o.inInputShareable = true;
        InputStream inputStream = null;
        try {
            // This is the .jpg twin of readBitMap_name. The ARGB_8888 setting still applies, so
            // each pixel takes 4 bytes.
            inputStream = GameActivity.activity.getAssets().open(name);
            bitmap = BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();
            return bitmap;
        } catch (IOException e) {
        }
        if (bitmap == null)
            return bitmap;
        // 解码成功但关闭流失败时丢弃位图
        bitmap.recycle();
        bitmap = null;
        System.gc();
        return bitmap;
    }

    public static Bitmap reverse(Bitmap bitmap, int mode) {

        float[] values = null;
        // Mode 0 negates the x scale for a left-right mirror, and mode 1 negates y for an
        // upside-down one. Any other mode leaves values null and returns null.
        switch (mode) {
            case 0:
                values = new float[]{-1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F,
                        0.0F, 1.0F};
                break;
            case 1:
                values = new float[]{1.0F, 0.0F, 0.0F, 0.0F, -1.0F, 0.0F, 0.0F,
                        0.0F, 1.0F};
                break;
        }
        Bitmap result = null;
        if (values != null) {
            matrix.reset();
            matrix.setValues(values);
            // createBitmap moves the transformed bounds back to the origin, so the mirrored bitmap
            // keeps the source size, and true turns on filtering.
            result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return result;
    }
}
