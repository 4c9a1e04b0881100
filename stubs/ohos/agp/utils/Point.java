/*
 * Stand-in for the HarmonyOS SDK class ohos.agp.utils.Point, which no registry serves.
 */
package ohos.agp.utils;

public class Point {
    public final float x;
    public final float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
