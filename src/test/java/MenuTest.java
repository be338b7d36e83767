/*
 * Drives the main menu through its key handler on the event thread. Each test starts at the menu
 * with the top row highlighted, because the MIDlet is shared by all of them.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {

    static BeachSurprise_N60 midlet;

    @BeforeClass
    public static void start() {
        midlet = Phone.start();
    }

    @Before
    public void menu() {
        Phone.toMenu();
        Phone.ui(() -> BeachSurprise_N60.menuSelection = 0);
    }

    @Test
    public void menuShowsSevenRowsAndTheHighlightWrapsAtBothEnds() {
        Phone.Screen screen = Phone.paintTitle();
        for (int i = 0; i < 7; i++) {
            assertTrue(midlet.menuItems[i], screen.shows(midlet.menuItems[i]));
        }
        // Up from row 0 wraps to row 6, and down from row 6 wraps back to 0.
        Phone.ui(() -> midlet.titleScreen.keyPressed(-1));
        assertEquals(6, BeachSurprise_N60.menuSelection);
        Phone.ui(() -> midlet.titleScreen.keyPressed(-2));
        assertEquals(0, BeachSurprise_N60.menuSelection);
    }

    @Test
    public void instructionsAndScrollingAboutGoBackToTheMenuOnFire() {
        Phone.menuRow(1);
        assertEquals(3, BeachSurprise_N60.state);
        assertTrue(Phone.paintTitle().shows("INSTRUCTIONS"));
        Phone.ui(() -> midlet.titleScreen.keyPressed(-5));
        assertEquals(2, BeachSurprise_N60.state);
        // Row 5 is the scrolling About screen (state 7). Waiting for aboutScrollY to drop below
        // 160 shows that the scroll is moving before fire leaves it.
        Phone.menuRow(5);
        assertEquals(7, BeachSurprise_N60.state);
        Phone.waitFor(() -> midlet.aboutScrollY < 160);
        Phone.ui(() -> midlet.titleScreen.keyPressed(-5));
        assertEquals(2, BeachSurprise_N60.state);
    }

    @Test
    public void soundRowFlipsItsLabelAndTheOneSoundFlag() {
        // Sound starts on, and the test flips it twice so that it ends where it began.
        assertTrue(midlet.soundOn);
        Phone.menuRow(2);
        assertEquals("Sound OFF", midlet.menuItems[2]);
        assertFalse(midlet.soundOn);
        Phone.menuRow(2);
        assertEquals("Sound ON", midlet.menuItems[2]);
        assertTrue(midlet.soundOn);
    }
}
