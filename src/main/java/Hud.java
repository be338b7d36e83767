/*
 * Fetches or posts scores over HTTP and draws the reply as lines of text. Each time the canvas is
 * shown, showNotify puts a placeholder in lines and starts a thread on run. That thread opens the
 * connection, posts first when mode is 0, then reads the reply into a fresh vector. It puts that
 * vector into lines in one step and asks for a repaint. The mode must be set before the canvas is
 * shown, because run reads it on the new thread.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The online score screen. Mode 1 fetches the global scorecard; mode 0 sends the player's final
 * score and then shows the scorecard. Each showing makes one request, on its own thread, to the
 * address in the JAD attribute Score-Server. Any key returns to the main menu.
 */
public class Hud extends FullCanvas implements Runnable {

    /**
     * Only 0 sends the POST; any other value just reads the reply.
     */
    public int mode;
    private final BeachSurprise_N60 midlet;
    /**
     * Written by the network thread and read by paint and by tests that poll it. It is replaced
     * whole and never changed in place after that.
     */
    Vector lines = new Vector();

    public Hud(BeachSurprise_N60 midlet) {
        this.midlet = midlet;
    }

    /**
     * A second showing starts a second thread, and whichever finishes last sets lines.
     */
    protected void showNotify() {
        lines = new Vector();
        lines.addElement("Connecting...");
        new Thread(this).start();
    }

    /**
     * A failure at any step, from opening to reading, ends in the catch. There the two error lines
     * become the whole list, so the screen never shows half a scorecard.
     */
    public void run() {
        Vector received = new Vector();
        HttpConnection connection = null;
        try {
            // A missing Score-Server attribute makes this call fail, which takes the error path.
            connection = (HttpConnection) Connector.open(this.midlet.getAppProperty("Score-Server"));
            if (mode == 0) {
                // The body is the score, a space and the name typed at the last name entry.
                String name = this.midlet.nameEntry == null ? "Player" : this.midlet.nameEntry.getString();
                connection.setRequestMethod(HttpConnection.POST);
                OutputStream out = connection.openOutputStream();
                // With finalScore 42 and no name entry made yet, the body is the bytes of "42
                // Player".
                out.write((this.midlet.finalScore + " " + name).getBytes("UTF-8"));
                out.close();
            }
            // A status other than 200 is thrown so that its code shows as the error message.
            if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
                throw new Exception("server answered " + connection.getResponseCode());
            }
            InputStream in = connection.openInputStream();
            StringBuffer line = new StringBuffer();
            int c;
            // Each byte read becomes one char, and each '\n' closes a line. Only text ended by a
            // newline is added to the list.
            while ((c = in.read()) != -1) {
                if (c == '\n') {
                    received.addElement(line.toString());
                    line.setLength(0);
                } else {
                    line.append((char) c);
                }
            }
            in.close();
        } catch (Exception e) {
            received.addElement("Connection failed:");
            // The empty-string prefix turns a null message into the text "null" instead of
            // failing.
            received.addElement("" + e.getMessage());
        }
        // connection is still null when open failed; the exception from close is swallowed here.
        try {
            connection.close();
        } catch (Exception ignored) {
        }
        // The list is built apart from lines and put in place by a single assignment.
        lines = received;
        repaint();
    }

    public void paint(Graphics graphics) {
        graphics.setColor(13434879);
        graphics.fillRect(0, 0, BeachSurprise_N60.screenWidth, BeachSurprise_N60.screenHeight);
        graphics.drawImage(this.midlet.menuBgImage, 0, 0, 20);
        graphics.drawImage(this.midlet.menuTitleImage, 36, 3, 20);
        graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        graphics.setColor(0);
        // Anchor 17 is TOP | HCENTER, so each text is centred 30 px right of the middle. Line i
        // sits at y 80 + 15i, so the third line is at 110.
        graphics.drawString("Global Score", (BeachSurprise_N60.screenWidth / 2) + 30, 60, 17);
        for (int i = 0; i < lines.size(); i++) {
            graphics.drawString("" + lines.elementAt(i), (BeachSurprise_N60.screenWidth / 2) + 30, 80 + i * 15, 17);
        }
        graphics.drawImage(this.midlet.joyImage, BeachSurprise_N60.screenWidth / 2, BeachSurprise_N60.screenHeight - 10, 17);
    }

    /**
     * Any key, whatever its code, goes back to the main menu (state 2).
     */
    protected void keyPressed(int keyCode) {
        BeachSurprise_N60.state = 2;
        this.midlet.display.setCurrent(this.midlet.titleScreen);
    }
}
