/*
 * Checks PinView end to end. Each test builds a view from name=value attributes, lays it out with
 * a square spec, and may focus it and type into it. It then draws the view onto a white RGB image
 * and samples pixel colours or counts pixels of one colour in column bands. draw sizes its image
 * from the width and height that layout fixed, so layOut or typed must come first.
 */
package com.chaos.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;

import org.junit.Test;

import ohos.agp.components.AttrSet;
import ohos.agp.render.Canvas;
import ohos.app.Context;

/**
 * Each view is laid out as the example does it. At width 400 with 4 items and the defaults
 * (line width 1, spacing 10), the slots are 90.5 wide and start every 102.5 px; the view is 101
 * high and the underline stands on row 100.
 */
public class PinViewTest {
    /**
     * These colours are 24-bit because rgb masks the alpha byte off every pixel it reads.
     */
    private static final int WHITE = 0xFFFFFF;
    private static final int BLACK = 0x000000;
    private static final int RED = 0xFF0000;
    private static final int GREEN = 0x00FF00;
    private static final int BLUE = 0x0000FF;

    private static PinView layOut(int width, String... attrs) {
        PinView pinView = new PinView(new Context(), new AttrSet(attrs));
        pinView.estimateSize(width, width);
        // postLayout repeats estimateSize with the same specs and then fires the layout-refreshed
        // listener, so each view is sized twice before use.
        pinView.postLayout();
        return pinView;
    }

    private static PinView typed(String text, String... attrs) {
        PinView pinView = layOut(400, attrs);
        pinView.requestFocus();
        for (char c : text.toCharArray()) {
            pinView.setText(pinView.getText() + c);
        }
        return pinView;
    }

    private static BufferedImage draw(PinView pinView) {
        BufferedImage image = new BufferedImage(pinView.getWidth(), pinView.getHeight(), BufferedImage.TYPE_INT_RGB);
        // fillRect uses the new graphics' default colour, which paints the background that the
        // WHITE checks expect.
        image.getGraphics().fillRect(0, 0, image.getWidth(), image.getHeight());
        pinView.draw(new Canvas(image));
        return image;
    }

    private static int rgb(BufferedImage image, int x, int y) {
        return image.getRGB(x, y) & 0xFFFFFF;
    }

