/*
 * Renders a PinView into a PNG from the command line. The view is built from the name=value
 * arguments after TEXT and sized with WIDTH as both specs. It is then focused, fed TEXT one
 * character at a time, laid out again and drawn over a white background. The image takes the
 * view's size after layout, so its height is whatever the view chose, not WIDTH.
 */
package com.chaos.view.example;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

import com.chaos.view.PinView;

import ohos.agp.components.AttrSet;
import ohos.agp.render.Canvas;
import ohos.app.Context;

/**
 * The host app's part: puts a PinView on screen, types into it and writes what it shows as a PNG.
 * Use: PinViewExample OUT.png WIDTH TEXT [name=value ...]
 */
public class PinViewExample {

    public static void main(String[] args) throws IOException {
        if (args.length < 3) {
            System.err.println("usage: PinViewExample OUT.png WIDTH TEXT [name=value ...]");
            System.exit(2);
        }
        int width = Integer.parseInt(args[1]);
        // With exactly three arguments, copyOfRange(args, 3, 3) gives an empty array, so every
        // attribute keeps the view's default.
        PinView pinView = new PinView(new Context(), new AttrSet(Arrays.copyOfRange(args, 3, args.length)));
        pinView.estimateSize(width, width);
        pinView.requestFocus();
        // Each character is appended by its own setText call, one update per key, as the tests
        // type too.
        for (char c : args[2].toCharArray()) {
            pinView.setText(pinView.getText() + c);
        }
        // A second layout pass with the same specs runs after the text is in and before the size
        // is read for the image.
        pinView.postLayout();

        BufferedImage image = new BufferedImage(pinView.getWidth(), pinView.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(java.awt.Color.WHITE);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        // The white fill's graphics is released before Canvas opens its own graphics on the same
        // image.
        graphics.dispose();
        pinView.draw(new Canvas(image));
        ImageIO.write(image, "png", new File(args[0]));

        System.out.println("text=" + pinView.getText() + " size=" + pinView.getWidth() + "x" + pinView.getHeight());
        // The cursor blink thread never ends by itself.
        System.exit(0);
    }
}
