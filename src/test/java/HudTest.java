import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.sun.net.httpserver.HttpServer;

/**
 * Name order runs global, submit, with. The scorecard is read before anything is posted, and the
 * server is stopped only in the last test.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HudTest {

    static BeachSurprise_N60 midlet;
    static HttpServer server;

    @BeforeClass
    public static void start() throws Exception {
        int port;
        // Binding port 0 gets a free port from the system; it is released before the server binds
        // it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        server = ScoreServer.start(port);
        File jad = File.createTempFile("beach", ".jad");
        jad.deleteOnExit();
        String text = new String(Files.readAllBytes(new File("BeachSurprise.jad").toPath()), "UTF-8");
        Files.write(jad.toPath(), text.replaceAll("127\\.0\\.0\\.1:\\d+", "127.0.0.1:" + port).getBytes("UTF-8"));
        midlet = Phone.start(jad.getPath());
    }

    /**
     * Waits for the reply line on the network thread, then checks that a key returns to the menu
     * screen in state 2.
     */
    static void hudShows(Hud hud, String line) {
        Phone.showing(hud);
        Phone.waitFor(() -> hud.lines.contains(line));
        Phone.ui(() -> hud.keyPressed(-5));
        assertEquals(2, BeachSurprise_N60.state);
        Phone.showing(midlet.titleScreen);
    }

    @Test
    public void globalScoreNoReturnsYesFetchesTheScorecard() {
        Phone.toMenu();
        // Row 4 first asks for confirmation (state 6). The right soft key, -7, answers no; the
        // left, -6, answers yes and sets state 16 with mode 1.
        Phone.menuRow(4);
        assertEquals(6, BeachSurprise_N60.state);
        Phone.ui(() -> midlet.titleScreen.keyPressed(-7));
        assertEquals(2, BeachSurprise_N60.state);
        Phone.menuRow(4);
        Phone.ui(() -> midlet.titleScreen.keyPressed(-6));
        assertEquals(16, BeachSurprise_N60.state);
        assertEquals(1, midlet.hud.mode);
        hudShows(midlet.hud, "No scores yet");
    }

    @Test
    public void submitOfferYesSendsTheFinalScoreThenListsIt() {
        Phone.ui(() -> {
            // State 14 is the submit offer that follows name entry. No name has been typed in this
            // MIDlet, so the body is sent as "42 Player".
            midlet.finalScore = 42;
            BeachSurprise_N60.state = 14;
            midlet.display.setCurrent(midlet.titleScreen);
            midlet.titleScreen.keyPressed(-6);
        });
        assertEquals(0, midlet.scoreSubmitView.mode);
        hudShows(midlet.scoreSubmitView, "1. Player 42");
    }

    @Test
    public void withTheServerDownTheHudShowsTheErrorAndAKeyStillReturns() {
        // With nothing listening, the request fails and the HUD shows the error lines instead of a
        // scorecard.
        server.stop(0);
        Phone.toMenu();
        Phone.menuRow(4);
        Phone.ui(() -> midlet.titleScreen.keyPressed(-6));
        hudShows(midlet.hud, "Connection failed:");
    }
}
