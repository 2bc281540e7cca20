/*
 * Converts between twips, EMU, pixels and scaled units using one static scale factor shared by
 * every caller, so setScale changes the result of every later conversion. At scale 1, 15 twips or
 * 9525 EMU make one pixel, and a larger scale gives more pixels per unit.
 */
package com.lanrobex.chart;

import android.graphics.Rect;

public final class UnitConverter {

    private static float scale = 1f;


    public static void setScale(float scale) {
        UnitConverter.scale = scale;
    }

    public static float getScale() {
        return scale;
    }

    private static int twipsToPixels(int twips) {
        // Computes twips * scale / 15 and rounds, so 300 twips at scale 2 give 40.
        Float result = (float) twips / (15 / scale);

        return Math.round(result);
    }

    public static int roundPixels(int px) {
        Float pixel = (float) px / (1 / 1.f);

        return Math.round(pixel);
    }

    public static int scalePixels(int px) {
        // Multiplies by scale and rounds, so 10 px at scale 1.5 give 15.
        Float pixel = (float) px / (1 / scale);

        return Math.round(pixel);
    }

    public static int roundScale(int px) {
        return Math.round(px * 1.f);
    }

    public static int emuToPixels(int emu) {
        Float px = (float) emu / (9525 / scale);

        return Math.round(px);
    }

    public static int pixelsToEmu(int px) {
        return Math.round(px * (9525 / scale));
    }

    public static float unitsToInches(int units) {
        // 240 units make one inch, so 360 gives 1.5.
        return units / (float) 240;
    }

    public static int twipsToView(int twips) {
        return twipsToPixels(twips);
    }

    public static int pixelsToTwips(int twips) {
        // Multiplies by 15 / scale and rounds, so 40 at scale 2 gives 300, reversing
        // twipsToPixels.
        Float result = twips * (15 / scale);

        return Math.round(result);
    }

    public static int twipsToScreen(int twips) {
        return twipsToPixels(twips);
    }

    public static int twipsToDevice(int twips) {
        return twipsToPixels(twips);
    }

    public static int twipsToPrint(int twips) {
        return twipsToPixels(twips);
    }

    public static void copyRect(Rect src, Rect dst) {
        // Writes each edge of src, converted from twips to pixels, into dst.
        dst.set(twipsToPixels(src.left), twipsToPixels(src.top),
                twipsToPixels(src.right), twipsToPixels(src.bottom));
    }

    public static int twipsToPx(int twips) {
        return twipsToPixels(twips);
    }

    public static long convertUnits(MeasureValue value) {
        long amount = value.getAmount();
        // Type 3 is treated as EMU and type 2 as twips, both turned into pixels. Type 4 is
        // multiplied by scale and then divided by 100000 in whole numbers, so 250000 at scale 2
        // gives 5 and 50000 at scale 1 gives 0. Other types pass through unchanged.
        switch (value.getType()) {
            case 3:
                amount = Math.round(amount / (9525 / scale));
                break;
            case 4:
                amount = Math.round(amount / (1f / scale)) / 100000;
                break;
            case 2:
                amount = Math.round(amount / (15 / scale));
                break;
        }
        return amount;
    }

    public static long toUnitValue(int type, double value) {
        long amount = (long) value;
        // Reverses convertUnits. Type 4 becomes value * 100000 / scale, and types 3 and 2 are
        // multiplied by their per-pixel factor divided by scale. Any other type truncates value
        // toward zero.
        switch (type) {
            case 3:
                amount = Math.round(value * (9525 / scale));
                break;
            case 4:
                amount = Math.round(100000.0 * value * (1f / scale));
                break;
            case 2:
                amount = Math.round(value * (15 / scale));
                break;
            case 5:
                amount = (long) value;
                break;
            default:
                amount = (long) value;
                break;
        }
        return amount;
    }

}
