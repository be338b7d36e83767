/*
 * Walks one shared midlet from startup through the title screen and menu into level one, checking
 * loaded images, state changes and the level-one board. The tests run in name order because each
 * one starts on the screen the test before it left open.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * All tests share one midlet and its static state, so renaming a test can reorder them and break
 * the chain.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

    static BeachSurprise_N60 midlet;

    @BeforeClass
    public static void start() {
        // Phone.start returns once the frame task's repaints have filled the bar (state 1).
        midlet = Phone.start();
    }

    @Test
    public void everyImageThatThePaintsDrawIsLoaded() throws Exception {
        // getFields returns only public fields, so Image fields that are not public go unchecked.
        for (Field field : BeachSurprise_N60.class.getFields()) {
            if (field.getType() == Image.class) {
                assertNotNull(field.getName(), field.get(midlet));
            }
        }
    }

    @Test
    public void loadingBarFillsByItselfThenTitleAndFireOpensTheMenu() {
        Phone.showing(midlet.titleScreen);
        Phone.paintTitle();
        Phone.ui(() -> midlet.titleScreen.keyPressed(-5));
        assertEquals(2, BeachSurprise_N60.state);
    }

    @Test
    public void startGameScrollsTheIntroThenPlaysLevelOne() {
        Phone.menuRow(0);
        Phone.showing(midlet.game);
        assertEquals(1, midlet.gameState);
        int y = midlet.introScrollY;
        // This waits until the intro has scrolled more than 4 units by itself before the key press
        // ends it.
        Phone.waitFor(() -> midlet.introScrollY < y - 4);
        Phone.ui(() -> midlet.game.keyPressed(-5));
        assertEquals(2, midlet.gameState);
        assertEquals(1, midlet.level);
        // Rows 2 and 8 are sampled to check the fixed level-one layout.
        assertArrayEquals(new int[]{1, 0, 2, 1, 0, 3, 3, 1}, midlet.board[2]);
        assertArrayEquals(new int[]{0, 1, 1, 4, 1, 3, 2, 1}, midlet.board[8]);
    }
}
