/*
 * Reads typed layout attributes. get picks the Attr reader from the runtime type of the default,
 * and getDimension reads a size in px. Both return the default untouched when the name is absent.
 */
package com.chaos.view;

import java.util.Optional;

import ohos.agp.components.Attr;
import ohos.agp.components.AttrSet;
import ohos.agp.utils.Color;

/**
 * 读取布局属性
 */
public class AttrValue {

    private AttrValue() {
    }

    /**
     * 按默认值的类型读取属性，属性不存在时返回默认值
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(AttrSet attrSet, String name, T defValue) {
        Optional<Attr> attr = attrSet.getAttr(name);
        if (!attr.isPresent()) {
            return defValue;
        }
        Object value;
        if (defValue instanceof Color) {
            value = attr.get().getColorValue();
        } else if (defValue instanceof Integer) {
            value = attr.get().getIntegerValue();
        } else if (defValue instanceof Boolean) {
            value = attr.get().getBoolValue();
        } else {
            // Any other default type gets the raw string, which the unchecked cast then passes on
            // as T. So does a null default, since instanceof is false for null.
            value = attr.get().getStringValue();
        }
        return (T) value;
    }

    /**
     * 属性的尺寸(px)，属性不存在时返回默认值
     */
    public static int getDimension(AttrSet attrSet, String name, int defValue) {
        return attrSet.getAttr(name).map(Attr::getDimensionValue).orElse(defValue);
    }
}
