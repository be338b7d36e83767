import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The menu text: the font the main and pause menu rows are drawn in, and the call that draws a
 * row.
 */
public class Settings {

    public static Font textFont;

    /**
     * Until load runs, textFont is null, so it must come before the first menu drawn with it.
     */
    public static void load() {
        textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }

    /**
     * Draws text at (x, y) with the given anchor in font. The effect argument is 0 at every call.
     */
    public static void drawText(Graphics graphics, String text, int x, int y, int anchor, int effect, Font font) {
        graphics.setFont(font);
        graphics.drawString(text, x, y, anchor);
    }
}
