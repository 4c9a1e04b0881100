/*
 * Stand-in for the HarmonyOS SDK class ohos.agp.components.Attr, which no registry serves: one
 * layout attribute, read from the string the host gave in the type the caller asks for.
 */
package ohos.agp.components;

import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import ohos.agp.components.element.Element;
import ohos.agp.utils.Color;
import ohos.media.image.PixelMap;

public class Attr {
    private final String value;

    Attr(String value) {
        this.value = value.trim();
    }

    public String getStringValue() {
        return value;
    }

    public int getIntegerValue() {
        return Integer.parseInt(value);
    }

    public boolean getBoolValue() {
        return Boolean.parseBoolean(value);
    }

    /**
     * #RRGGBB (opaque) or #AARRGGBB.
     */
    public Color getColorValue() {
        String hex = value.substring(1);
        long argb = Long.parseLong(hex, 16);
        if (hex.length() == 6) {
            argb |= 0xFF000000L;
        }
        return new Color((int) argb);
    }

    /**
     * A number with an optional unit vp, fp or px, in px at density 1.
     */
    public int getDimensionValue() {
        return Math.round(Float.parseFloat(value.replaceAll("(vp|fp|px)$", "")));
    }

    /**
     * The value is the path of an image file.
     */
    public Element getElement() {
        try {
            return new Element(new PixelMap(ImageIO.read(new File(value))));
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read image " + value, e);
        }
    }
}
