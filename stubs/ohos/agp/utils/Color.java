/*
 * Stand-in for the HarmonyOS SDK class ohos.agp.utils.Color, which no registry serves: an ARGB
 * colour, equal by value.
 */
package ohos.agp.utils;

public class Color {
    public static final Color TRANSPARENT = new Color(0x00000000);
    public static final Color BLACK = new Color(0xFF000000);
    public static final Color GRAY = new Color(0xFF808080);
    private final int value;

    public Color(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Color && ((Color) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
