/*
 * Stand-in for the HarmonyOS SDK class ohos.agp.components.TextField, which no registry serves:
 * an editable Text. The host types by calling setText.
 */
package ohos.agp.components;

import ohos.app.Context;

public class TextField extends Text {
    public TextField(Context context, AttrSet attrSet, String styleName) {
        super(context, attrSet, styleName);
    }
}
