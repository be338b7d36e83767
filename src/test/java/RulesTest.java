/*
 * Calls the board rules directly on a game reset to level 1, outside the frame loop. markMatches
 * takes a mode string and then the column and the row, so board[row][column] is the cell it names.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class RulesTest {

    static BeachSurprise_N60 midlet;

    @BeforeClass
    public static void start() {
        midlet = Phone.start();
    }

    @Before
    public void newGame() {
        Phone.ui(() -> {
            // Play state 2 is set after the reset, so every test starts on the level 1 layout.
            midlet.resetGame();
            midlet.gameState = 2;
        });
    }

    @Test
    public void markMatchesClearsTheCellAndMarksOnlyItsDirectNeighboursOfTheSameValue() {
        // Row 5 of level 1 is 0 0 0 0 0 1 0 1; above (3, 5) is a 4, below it a 3.
        midlet.markMatches("DONT", 3, 5);
        // "DONT" clears the picked cell to -1 and sets its colour to 0. Only its left and right
        // zeros are marked; the zero two cells away and the 4 and 3 above and below are not.
        assertEquals(-1, midlet.board[5][3]);
        assertEquals(0, midlet.cellColors[5][3]);
        assertTrue(midlet.matched[5][2] && midlet.matched[5][3] && midlet.matched[5][4]);
        assertFalse(midlet.matched[5][1] || midlet.matched[4][3] || midlet.matched[6][3]);
        // Picking an empty (15) cell marks nothing. "KEEP" leaves the picked 0 unchanged.
        midlet.markMatches("DONT", 2, 0);
        midlet.markMatches("KEEP", 2, 5);
        assertEquals(15, midlet.board[0][2]);
        assertEquals(0, midlet.board[5][2]);
        assertFalse(midlet.matched[0][2]);
    }

    @Test
    public void cellsFiveAndSixMarkEveryZeroOrEveryOneOnTheBoard() {
        // A 5 marks every 0 on the board, wherever it is, and a 6 marks every 1. The 6 cell's
        // colour is set to 1 rather than 0.
        midlet.board[8][0] = 5;
        midlet.markMatches("DONT", 0, 8);
        assertEquals(-1, midlet.board[8][0]);
        assertTrue(midlet.matched[2][4] && midlet.matched[6][6]);
        assertFalse(midlet.matched[2][0]);
        midlet.board[8][6] = 6;
        midlet.markMatches("DONT", 6, 8);
        assertEquals(1, midlet.cellColors[8][6]);
        assertTrue(midlet.matched[2][0] && midlet.matched[8][7]);
        assertFalse(midlet.matched[2][2]);
    }

    @Test
    public void scoreDigitsAreStoredLeastSignificantFirstAndZeroKeepsTheLastCount() {
        // Digits are stored least significant first and the count is returned: 345 gives 5, 4, 3
        // and 3.
        assertEquals(3, midlet.storeScoreDigits(345));
        assertArrayEquals(new int[]{5, 4, 3}, new int[]{midlet.digitBuffer[0], midlet.digitBuffer[1], midlet.digitBuffer[2]});
        // Zero writes zeros into the first three slots and returns the previous count, 3.
        assertEquals(3, midlet.storeScoreDigits(0));
        assertArrayEquals(new int[]{0, 0, 0}, new int[]{midlet.digitBuffer[0], midlet.digitBuffer[1], midlet.digitBuffer[2]});
    }

    @Test
    public void fromLevelSixTheBoardIsRandomBelowTwoEmptyRows() {
        Phone.ui(() -> {
            // Passing the score target on level 5 builds level 6 at random. Rows 0 and 1 are empty
            // (15), and every other cell is 0 to 4.
            midlet.level = 5;
            midlet.score = 501;
            midlet.dropReady = true;
            midlet.game.paint(new Phone.Screen());
        });
        assertEquals(6, midlet.level);
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 8; j++) {
                assertTrue(i < 2 ? midlet.board[i][j] == 15 : midlet.board[i][j] >= 0 && midlet.board[i][j] <= 4);
            }
        }
    }

    @Test
    public void onlyATopRowCellOtherThanFourOrEmptyEndsTheGame() {
        Phone.ui(() -> {
            // State 20 stands for an ongoing game. checkGameOver must be set again before each
            // frame for the top row to be checked.
            BeachSurprise_N60.state = 20;
            for (int j = 0; j < 8; j++) {
                midlet.board[0][j] = 4;
            }
            midlet.checkGameOver = true;
            midlet.game.paint(new Phone.Screen());
            assertEquals(20, BeachSurprise_N60.state);
            midlet.board[0][5] = 1;
            midlet.checkGameOver = true;
            midlet.game.paint(new Phone.Screen());
        });
        assertEquals(10, BeachSurprise_N60.state);
    }
}
