/*
 * Stand-in for the HarmonyOS SDK class ohos.agp.render.PixelMapHolder, which no registry serves:
 * an image handed to a Canvas.
 */
package ohos.agp.render;

import ohos.media.image.PixelMap;

public class PixelMapHolder {
    final PixelMap pixelMap;

    public PixelMapHolder(PixelMap pixelMap) {
        this.pixelMap = pixelMap;
    }
}
