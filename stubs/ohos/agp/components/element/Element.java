/*
 * Stand-in for the HarmonyOS SDK class ohos.agp.components.element.Element, which no registry
 * serves: a drawable, here always an image's pixels.
 */
package ohos.agp.components.element;

import ohos.media.image.PixelMap;

public class Element {
    private final PixelMap pixelMap;

    public Element(PixelMap pixelMap) {
        this.pixelMap = pixelMap;
    }

    public PixelMap getPixelMap() {
        return pixelMap;
    }
}
