/*
 * Stand-in for the HarmonyOS SDK class ohos.media.image.PixelMap, which no registry serves: an
 * image's pixels.
 */
package ohos.media.image;

import java.awt.image.BufferedImage;

public class PixelMap {
    private final BufferedImage image;

    public PixelMap(BufferedImage image) {
        this.image = image;
    }

    public BufferedImage getImage() {
        return image;
    }
}
