/*
 * Maps a style index from 1 to 48 to theme-based colors for fills, lines, text and per-series
 * tints. Inner helper classes read the enclosing index: ShadeColors gives the fill,
 * BackgroundColors the line and outline color, TintColors and AccentColors the per-series colors.
 * Every color is a theme color plus tint or shade modifiers. modifierFor spreads series across
 * lighter and darker variants of one color.
 */
package com.lanrobex.chart;

import static com.lanrobex.chart.ChartRenderContext.ThemeColorType.*;

import com.lanrobex.chart.ChartRenderContext.ThemeColorType;

import javax.annotation.Nonnull;

/**
 * Color scheme based on theme colors, selected by a style index from 1 to 48.
 *
 */
public final class ThemeColorScheme implements ColorProvider {

    @Override
    @Nonnull
    public Colors fillColor() {
        return Colors.of(1, shadeColors.unshadedColor());
    }

    @Override
    @Nonnull
    public ColorSet lineColor() {
        return ColorSet.of(1, backgroundColors.color());
    }

    @Override
    @Nonnull
    public ColorSet outlineColor() {
        return ColorSet.of(1, backgroundColors.color());
    }

    @Override
    @Nonnull
    public ColorSet textColor() {
        // Text1 is tinted by 0.5 for indices up to 40 and by 0.9 above.
        float alpha = 0.9f;
        if (index <= 40) {
            alpha = 0.5f;
        }
        return ColorSet.of(1, themedColor(Text1, 0, alpha));
    }

    /**
     * Get the color for number-th series.
     * @param number The current series index.
     * @param total Total series number.
     * @return The color set.
     */
    @Nonnull
    @Override
    public ColorSet tintColor(int number, int total) {
        // Only indices 9 to 16 and 33 to 40 get a color, and the rest pass null; index 36, for
        // example, gives Accent2 shaded by half. The first argument is 0 where forAccent holds,
        // else 1.
        Color3 color;
        if (index >= 9 && index <= 16) {
            color = Color3.of(Light1);
        } else if (index == 33) {
            color = themedColor(Dark1, 1, 0.5f);
        } else if (index == 34) {
            color = tintColors.accentColors.shadedColor(3, number, total);
        } else if (index >= 35 && index <= 40) {
            color = themedColor(accentType(index - 35), 1, 0.5f);
        } else {
            color = null;
        }
        return ColorSet.of(tintColors.forAccent() ? 0 : 1, color);
    }

    @Override
    @Nonnull
    public Colors shadeColor(int number, int total) {
        Color3 c = tintColors.tint(number, total);
        // The first argument is 3 for indices 17 to 32 and 41 to 48, else 1: index 20 gives 3,
        // index 35 gives 1.
        return Colors.of(index > 16 && (index <= 32 || index > 40) ? 3 : 1, c);
    }

    @Override
    @Nonnull
    public ColorSet fillTintColor(int number, int total){
        Color3 c = tintColors.tint(number, total);
        ColorSet unshadedColor = ColorSet.of(1, c);
        return unshadedColor;
    }

    int index;

    public ThemeColorScheme(int index) {
        // The argument check requires 1 to 48, the range every branch below assumes; the helpers
        // are inner classes, so they read this index.
        Checks.checkArgument(index > 0 && index <= 48);
        this.index = index;

        backgroundColors = new BackgroundColors();

        shadeColors = new ShadeColors();
        fillColors = new FillColors();
        tintColors = new TintColors();
    }

    private BackgroundColors backgroundColors;


    private ShadeColors shadeColors;

    final class ShadeColors {
        /**
         * Indices 1 to 32 use Background1, 33 and 34 Dark1 tinted by 0.2, 35 to 40 Accent1 to
         * Accent6 in order, and 41 to 48 Dark1 tinted by 0.95.
         */
        Color3 unshadedColor() {
            if (index <= 32) {
                return Color3.of(Background1);
            }
            
            if (index <= 34) {
                return themedColor(Dark1, 0, 0.2f);
            }

            if (index == 35) {
                return Color3.of(Accent1);
            }

            if (index == 36) {
                return Color3.of(Accent2);
            }

            if (index == 37) {
                return Color3.of(Accent3);
            }

            if (index == 38) {
                return Color3.of(Accent4);
            }

            if (index == 39) {
                return Color3.of(Accent5);
            }

            if (index == 40) {
                return Color3.of(Accent6);
            }
            
            return themedColor(Dark1, 0, 0.95f);
        }
    }

    private FillColors fillColors;

    final class FillColors {
    }

    private TintColors tintColors;

    final class TintColors {
        AccentColors accentColors = new AccentColors();

        boolean forAccent() {
            // Holds for 1 to 8, 17 to 32 and 41 to 48.
            return index >= 1 && index <= 8 || index > 16 && (index <= 32 || index > 40);
        }

        public Color3 tint(int number, int total) {
            Color3 color = null;

            // Indices with (index - 1) % 8 equal to 0 use shade type 1, except 41 which uses type
            // 4, and remainder 1 uses type 2. So the default only sees remainders 2 to 7, and
            // accentType gets 0 to 5: index 3 gives Accent1, index 8 gives Accent6.
            switch (index) {
                case 1:
                case 9:
                case 17:
                case 25:
                case 33:
                    color = accentColors.shadedColor(1, number, total);
                    break;
                case 2:
                case 10:
                case 18:
                case 26:
                case 34:
                case 42:
                    color = accentColors.shadedColor(2, number, total);
                    break;
                case 41:
                    color = accentColors.shadedColor(4, number, total);
                    break;
                default:
                    int neutralIndex = (index - 1) % 8;
                    int accentIndex = neutralIndex - 2;
                    ThemeColorType accentType = accentType(accentIndex);
                    ColorModifier modifier = modifierFor(number, total);
                    color = Color3.of(accentType, ColorModifiers.of(modifier));
                    break;
            }

            return color;
        }
    }

