/*
 * Stand-in for the HarmonyOS SDK class ohos.agp.components.Image, which no registry serves: holds
 * an image element and hands out its pixels.
 */
package ohos.agp.components;

import ohos.agp.components.element.Element;
import ohos.app.Context;
import ohos.media.image.PixelMap;

public class Image extends Component {
    private Element element;

    public Image(Context context) {
        super(context, new AttrSet(), "");
    }

    public void setImageElement(Element element) {
        this.element = element;
    }

    public PixelMap getPixelMap() {
        return element.getPixelMap();
    }
}
