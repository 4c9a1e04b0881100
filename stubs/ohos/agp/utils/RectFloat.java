/*
 * Stand-in for the HarmonyOS SDK class ohos.agp.utils.RectFloat, which no registry serves.
 */
package ohos.agp.utils;

public class RectFloat {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public void modify(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public void clear() {
        modify(0, 0, 0, 0);
    }
}