    /**
     * For numbers 0 to total-1 the position maps to a value between about -0.7 and 0.7. With total
     * 3, number 0 gives 1/5*1.4-0.7 = -0.42, a shade of about 58000; number 2 gives 0.14, a tint
     * of about 86000. Negative values shade by 1+value and others tint by 1-value, scaled by
     * 100000.
     */
    static ColorModifier modifierFor(int number, int total) {
        // The idea is to tint values above a certain point, and shade values below that point.
        // We take the specified hue to be the median value of our range.
        int numValues = total + 2;
        int index = number + 1;
        float fraction = (float) index / numValues;
        float middle = 1.4f;
        float fractionShifted = fraction * middle;
        float offset = middle / 2;
        float alpha = fractionShifted - offset;

        // lighten or darken?
        if (alpha < 0) {
            // darken
            alpha += 1;
            return new ShadeModifier((int) (alpha * 100000.0));
        } else {
            // lighten
            alpha = 1 - alpha;
            return new TintModifier((int) (alpha * 100000.0));
        }
    }

    final class BackgroundColors {

        /**
         * Indices up to 32 give Text1, higher ones Dark1.
         */
        public Color3 color() {
            Color3 color = null;

            if (index <= 32) {
                color = Color3.of(Text1);
            } else {
                color = Color3.of(Dark1);
            }

            return color;
        }
    }

    final class AccentColors {

        /**
         * number splits into a slot 0 to 5 within a group of six and a group number, and
         * modifierFor lightens or darkens the group over total/6 groups. For number 7 and total 12
         * the slot is 1 and the group 1 of 2, whose value is 0 and so gives a full 100000 tint.
         */
        public Color3 shadedColor(int shadeType, int number, int total) {
            float blackAndWhiteLum = 0.55f;
            
            
            int shadeIndex = number % 6;
            int accentPaletteIndex = number / 6;
            int accentPaletteTotal = total / 6;
            Color3 color = null;

            ColorModifier accentPaletteShade = modifierFor(accentPaletteIndex, accentPaletteTotal);

            // Types 1 and 4 tint Dark1 by a per-slot luminance and differ only in slots 0 and 3;
            // type 2 uses the slot's accent, type 3 that accent shaded by half, and any other type
            // throws.
            switch (shadeType) {
                case 1:
                    switch (shadeIndex) {
                        case 0:
                            blackAndWhiteLum = 0.88500f;
                            break;
                        case 1:
                            blackAndWhiteLum = 0.55000f;
                            break;
                        case 2:
                            blackAndWhiteLum = 0.78000f;
                            break;
                        case 3:
                            blackAndWhiteLum = 0.92500f;
                            break;
                        case 4:
                            blackAndWhiteLum = 0.70000f;
                            break;
                        case 5:
                            blackAndWhiteLum = 0.30000f;
                            break;
                        default:
                            blackAndWhiteLum = 1.0f;
                            break;
                    }

                    color = Color3.of(Dark1, ColorModifiers.of(
                            new TintModifier((int) (blackAndWhiteLum * 100000.0)),
                            accentPaletteShade));
                    break;
                case 2:
                    color = Color3.of(accentType(shadeIndex),
                            ColorModifiers.of(
                                    accentPaletteShade));
                    break;
                case 3:
                    color = Color3.of(accentType(shadeIndex),
                            ColorModifiers.of(
                                    new ShadeModifier(50000),
                                    accentPaletteShade));
                    break;
                case 4:
                    switch (shadeIndex) {
                        case 0:
                            blackAndWhiteLum = 0.05000f;
                            break;
                        case 1:
                            blackAndWhiteLum = 0.55000f;
                            break;
                        case 2:
                            blackAndWhiteLum = 0.78000f;
                            break;
                        case 3:
                            blackAndWhiteLum = 0.15000f;
                            break;
                        case 4:
                            blackAndWhiteLum = 0.70000f;
                            break;
                        case 5:
                            blackAndWhiteLum = 0.30000f;
                            break;
                        default:
                            blackAndWhiteLum = 1.0f;
                            break;
                    }

                    color = Color3.of(Dark1, ColorModifiers.of(
                            new TintModifier((int) (blackAndWhiteLum * 100000.0)),
                            accentPaletteShade));
                    break;
                default:
                    throw new IllegalStateException();
            }

            return color;
        }
    }

    /**
     * Any value outside 0 to 5 throws IllegalStateException.
     */
    private static ThemeColorType accentType(int shadeIndex) {
        ThemeColorType accentType = null;
        switch (shadeIndex) {
            case 0:
                accentType = Accent1;
                break;
            case 1:
                accentType = Accent2;
                break;
            case 2:
                accentType = Accent3;
                break;
            case 3:
                accentType = Accent4;
                break;
            case 4:
                accentType = Accent5;
                break;
            case 5:
                accentType = Accent6;
                break;
            default:
                throw new IllegalStateException();
        }
        return accentType;
    }

    /**
     * Mode 0 tints and any other mode shades; the ratio is scaled by 100000, so 0.5 becomes 50000.
     */
    private static Color3 themedColor(ThemeColorType color, int mode, final float ratio) {
        if (mode == 0) {
            return Color3.of(color, ColorModifiers.of(new TintModifier((int) (ratio * 100000.0))));
        }
        return Color3.of(color, ColorModifiers.of(new ShadeModifier((int) (ratio * 100000.0))));
    }
}
