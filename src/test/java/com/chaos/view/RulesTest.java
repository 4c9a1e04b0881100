/*
 * Checks the two helpers outside the view. For DecimalUtils, it checks the reversed operand order
 * and the truncation. For AttrValue, it checks that the reader is chosen by the default's type.
 */
package com.chaos.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import ohos.agp.components.AttrSet;
import ohos.agp.utils.Color;

public class RulesTest {

    @Test
    public void decimalUtilsTakesTheFirstOperandAwayOrDividesByIt() {
        assertEquals(8f, DecimalUtils.sub(2, 10), 0f);
        assertEquals(5f, DecimalUtils.div(2, 10), 0f);
        // div(2, 0) is 0 / 2; only a zero first operand would divide by zero.
        assertEquals(0f, DecimalUtils.div(2, 0), 0f);
        // 1 / 3 is rounded to 16 digits before becoming a float, hence the tolerance.
        assertEquals(1f / 3, DecimalUtils.div(3, 1), 1e-6f);
        assertEquals(3, DecimalUtils.add(1.5f, 2));
        assertEquals(3.25f, DecimalUtils.addFloat(1.25f, 2), 0f);
        assertEquals(1.5f, DecimalUtils.mul(3, 0.5f), 0f);
    }

    @Test
    public void attrValueReadsTheDefaultsTypeOrGivesTheDefault() {
        // size=12vp reads as 12 because dimensions are converted at density 1.
        AttrSet attrSet = new AttrSet("color=#80FF0000", "count=4", "square=false", "hint=ab", "size=12vp");
        // Eight hex digits keep their alpha byte; six would be made opaque.
        assertEquals(new Color(0x80FF0000), AttrValue.get(attrSet, "color", Color.BLACK));
        assertEquals(Integer.valueOf(4), AttrValue.get(attrSet, "count", 6));
        assertEquals(Boolean.FALSE, AttrValue.get(attrSet, "square", true));
        assertEquals("ab", AttrValue.get(attrSet, "hint", ""));
        assertEquals(Color.GRAY, AttrValue.get(attrSet, "absent", Color.GRAY));
        assertEquals(12, AttrValue.getDimension(attrSet, "size", 0));
        assertEquals(10, AttrValue.getDimension(attrSet, "absent", 10));
    }
}
