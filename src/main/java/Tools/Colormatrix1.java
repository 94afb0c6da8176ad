/*
 * Builds a fixed set of ColorMatrix presets once, in the constructor. Three saturation levels are
 * exposed through getters and setters, and a chained 30-degree hue rotation is kept in cm3.
 */
package Tools;

import android.graphics.ColorMatrix;

public class Colormatrix1 {
  ColorMatrix zhengchang;
  private ColorMatrix gaoliang;

  public Colormatrix1() {
    this.zhengchang = new ColorMatrix();
    this.gaoliang = new ColorMatrix();
    this.huidu = new ColorMatrix();
    this.cm3 = new ColorMatrix();
    this.cm4 = new ColorMatrix();
    this.cm5 = new ColorMatrix();
    // Saturation 1 leaves colours unchanged, 100 strongly exaggerates them, and 0 gives grayscale.
    this.zhengchang.setSaturation(1.0F);
    this.gaoliang.setSaturation(100.0F);
    this.huidu.setSaturation(0.0F);
    this.cm3.setRotate(0, 30.0F);
    this.cm4.setRotate(1, 30.0F);
    this.cm5.setRotate(2, 30.0F);
    // This chains the rotations as in Colormatrix.getColourRGB. cm3 ends up rotating hue about
    // red, then blue, then green, and cm5 now also holds the green rotation from cm4.
    this.cm5.postConcat(this.cm4);
    this.cm3.postConcat(this.cm5);
  }

  private ColorMatrix huidu;
  private ColorMatrix cm3;
  private ColorMatrix cm4;
  private ColorMatrix cm5;

  public void color(int value) {
  }

  public ColorMatrix getGaolian() {
    return this.gaoliang;
  }

  public ColorMatrix getHuidu() {
    return this.huidu;
  }

  public ColorMatrix getZhengchang() {
    return this.zhengchang;
  }

  /**
   * The setter stores the caller's matrix object itself, so later changes the caller makes to it
   * show through the getter.
   */
  public void setGaolian(ColorMatrix gaoliang) {
    this.gaoliang = gaoliang;
  }

  public void setHuidu(ColorMatrix huidu) {
    this.huidu = huidu;
  }

  public void setZhengchang(ColorMatrix zhengchang) {
    this.zhengchang = zhengchang;
  }
}
