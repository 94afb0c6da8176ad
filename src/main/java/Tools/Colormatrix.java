/*
 * Builds Android ColorMatrix filters: one scales saturation, and one rotates hue about the red,
 * green and blue axes in turn.
 */
package Tools;

import android.graphics.ColorMatrix;

public class Colormatrix {
    public static ColorMatrix getChroma(float saturation)//饱和
    {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(saturation);
        return cm;
    }

    public static ColorMatrix getColourRGB(int redDegrees, int greenDegrees, int blueDegrees)//色相
    {
        ColorMatrix cm3 = new ColorMatrix();
        ColorMatrix cm4 = new ColorMatrix();
        ColorMatrix cm5 = new ColorMatrix();
        cm3.setRotate(0, redDegrees);
        cm4.setRotate(1, greenDegrees);
        cm5.setRotate(2, blueDegrees);
        // postConcat applies its argument after this matrix, so the result applies the red
        // rotation first, then blue, then green.
        cm5.postConcat(cm4);
        cm3.postConcat(cm5);
        return cm3;
    }


}
