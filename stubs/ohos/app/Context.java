/*
 * Stand-in for the HarmonyOS SDK class ohos.app.Context, which no registry serves: what a
 * component is created with. It holds nothing here.
 */
package ohos.app;

public class Context {
}
