/*
 * Stand-in for the HarmonyOS SDK class ohos.agp.render.Paint, which no registry serves: how a
 * Canvas draws, with text measured by java.awt's fonts.
 */
package ohos.agp.render;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

import ohos.agp.utils.Color;

public class Paint {
    private static final FontRenderContext FONT_RENDER_CONTEXT = new FontRenderContext(null, true, true);
    private boolean antiAlias;
    private Style style = Style.FILL_STYLE;
    private float strokeWidth;
    private Color color = Color.BLACK;
    private float alpha = 1;
    private Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 12);

    public void setAntiAlias(boolean antiAlias) {
        this.antiAlias = antiAlias;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    /**
     * 0 to 1; it multiplies the colour's own alpha.
     */
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setTextSize(int textSize) {
        font = font.deriveFont((float) textSize);
    }

    public float measureText(String text) {
        return (float) font.getStringBounds(text, FONT_RENDER_CONTEXT).getWidth();
    }

    public FontMetrics getFontMetrics() {
        LineMetrics lineMetrics = font.getLineMetrics("0", FONT_RENDER_CONTEXT);
        FontMetrics fontMetrics = new FontMetrics();
        // Here top and bottom are only the font's ascent and descent, whereas the SDK's top and
        // bottom reach the font's outermost glyph bounds, which can lie beyond these.
        fontMetrics.top = -lineMetrics.getAscent();
        fontMetrics.bottom = lineMetrics.getDescent();
        return fontMetrics;
    }

    boolean isAntiAlias() {
        return antiAlias;
    }

    Style getStyle() {
        return style;
    }

    float getStrokeWidth() {
        return strokeWidth;
    }

    Font getFont() {
        return font;
    }

    java.awt.Color getAwtColor() {
        int argb = color.getValue();
        int alphaByte = Math.round((argb >>> 24) * alpha);
        return new java.awt.Color((alphaByte << 24) | (argb & 0xFFFFFF), true);
    }

    public enum Style {
        FILL_STYLE,
        STROKE_STYLE
    }

    public static class FontMetrics {
        public float top;
        public float bottom;
    }
}
