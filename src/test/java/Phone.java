import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game in MicroEmulator inside the test's JVM, as the phone does, and works it on the
 * phone's event thread, where key presses and the frame task's repaints take turns.
 */
class Phone {

    static BeachSurprise_N60 midlet;

    /** Starts the MIDlet with the JAD's properties and waits for the title screen. */
    static BeachSurprise_N60 start(String jad) {
        // --usesystemclassloader loads the game from the test class path, so tests and game share
        // its static fields; the daemon thread dies with the JVM.
        Thread host = new Thread(() -> Headless.main(new String[]{"--usesystemclassloader", "--propertiesjad", jad, "BeachSurprise_N60"}));
        host.setDaemon(true);
        host.start();
        // Waits for a MIDlet with a screen set, then for state 1, the title screen.
        waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof BeachSurprise_N60
                && ((BeachSurprise_N60) MIDletBridge.getCurrentMIDlet()).display.getCurrent() != null);
        midlet = (BeachSurprise_N60) MIDletBridge.getCurrentMIDlet();
        waitFor(() -> BeachSurprise_N60.state == 1);
        return midlet;
    }

    static BeachSurprise_N60 start() {
        return start("BeachSurprise.jad");
    }

    /** Runs the action on the event thread, between two frames, and waits for it. */
    static void ui(Runnable action) {
        CountDownLatch done = new CountDownLatch(1);
        // Anything thrown on the event thread, assertion errors included, is carried back and
        // rethrown on the test thread.
        RuntimeException[] failure = new RuntimeException[1];
        Error[] error = new Error[1];
        midlet.display.callSerially(() -> {
            try {
                action.run();
            } catch (RuntimeException e) {
                failure[0] = e;
            } catch (Error e) {
                error[0] = e;
            } finally {
                done.countDown();
            }
        });
        try {
            // Twenty seconds without the action running fails the test rather than hanging it.
            assertTrue("event thread stalled", done.await(20, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        if (failure[0] != null) {
            throw failure[0];
        }
        if (error[0] != null) {
            throw error[0];
        }
    }

    static void waitFor(BooleanSupplier condition) {
        // Polls every 20 ms for up to 20 s.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not reached in time", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static void showing(Displayable screen) {
        waitFor(() -> midlet.display.getCurrent() == screen);
    }

    /** The main menu, reached as the pause menu's MENU row reaches it. */
    static void toMenu() {
        ui(() -> {
            // State 2 with the title screen showing is the main menu.
            BeachSurprise_N60.state = 2;
            midlet.display.setCurrent(midlet.titleScreen);
        });
    }

    /** Picks a main-menu row by moving the highlight down from the top, then fires. */
    static void menuRow(int row) {
        ui(() -> {
            // Only moves down, relying on the wrap; row must be 0 to 6 or this never stops.
            while (BeachSurprise_N60.menuSelection != row) {
                midlet.titleScreen.keyPressed(-2);
            }
            midlet.titleScreen.keyPressed(-5);
        });
    }

    /** Start Game from the main menu, then fire past the level intro into play. */
    static void play() {
        toMenu();
        menuRow(0);
        showing(midlet.game);
        // Fire ends the level intro.
        ui(() -> midlet.game.keyPressed(-5));
    }

    /** On the event thread: plays frames of the play canvas until the condition holds. */
    static void frames(BooleanSupplier condition) {
        // Paints directly, without the timer, so callers must already be on the event thread; 2000
        // frames is the limit.
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            midlet.game.paint(new Screen());
        }
        assertTrue("frames did not reach the condition", condition.getAsBoolean());
    }

    static void framesUntil(BooleanSupplier condition) {
        ui(() -> frames(condition));
    }

    /** A 176x208 screen that keeps the text drawn on it. */
    static class Screen extends Graphics {
        final Graphics real = Image.createImage(176, 208).getGraphics();
        final StringBuffer text = new StringBuffer();

        public void drawString(String s, int x, int y, int anchor) {
            text.append(s).append('\n');
            real.drawString(s, x, y, anchor);
        }

        public void drawImage(Image image, int x, int y, int anchor) {
            real.drawImage(image, x, y, anchor);
        }

        public void setColor(int rgb) {
            real.setColor(rgb);
        }

        public void setColor(int r, int g, int b) {
            real.setColor(r, g, b);
        }

        public void fillRect(int x, int y, int w, int h) {
            real.fillRect(x, y, w, h);
        }

        public void drawRect(int x, int y, int w, int h) {
            real.drawRect(x, y, w, h);
        }

        public void setClip(int x, int y, int w, int h) {
            real.setClip(x, y, w, h);
        }

        public void setFont(Font font) {
            real.setFont(font);
        }

        boolean shows(String s) {
            // Matches any drawn string ending in s, so "42" also matches "Player 42".
            return text.indexOf(s + "\n") >= 0;
        }
    }

    static Screen paintTitle() {
        Screen screen = new Screen();
        ui(() -> midlet.titleScreen.paint(screen));
        return screen;
    }
}
