/*
 * Does double arithmetic through BigDecimal.valueOf, which starts from each double's shortest
 * decimal string. Sums and products are therefore exact before the result is narrowed to int or
 * float.
 */
package com.chaos.view;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * 精确的小数运算
 * sub(a, b) is b - a and div(a, b) is b / a: the first operand is the one taken away or divided by.
 */
public class DecimalUtils {

    private DecimalUtils() {
    }

    public static int add(double a, double b) {
        // intValue drops the fraction toward zero: add(1.5, 2) is 3.5 and returns 3.
        return sum(a, b).intValue();
    }

    public static int addInt(double a, double b) {
        return add(a, b);
    }

    public static float addFloat(double a, double b) {
        return sum(a, b).floatValue();
    }

    public static float sub(double a, double b) {
        return BigDecimal.valueOf(b).subtract(BigDecimal.valueOf(a)).floatValue();
    }

    public static float mul(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).floatValue();
    }

    public static float div(double a, double b) {
        // DECIMAL64 keeps 16 significant digits, so a non-terminating quotient such as 1/3 rounds
        // instead of throwing. A zero first operand still throws ArithmeticException.
        return BigDecimal.valueOf(b).divide(BigDecimal.valueOf(a), MathContext.DECIMAL64).floatValue();
    }

    private static BigDecimal sum(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b));
    }
}
