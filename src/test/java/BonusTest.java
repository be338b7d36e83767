/*
 * Plays through the level 8 card round on the emulated phone. The test forces the level change,
 * then sets the found-pair count to 8. It matches two more pairs with cursor and fire keys and
 * checks the bonus formula, the score and the digits shown. Two more fire presses lead on to level
 * 9 play.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BonusTest {

    @Test
    public void eighthLevelIsACardRoundWhoseBonusIsAddedThenFireGoesToTheNextLevel() {
        BeachSurprise_N60 midlet = Phone.start();
        Phone.play();
        Phone.ui(() -> {
            // A score past 500 with dropReady set makes the next frame advance the level, here
            // from 7 to 8.
            midlet.level = 7;
            midlet.score = 501;
            midlet.dropReady = true;
            Phone.frames(() -> midlet.level == 8);
        });
        assertTrue(midlet.bonusPending);
        Phone.Screen screen = new Phone.Screen();
        Phone.ui(() -> midlet.game.paint(screen));
        assertTrue(screen.shows(midlet.bonusInstructions[0]));

        // Eight pairs are already found; the two 6 cards of the third row make the ninth, and
        // picking them again once they are blanked counts nothing.
        Phone.ui(() -> {
            midlet.game.keyPressed(-5);
            midlet.matchCount = 8;
            // Left then up four times puts the cursor in the top-left corner. The two downs reach
            // the third row.
            for (int i = 0; i < 4; i++) {
                midlet.game.keyPressed(-3);
                midlet.game.keyPressed(-1);
            }
            midlet.game.keyPressed(-2);
            midlet.game.keyPressed(-2);
        });
        for (int again = 0; again < 2; again++) {
            Phone.ui(() -> {
                // Fire, right, fire, left picks the first two cards of the row and puts the cursor
                // back. The second pass picks the same blanked cards and still counts 2 picks, but
                // matchCount stays 9.
                midlet.game.keyPressed(-5);
                midlet.game.keyPressed(-4);
                midlet.game.keyPressed(-5);
                midlet.game.keyPressed(-3);
            });
            assertEquals(2, midlet.pickCount);
            Phone.framesUntil(() -> midlet.pickCount == 0 || midlet.gameState != 3);
            assertEquals(9, midlet.matchCount);
        }
        // The two 3 cards, second row first column and third row third column, make the tenth.
        Phone.ui(() -> {
            // Up and fire picks row 2 column 1. Down, right, right and fire picks row 3 column 3.
            midlet.game.keyPressed(-1);
            midlet.game.keyPressed(-5);
            midlet.game.keyPressed(-2);
            midlet.game.keyPressed(-4);
            midlet.game.keyPressed(-4);
            midlet.game.keyPressed(-5);
        });
        assertEquals(3, midlet.gameState);
        assertEquals(2, midlet.pickCount);
        Phone.framesUntil(() -> midlet.gameState == 1);
        assertTrue(midlet.bonusComplete);
        assertTrue(midlet.bonusTime > 0);
        // The bonus is bonusTime times 10, plus 40 for each of the ten pairs, plus 50. With
        // bonusTime 20 that is 200 + 400 + 50 = 650.
        assertEquals(midlet.bonusTime * 10 + 10 * 40 + 50, midlet.bonusScore);
        assertEquals(501 + midlet.bonusScore, midlet.score);
        // resultDigits runs most significant first, so 6, 5, 0 rebuilds as 6, then 65, then 650.
        int shown = 0;
        for (int i = 0; i < midlet.resultDigitCount; i++) {
            shown = shown * 10 + midlet.resultDigits[i];
        }
        assertEquals(midlet.bonusScore, shown);

        Phone.ui(() -> midlet.game.keyPressed(-5));
        assertEquals(9, midlet.level);
        assertFalse(midlet.bonusComplete);
        Phone.ui(() -> midlet.game.keyPressed(-5));
        assertEquals(2, midlet.gameState);
    }
}
