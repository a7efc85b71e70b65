/*
 * Replaces a color's alpha channel with one computed from a 0..1 fraction.
 */
package com.obnoria.bogueducation.utils;

/**
 * 颜色工具
 */
public class ColorUtil {

    /**
     * 给颜色加透明度，alpha 取 0..1（0 全透明，1 不透明）。
     * Values outside 0..1 are clamped, so 255 gives a fully opaque color.
     */
    public static int getColorWithAlpha(float alpha, int baseColor) {
        if (alpha < 0f) {
            alpha = 0f;
        } else if (alpha > 1f) {
            alpha = 1f;
        }
        int a = Math.round(alpha * 255);
        // The old alpha byte is masked off and replaced: alpha 0.2 gives 51, so 0xFF2196F3 becomes
        // 0x332196F3.
        return (a << 24) | (baseColor & 0x00FFFFFF);
    }
}
