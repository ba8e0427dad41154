/*
 * Animates between two packed ARGB colours. Red, green and blue are interpolated in linear light,
 * and alpha is interpolated directly. Each channel is unpacked to the range 0..1 and converted
 * with srgbToLinear. It is then blended by fraction, converted back with linearToSrgb and repacked
 * into an Integer. The evaluator holds no state, so a single shared instance is exposed.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class GammaColorEvaluator implements TypeEvaluator {
    private static final GammaColorEvaluator INSTANCE = new GammaColorEvaluator();

    public static GammaColorEvaluator getInstance() {
        return INSTANCE;
    }

    /**
     * This is the sRGB encoding curve. Below 0.0031308 it is linear; above that it is
     * 1.055·x^(1/2.4) − 0.055, where 0.41666… is 1/2.4 as a float.
     */
    private static float linearToSrgb(float linearRgbColor) {
        if (linearRgbColor <= 0.0031308f) {
            return 12.92f * linearRgbColor;
        }
        return (float) (Math.pow((double) linearRgbColor, 0.4166666567325592d) * 1.055f - 0.055f);
    }

    /**
     * Inverse of linearToSrgb. Example: 0.5 gives (0.555/1.055)^2.4 ≈ 0.214.
     */
    private static float srgbToLinear(float srgbColor) {
        if (srgbColor <= 0.04045f) {
            return srgbColor / 12.92f;
        }
        return (float) Math.pow((double) ((0.055f + srgbColor) / 1.055f), 2.4000000953674316d);
    }

    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be Integer colours; anything else throws ClassCastException.
        int startInt = (Integer) startValue;
        float startA = (startInt >> 24 & 0xff) / 255.0f;
        float startR = (startInt >> 16 & 0xff) / 255.0f;
        float startG = (startInt >> 8 & 0xff) / 255.0f;
        float startB = (startInt & 0xff) / 255.0f;
        int endInt = (Integer) endValue;
        float endA = (endInt >> 24 & 0xff) / 255.0f;
        float endR = (endInt >> 16 & 0xff) / 255.0f;
        float endG = (endInt >> 8 & 0xff) / 255.0f;
        float endB = (endInt & 0xff) / 255.0f;
        // color channels are interpolated in linear space, alpha is not
        float linearStartR = srgbToLinear(startR);
        float linearStartG = srgbToLinear(startG);
        float linearStartB = srgbToLinear(startB);
        float linearEndR = srgbToLinear(endR);
        float linearEndG = srgbToLinear(endG);
        float linearEndB = srgbToLinear(endB);
        // Example, halfway from opaque black to opaque white: linear red is 0.5, which encodes to
        // about 0.735, so red becomes 188 rather than 128.
        float red = linearToSrgb(linearStartR + (linearEndR - linearStartR) * fraction);
        float green = linearToSrgb(linearStartG + (linearEndG - linearStartG) * fraction);
        float blue = linearToSrgb(linearStartB + (linearEndB - linearStartB) * fraction);
        int alphaInt = Math.round((startA + (endA - startA) * fraction) * 255.0f);
        int redInt = Math.round(red * 255.0f);
        int greenInt = Math.round(green * 255.0f);
        // When alpha is 128 or more, the shift makes the int negative, which is the normal packed
        // ARGB form.
        return Math.round(blue * 255.0f) | (alphaInt << 24 | redInt << 16 | greenInt << 8);
    }
}
