/*
 * Stand-in for the HarmonyOS SDK class ohos.agp.components.Text, which no registry serves: the
 * text, its size and colour, and its observers. It draws no text of its own.
 */
package ohos.agp.components;

import java.util.ArrayList;
import java.util.List;

import ohos.agp.utils.Color;
import ohos.app.Context;

public class Text extends Component {
    private static final int DEFAULT_TEXT_SIZE = 16;
    private final List<TextObserver> textObservers = new ArrayList<>();
    private final int textSize;
    private Color textColor;
    private String text = "";

    public Text(Context context, AttrSet attrSet, String styleName) {
        super(context, attrSet, styleName);
        textSize = attrSet.getAttr("text_size").map(Attr::getDimensionValue).orElse(DEFAULT_TEXT_SIZE);
        textColor = attrSet.getAttr("text_color").map(Attr::getColorValue).orElse(Color.BLACK);
    }

    public int getTextSize() {
        return textSize;
    }

    public Color getTextColor() {
        return textColor;
    }

    public void setTextColor(Color color) {
        textColor = color;
    }

    public String getText() {
        return text;
    }

    /**
     * Stores the text, then tells each observer at once.
     */
    public void setText(String text) {
        this.text = text;
        for (TextObserver observer : textObservers) {
            // In this stub, start and before are always 0 and count is the whole length, as if all
            // the text were replaced; the SDK reports the edited range.
            observer.onTextUpdated(text, 0, 0, text.length());
        }
    }

    public void addTextObserver(TextObserver observer) {
        textObservers.add(observer);
    }

    public void setMultipleLine(boolean multipleLine) {
        // Only one line is ever drawn here.
    }

    public void setTextCursorVisible(boolean visible) {
        // No text cursor is drawn here.
    }

    public void setSelectionColor(Color color) {
        // No selection is drawn here.
    }

    public interface TextObserver {
        void onTextUpdated(String text, int start, int before, int count);
    }
}
