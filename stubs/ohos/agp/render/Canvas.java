/*
 * Stand-in for the HarmonyOS SDK class ohos.agp.render.Canvas, which no registry serves: draws
 * through java.awt onto the image the host gives.
 */
package ohos.agp.render;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;

import ohos.agp.utils.Point;
import ohos.agp.utils.RectFloat;

public class Canvas {
    private final Graphics2D graphics;

    /**
     * Host side: a canvas over the image.
     */
    public Canvas(BufferedImage image) {
        graphics = image.createGraphics();
    }

    /**
     * Always fills the circle, whatever the paint's style, whereas the SDK Canvas outlines it when
     * the paint has a stroke style.
     */
    public void drawCircle(float x, float y, float radius, Paint paint) {
        use(paint);
        graphics.fill(new Ellipse2D.Float(x - radius, y - radius, 2 * radius, 2 * radius));
    }

    /**
     * y is the baseline.
     */
    public void drawText(Paint paint, String text, float x, float y) {
        use(paint);
        graphics.setFont(paint.getFont());
        graphics.drawString(text, x, y);
    }

    public void drawLine(Point start, Point end, Paint paint) {
        use(paint);
        graphics.draw(new Line2D.Float(start.x, start.y, end.x, end.y));
    }

    public void drawRoundRect(RectFloat rect, float radiusX, float radiusY, Paint paint) {
        use(paint);
        Shape shape = new RoundRectangle2D.Float(rect.left, rect.top, rect.right - rect.left, rect.bottom - rect.top, 2 * radiusX, 2 * radiusY);
        if (paint.getStyle() == Paint.Style.STROKE_STYLE) {
            graphics.draw(shape);
        } else {
            graphics.fill(shape);
        }
    }

    /**
     * The image is scaled into the rect.
     */
    public void drawPixelMapHolderRect(PixelMapHolder holder, RectFloat rect, Paint paint) {
        use(paint);
        graphics.drawImage(holder.pixelMap.getImage(), Math.round(rect.left), Math.round(rect.top),
                Math.round(rect.right - rect.left), Math.round(rect.bottom - rect.top), null);
    }

    private void use(Paint paint) {
        Object antiAlias = paint.isAntiAlias() ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF;
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antiAlias);
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, paint.isAntiAlias()
                ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        graphics.setColor(paint.getAwtColor());
        graphics.setStroke(new BasicStroke(paint.getStrokeWidth()));
    }
}
