/*
 * Holds the CAM16 viewing-condition constants, computed once by create from a white point,
 * adapting luminance, background L*, surround and an illuminant-discounting flag. create converts
 * the white point to CAM16 RGB via CamUtils and derives the surround factors, degree of
 * adaptation, luminance adaptation fl, background ratio and the white's achromatic response. It
 * stores these in an immutable holder that the getters read. DEFAULT_VIEWING_CONDITIONS is built
 * in the static block with the D65 white point, a background of L* 50 and surround 2.
 */
package unnamed;

public final class ColorAppearanceModel {

   public final float adaptingLuminance;
   public final float achromaticResponse;
   public final float nBb;
   public final float nCb;
   public final float surroundC;
   public final float surroundNc;
   /**
    * Per-channel adaptation gains for R, G and B, in that order.
    */
   public final float[] rgbD;
   public final float fl;
   public final float flRoot;
   public final float z;

   public ColorAppearanceModel(
      float adaptingLuminance,
      float achromaticResponse,
      float nBb,
      float nCb,
      float surroundC,
      float surroundNc,
      float[] rgbD,
      float fl,
      float flRoot,
      float z
   ) {
      this.adaptingLuminance = adaptingLuminance;
      this.achromaticResponse = achromaticResponse;
      this.nBb = nBb;
      this.nCb = nCb;
      this.surroundC = surroundC;
      this.surroundNc = surroundNc;
      this.rgbD = rgbD;
      this.fl = fl;
      this.flRoot = flRoot;
      this.z = z;

   }

   public static ColorAppearanceModel create(
      float[] whitePoint,
      float adaptingLuminance,
      float backgroundLstar,
      float surround,
      boolean discountingIlluminant
   ) {
      float[][] m = CamUtils.XYZ_TO_CAM16RGB;
      float rW = m[0][0] * whitePoint[0] + m[0][1] * whitePoint[1] + m[0][2] * whitePoint[2];
      float gW = m[1][0] * whitePoint[0] + m[1][1] * whitePoint[1] + m[1][2] * whitePoint[2];
      float bW = m[2][0] * whitePoint[0] + m[2][1] * whitePoint[1] + m[2][2] * whitePoint[2];
      // Maps surround 0..2 onto f 0.8..1.0; e.g. surround 2 gives f = 1.0.
      float f = 0.8F + surround / 10.0F;
      // c is interpolated within one of two bands of f, with an amount that runs 0..1 inside each
      // band; e.g. f = 0.95 passes 0.5 to the upper band.
      float c =
         f >= 0.9
            ? CamUtils.lerp(0.59F, 0.69F, 10.0F * (f - 0.9F))
            : CamUtils.lerp(0.525F, 0.59F, 10.0F * (f - 0.8F));
      // Degree of adaptation is 1 when the illuminant is discounted, otherwise f scaled by an
      // exponential term in the adapting luminance.
      float d =
         discountingIlluminant
            ? 1.0F
            : f * (1.0F - (float) (1.0 / 3.6) * (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F));
      // Clamping keeps d within 0..1 for any luminance passed in.
      if (d > 1.0) {
         d = 1.0F;
      } else if (d < 0.0) {
         d = 0.0F;
      }

      // Each gain blends von Kries scaling 100 over the white's channel (weight d) with no scaling
      // (weight 1 - d); d = 0 gives 1 for every channel.
      float rgbDR = 100.0F / rW * d + 1.0F - d;
      float rgbDG = 100.0F / gW * d + 1.0F - d;
      float rgbDB = 100.0F / bW * d + 1.0F - d;
      // k and its fourth power set fl, which mixes the luminance with a cube-root term as k4
      // shrinks; luminance 0 gives k = 1 and fl = 0.
      float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
      float k4 = k * k * k * k;
      float k4F = 1.0F - k4;
      float fl = k4 * adaptingLuminance + 0.1F * k4F * k4F * (float) Math.cbrt(5.0 * adaptingLuminance);
      // n is the background's luminance relative to the white's Y and drives z and nbb; e.g. n =
      // 0.2 gives z ≈ 1.927.
      float n = CamUtils.yFromLStar(backgroundLstar) / whitePoint[1];
      float z = 1.48F + (float) Math.sqrt((double) n);
      float nbb = 0.725F / (float) Math.pow((double) n, 0.2);
      // The white's adapted responses use exponent 0.42, then the compression 400x / (x + 27.13).
      float[] rgbA =
         new float[]{
            (float) Math.pow(fl * rgbDR * rW / 100.0, 0.42),
            (float) Math.pow(fl * rgbDG * gW / 100.0, 0.42),
            (float) Math.pow(fl * rgbDB * bW / 100.0, 0.42)
         };
      float[] rgbAFactors =
         new float[]{
            400.0F * rgbA[0] / (rgbA[0] + 27.13F), 400.0F * rgbA[1] / (rgbA[1] + 27.13F), 400.0F * rgbA[2] / (rgbA[2] + 27.13F)
         };
      // Weights R, G and B by 2, 1 and 0.05, then scales the sum by nbb.
      float achromaticResponse = (2.0F * rgbAFactors[0] + rgbAFactors[1] + 0.05F * rgbAFactors[2]) * nbb;
      // The argument order matters: adaptingLuminance receives n, surroundC receives c, surroundNc
      // receives f, nBb and nCb share nbb, and flRoot is fl to the power 0.25.
      return new ColorAppearanceModel(
         n,
         achromaticResponse,
         nbb,
         nbb,
         c,
         f,
         new float[]{rgbDR, rgbDG, rgbDB},
         fl,
         (float) Math.pow((double) fl, 0.25),
         z
      );
   }

   public float getAchromaticResponse() {
      return achromaticResponse;
   }

   public float getSurroundC() {
      return surroundC;
   }

   public float getFl() {
      return fl;
   }

   public float getFlRoot() {
      return flRoot;
   }

   public float getAdaptingLuminance() {
      return adaptingLuminance;
   }

   public float getNBb() {
      return nBb;
   }

   public float getSurroundNc() {
      return surroundNc;
   }

   public float getNCb() {
      return nCb;
   }

   public float[] getRgbD() {
      return rgbD;
   }

   public float getZ() {
      return z;
   }

   static {
      // Adapting luminance is the Y of L* 50 scaled by 63.66197723675813 / 100, with background L*
      // 50, surround 2 and no discounting.
      DEFAULT_VIEWING_CONDITIONS =
         create(
            CamUtils.WHITE_POINT_D65,
            (float) ((double) CamUtils.yFromLStar(50.0F) * 63.66197723675813 / 100.0),
            50.0F,
            2.0F,
            false
         );
   }

   /**
    * Assigned in the static block above; Java allows that assignment before the declaration as
    * long as the field is not read there.
    */
   public static final ColorAppearanceModel DEFAULT_VIEWING_CONDITIONS;
}
