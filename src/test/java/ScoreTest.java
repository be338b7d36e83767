/*
 * Checks the high-score table kept in record 1 of the "beach2" record store. Each test writes a
 * table and starts a new MIDlet that reads it at startApp. It then ends a game with a chosen score
 * and checks the name entry, the stored text, or the Top Score screen.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScoreTest {

    static BeachSurprise_N60 midlet;

    @BeforeClass
    public static void start() {
        midlet = Phone.start();
    }

    /**
     * Reads back the UTF string that name entry writes.
     */
    static String storedRecord() throws Exception {
        RecordStore store = RecordStore.openRecordStore("beach2", true);
        byte[] data = store.getRecord(1);
        store.closeRecordStore();
        return new DataInputStream(new ByteArrayInputStream(data)).readUTF();
    }

    /**
     * Writes the record the same way as name entry: it adds the record when the store is empty and
     * otherwise replaces record 1.
     */
    static void store(String record) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new DataOutputStream(bytes).writeUTF(record);
        RecordStore store = RecordStore.openRecordStore("beach2", true);
        if (store.getNumRecords() == 0) {
            store.addRecord(bytes.toByteArray(), 0, bytes.size());
        } else {
            store.setRecord(1, bytes.toByteArray(), 0, bytes.size());
        }
        store.closeRecordStore();
    }

    /** A new start of the game, as after Exit, reading the store again. */
    static BeachSurprise_N60 laterStart() {
        BeachSurprise_N60[] later = new BeachSurprise_N60[1];
        Phone.ui(() -> {
            later[0] = new BeachSurprise_N60();
            later[0].startApp();
        });
        return later[0];
    }

    /** Ends a game with this score, as the top row filling does, and fires on the game-over screen. */
    static void gameOverAndFire(BeachSurprise_N60 game, int score) {
        // State 10 is the game-over screen, and fire on it leads on to name entry or the submit
        // offer.
        Phone.ui(() -> {
            game.score = score;
            BeachSurprise_N60.state = 10;
            game.display.setCurrent(game.titleScreen);
            game.titleScreen.keyPressed(-5);
        });
    }

    @Test
    public void aBeatenScoreGoesToNameEntryWhichStoresItOthersGoStraightToTheSubmitOffer() throws Exception {
        // Fields come in a fixed order, separated by @ / * ~ ^ ( ) ! # %, then the tail and the
        // level. A score of 25 beats 10 and 20 but not 30, so it takes third place and E drops
        // out. The tail and the level 3 are written back unchanged.
        store("A@40/B*30~C^20(D)10!E#5%::::::3");
        BeachSurprise_N60 game = laterStart();
        gameOverAndFire(game, 25);
        Phone.waitFor(() -> game.display.getCurrent() instanceof HighScoreEntryScreen);
        Phone.ui(() -> {
            game.nameEntry.setString("ANNA");
            game.nameEntry.commandAction(null, game.nameEntry);
        });
        assertEquals(14, BeachSurprise_N60.state);
        Phone.waitFor(() -> game.display.getCurrent() == game.titleScreen);
        assertEquals("A@40/B*30~ANNA^25(C)20!D#10%::::::3", storedRecord());

        // A score of 10 equals the lowest stored score, and the test expects it to skip name entry
        // and go to the offer (state 14).
        gameOverAndFire(game, 10);
        assertEquals(14, BeachSurprise_N60.state);
        Phone.waitFor(() -> game.display.getCurrent() == game.titleScreen);
    }

    @Test
    public void laterStartReadsTheStoredNamesScoresTailAndLevelBack() throws Exception {
        // A score of 150 lands third, between 200 and 100, and the lowest entry, Fa 10, drops out.
        // A second start reads the tail "tail:" and the level 7 back.
        store("Bo@300/Cy*200~Di^100(Ed)50!Fa#10%tail:7");
        BeachSurprise_N60 first = laterStart();
        gameOverAndFire(first, 150);
        Phone.ui(() -> {
            first.nameEntry.setString("Al");
            first.nameEntry.commandAction(null, first.nameEntry);
        });
        BeachSurprise_N60 later = laterStart();
        assertArrayEquals(new String[]{"Bo", "Cy", "Al", "Di", "Ed"}, later.playerNames);
        assertArrayEquals(new int[]{300, 200, 150, 100, 50}, later.playerScores);
        assertEquals("tail:", later.savedTail);
        assertEquals(7, later.levelNumber);
    }

    @Test
    public void topScoreShowsTheFiveStoredNamesAndScores() throws Exception {
        store("Gil@90/Hal*80~Ida^70(Jo)60!Kai#50%::::::1");
        // Phone.midlet is switched to the new instance, so the menu helpers drive the game that
        // read this table.
        Phone.midlet = laterStart();
        Phone.toMenu();
        // Row 3 is Top Score (state 5). All five names and all five scores must appear in the
        // painted text.
        Phone.menuRow(3);
        assertEquals(5, BeachSurprise_N60.state);
        Phone.Screen screen = Phone.paintTitle();
        String[] shown = {"Gil", "90", "Hal", "80", "Ida", "70", "Jo", "60", "Kai", "50"};
        for (int i = 0; i < shown.length; i++) {
            assertTrue(shown[i], screen.shows(shown[i]));
        }
    }
}
