import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

/**
 * Name entry for a score that beats one of the five stored. OK puts the name and score in their
 * place, best first, stores the table as record 1 of "beach2" in the layout startApp reads, and
 * goes on to the submit offer (state 14).
 */
public class HighScoreEntryScreen extends TextBox implements CommandListener {

    private final BeachSurprise_N60 midlet;

    public HighScoreEntryScreen(BeachSurprise_N60 midlet) {
        super("Enter your name", "", 10, TextField.ANY);
        this.midlet = midlet;
        addCommand(new Command("OK", Command.OK, 1));
        setCommandListener(this);
    }

    public void commandAction(Command command, Displayable displayable) {
        // The lowest score drops out; each lower one moves down a place to make room.
        int place = 4;
        // Example: stored 40 30 20 10 5 and a new 25 leave the loop at place 2, with 20 and 10
        // moved down and 5 dropped. An equal score stays below the stored one.
        while (place > 0 && this.midlet.playerScores[place - 1] < this.midlet.score) {
            this.midlet.playerNames[place] = this.midlet.playerNames[place - 1];
            this.midlet.playerScores[place] = this.midlet.playerScores[place - 1];
            place--;
        }
        this.midlet.playerNames[place] = getString();
        this.midlet.playerScores[place] = this.midlet.score;
        String[] n = this.midlet.playerNames;
        int[] s = this.midlet.playerScores;
        // The separator order must match what startApp parses; savedTail and levelNumber are
        // written back unchanged after the fifth score.
        String record = n[0] + "@" + s[0] + "/" + n[1] + "*" + s[1] + "~" + n[2] + "^" + s[2] + "(" + n[3] + ")" + s[3] + "!" + n[4] + "#" + s[4] + "%" + this.midlet.savedTail + this.midlet.levelNumber;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(record);
            out.close();
            byte[] data = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore("beach2", true);
            // A new store's first added record gets ID 1, which setRecord then overwrites on later
            // saves.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            System.out.println(e);
        }
        BeachSurprise_N60.state = 14;
        this.midlet.display.setCurrent(this.midlet.titleScreen);
    }
}
