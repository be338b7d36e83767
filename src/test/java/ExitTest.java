/*
 * Fires on the seventh main-menu row and waits until the emulator no longer holds a context for
 * the MIDlet.
 */
import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitRowEndsTheMidlet() {
        Phone.start();
        Phone.toMenu();
        Phone.menuRow(6);
        Phone.waitFor(() -> MIDletBridge.getMIDletContext(Phone.midlet) == null);
    }
}