    /** Pixels of exactly this colour in the columns from x0 to x1. */
    private static int count(BufferedImage image, int x0, int x1, int rgb) {
        int found = 0;
        for (int x = x0; x < x1; x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                found += rgb(image, x, y) == rgb ? 1 : 0;
            }
        }
        return found;
    }

    @Test
    public void attributesAreReadWithTheirDefaults() {
        PinView defaults = layOut(600);
        assertEquals(PinView.CONTENT_SHOW_MODE_PASSWORD, defaults.getContentShowMode());
        assertEquals(BLACK, rgb(draw(defaults), 580, 100));
        PinView custom = layOut(400, "OtpItemCount=4", "OptcontentShowMode=2", "underlineEmptyColor=#FF0000");
        assertEquals(PinView.CONTENT_SHOW_MODE_TEXT, custom.getContentShowMode());
        // x=380 lies in the fourth slot, which starts at 3 × 102.5 = 307.5 and ends at 398.
        assertEquals(RED, rgb(draw(custom), 380, 100));
    }

    @Test
    public void squareBoxesTakeTheirHeightFromTheWidth() {
        // Underline: (400 - 3 spacings) / 4 = 92.5, plus one line of 4.
        assertEquals(96, layOut(400, "OtpItemCount=4", "OtpLineWidth=4", "inputBoxStyle=3").getHeight());
        // Single: (400 - 30 - 8 lines of 4) / 4 = 84.5, plus two lines of 4.
        PinView single = layOut(400, "OtpItemCount=4", "OtpLineWidth=4", "inputBoxStyle=2");
        assertEquals(400, single.getWidth());
        // 84.5 + 8 = 92.5 comes out as 92, just as 92.5 + 4 = 96.5 came out as 96 above: the half
        // pixel is dropped.
        assertEquals(92, single.getHeight());
    }

    @Test
    public void boxesShowFocusUnderlineAndUnfocusedColours() {
        PinView pinView = typed("1", "OtpItemCount=4", "itemBackgroudFocus=#FF0000", "underlineFullColor=#00FF00",
                "underlineEmptyColor=#0000FF", "backgroudNoFocus=#FFFF00");
        BufferedImage image = draw(pinView);
        // With "1" typed, slot 0 (0 to 90.5) is full and slot 1 (102.5 to 193) is next. Only slot
        // 1 takes the focus background.
        assertEquals(WHITE, rgb(image, 30, 10));
        assertEquals(RED, rgb(image, 130, 10));
        // On the underline row, the full slot 0 takes the full colour and slot 2 (205 to 295.5)
        // takes the empty colour.
        assertEquals(GREEN, rgb(image, 40, 100));
        assertEquals(BLUE, rgb(image, 240, 100));
        pinView.clearFocus();
        image = draw(pinView);
        // Without focus, both the full slot's box and the empty slot's underline take
        // backgroudNoFocus.
        assertEquals(0xFFFF00, rgb(image, 30, 10));
        assertEquals(0xFFFF00, rgb(image, 240, 100));
    }

    @Test
    public void otherBoxStyleDrawsTheConnectedFrameWithDivisionLines() {
        // (400 - 2 lines - 3 division lines of 2) / 4 = 98: the lines stand at 100, 200 and 300.
        BufferedImage image = draw(layOut(400, "OtpItemCount=4", "inputBoxStyle=5", "OtpLineColorNoFocus=#FF0000",
                "divisionLineSize=2", "divisionLineColor=#0000FF"));
        assertEquals(RED, rgb(image, 50, 20));
        assertEquals(BLUE, rgb(image, 200, 20));
        assertEquals(RED, rgb(image, 250, 20));
    }

    @Test
    public void contentIsDrawnByShowMode() {
        BufferedImage dots = draw(typed("12", "OtpItemCount=4", "text_color=#FF0000"));
        // Slot centres are 45.25 + i × 102.5. So x=46 is the centre of slot 0, which holds a dot,
        // and x=353 is the centre of slot 3, which is still empty.
        assertEquals(RED, rgb(dots, 46, 50));
        assertEquals(WHITE, rgb(dots, 353, 50));

        BufferedImage stars = draw(typed("12", "OtpItemCount=4", "OptcontentShowMode=3", "text_color=#FF0000", "text_size=40"));
        // The star is a glyph whose centre pixel stays white, so red is counted in slot 0 instead,
        // and none is expected in empty slots 2 and 3.
        assertEquals(WHITE, rgb(stars, 46, 60));
        assertTrue(count(stars, 0, 90, RED) > 0);
        assertEquals(0, count(stars, 205, 400, RED));

        PinView text = typed("1", "OtpItemCount=4", "OptcontentShowMode=2", "text_color=#FF0000", "text_size=40",
                "hintText=abcd", "hintColor=#00FF00", "textColorControlNoFocus=#0000FF");
        BufferedImage image = draw(text);
        assertTrue(count(image, 0, 90, RED) > 0);
        // Hint characters show only in empty slots: there are none in the typed slot 0 and some in
        // slot 2.
        assertEquals(0, count(image, 0, 90, GREEN));
        assertTrue(count(image, 205, 295, GREEN) > 0);
        text.clearFocus();
        image = draw(text);
        assertEquals(0, count(image, 0, 90, RED));
        assertTrue(count(image, 0, 90, BLUE) > 0);
    }

    @Test
    public void focusedViewDrawsABlinkingCursorAtTheNextSlot() throws InterruptedException {
        PinView pinView = typed("1", "OtpItemCount=4", "OtpCursorColor=#FF0000");
        // x=148 is the centre of slot 1, where the cursor stands after one character. Two draws in
        // a row give red then white, so its visibility changes between draws.
        assertEquals(RED, rgb(draw(pinView), 148, 50));
        assertEquals(WHITE, rgb(draw(pinView), 148, 50));
        int before = pinView.getInvalidateCount();
        // Over 1.6 s the blink thread must ask for at least two redraws; getInvalidateCount only
        // counts the requests.
        Thread.sleep(1600);
        assertTrue(pinView.getInvalidateCount() - before >= 2);
        pinView.clearFocus();
        assertEquals(WHITE, rgb(draw(pinView), 148, 50));
    }

    @Test
    public void inputRulesFollowTheItemCount() {
        // With 4 items, as with 1, non-digits are dropped, while with 6 items the letter is kept.
        assertEquals("123", typed("12a3", "OtpItemCount=4").getText());
        assertEquals("7", typed("a7b", "OtpItemCount=1").getText());
        assertEquals("1a", typed("1a", "OtpItemCount=6").getText());
        PinView tooLong = typed("123456", "OtpItemCount=4");
        // Six digits typed into four items end as the first four once a layout pass has run over
        // them.
        tooLong.postLayout();
        assertEquals("1234", tooLong.getText());
    }

    @Test
    public void publicCallsTakeOnlyTheirListedValues() {
        PinView pinView = layOut(400, "OtpItemCount=4");
        pinView.setContentShowMode(PinView.CONTENT_SHOW_MODE_TEXT);
        assertEquals(PinView.CONTENT_SHOW_MODE_TEXT, pinView.getContentShowMode());
        pinView.setInputBoxStyle(PinView.INPUT_BOX_STYLE_UNDERLINE);
        // Underline style at width 400 with line width 1: (400 − 30) / 4 = 92.5, plus 1 gives
        // 93.5, which shows as 93.
        assertEquals(93, pinView.getHeight());
        try {
            // The setter refuses CONTENT_SHOW_MODE_PASSWORD_STAR, even though stars can still be
            // chosen by attribute, as in contentIsDrawnByShowMode.
            pinView.setContentShowMode(PinView.CONTENT_SHOW_MODE_PASSWORD_STAR);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            pinView.setInputBoxStyle(4);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        assertTrue(PinView.isNumeric(""));
        assertFalse(PinView.isNumeric("12a"));
    }
}
