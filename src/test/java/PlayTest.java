/*
 * Plays single shots and level changes on the emulated phone, mostly by painting frames directly
 * on the event thread. The shared MIDlet starts a fresh game before each test. A ball resting at
 * (83, 195) is on the launcher: bottomY 208 - 3 - 12 + 2 = 195.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class PlayTest {

    static BeachSurprise_N60 midlet;

    @BeforeClass
    public static void start() {
        midlet = Phone.start();
    }

    @Before
    public void newGame() {
        // As after a finished game, so Start Game begins a new one.
        Phone.ui(() -> BeachSurprise_N60.gameEnded = 1);
        Phone.play();
    }

    /** Aims straight up and shoots at speed 5, which lands on row 5, column 3: a blue egg. */
    static void shootAtTheBlueGroup() {
        // The aim swings each frame, so frames run until the angle reaches 6, then fire is held
        // until the speed reaches 5.
        Phone.frames(() -> midlet.aimAngle == 6);
        midlet.game.keyPressed(-5);
        Phone.frames(() -> midlet.ballSpeed == 5);
        midlet.game.keyReleased(-5);
    }

    @Test
    public void shotPopsTheSameColouredGroupScoresNTimesNPlusOneAndCollapses() {
        Phone.ui(() -> {
            shootAtTheBlueGroup();
            Phone.frames(() -> midlet.shotState == 0);
        });
        // 13 connected blue eggs: 13 * 14.
        assertEquals(182, midlet.score);
        // No cell may keep the -1 mark. Empty cells (15) are the 16 from the level 1 layout plus
        // the 13 popped.
        int empty = 0;
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 8; j++) {
                assertTrue(midlet.board[i][j] >= 0);
                empty += midlet.board[i][j] == 15 ? 1 : 0;
            }
        }
        assertEquals(16 + 13, empty);
        assertEquals(195, midlet.ballY);
    }

    @Test
    public void keyZeroPutsTheFlyingBallBackOnTheLauncher() {
        Phone.ui(() -> {
            shootAtTheBlueGroup();
            midlet.game.paint(new Phone.Screen());
            assertTrue(midlet.ballY < 195);
            // Key code 48 is the '0' key. It sends the flying ball back to the launcher without
            // scoring.
            midlet.game.keyPressed(48);
            midlet.game.paint(new Phone.Screen());
        });
        assertEquals(83, midlet.ballX);
        assertEquals(195, midlet.ballY);
        assertEquals(0, midlet.shotState);
        assertEquals(0, midlet.score);
    }

    @Test
    public void countdownDropsARowAndAFullTopRowEndsTheGame() {
        Phone.ui(() -> {
            // Row 0 is emptied and rows 1 to 8 are filled with 1. With dropCountdown at 1, the
            // next drop pushes a row into the top row and ends the game (state 10).
            for (int i = 0; i < 9; i++) {
                for (int j = 0; j < 8; j++) {
                    midlet.board[i][j] = i == 0 ? 15 : 1;
                    midlet.columnStatus[0][j] = 4;
                }
            }
            midlet.score = 345;
            midlet.dropCountdown = 1;
            Phone.frames(() -> BeachSurprise_N60.state == 10);
        });
        Phone.showing(midlet.titleScreen);
        assertEquals(345, midlet.finalScore);
        Phone.paintTitle();
        // After a paint, resultDigits holds 345 most significant first.
        assertEquals(3, midlet.resultDigitCount);
        assertArrayEquals(new int[]{3, 4, 5}, new int[]{midlet.resultDigits[0], midlet.resultDigits[1], midlet.resultDigits[2]});
    }

    @Test
    public void pastTheScoreTargetLevelTwoShowsLevelAndScoreThenItsOwnLayout() {
        Phone.ui(() -> {
            // A score of 500 does not pass the target and 501 does, so the level only changes when
            // the score is above 500. levelScoreBase keeps the 500.
            midlet.score = 500;
            midlet.dropReady = true;
            midlet.game.paint(new Phone.Screen());
            assertEquals(1, midlet.level);
            midlet.score = 501;
            midlet.game.paint(new Phone.Screen());
        });
        assertEquals(2, midlet.level);
        assertEquals(1, midlet.gameState);
        assertEquals(500, midlet.levelScoreBase);
        assertArrayEquals(midlet.level2Board, midlet.board);
        // The level intro is drawn from levelDigits and scoreDigits, which are filled by a paint.
        // Fire then starts play (gameState 2).
        Phone.ui(() -> midlet.game.paint(new Phone.Screen()));
        assertEquals(2, midlet.levelDigits[0]);
        assertArrayEquals(new int[]{5, 0, 1}, new int[]{midlet.scoreDigits[0], midlet.scoreDigits[1], midlet.scoreDigits[2]});
        Phone.ui(() -> midlet.game.keyPressed(-5));
        assertEquals(2, midlet.gameState);
    }

    @Test
    public void frameTaskAnimatesPlayAndTheRightSoftKeyPausesAndResumes() {
        // A changing aim angle with no test input shows the frame task driving play.
        int angle = midlet.aimAngle;
        Phone.waitFor(() -> midlet.aimAngle != angle);
        Phone.ui(() -> midlet.game.keyPressed(-7));
        Phone.Screen screen = new Phone.Screen();
        Phone.ui(() -> midlet.game.paint(screen));
        assertTrue(screen.shows("PAUSED"));
        int frame = midlet.frameCounter;
        // 400 ms is five 80 ms frame ticks, and frameCounter must not move during them while
        // paused.
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        assertEquals(frame, midlet.frameCounter);
        Phone.ui(() -> midlet.game.keyPressed(-7));
        Phone.waitFor(() -> midlet.frameCounter != frame);
    }

    @Test
    public void pauseMenuContinuesStartsANewGameAndGoesToTheMenu() throws Exception {
        // The left soft key opens the pause menu (state 9) with four rows. Its highlight wraps
        // from 0 to 3 and back, and fire on row 0 continues play.
        Phone.ui(() -> midlet.game.keyPressed(-6));
        assertEquals(9, BeachSurprise_N60.state);
        Phone.Screen screen = Phone.paintTitle();
        for (int i = 0; i < 4; i++) {
            assertTrue(screen.shows(midlet.pauseMenuLabels[i]));
        }
        Phone.ui(() -> {
            BeachSurprise_N60.pauseSelection = 0;
            midlet.titleScreen.keyPressed(-1);
        });
        assertEquals(3, BeachSurprise_N60.pauseSelection);
        Phone.ui(() -> midlet.titleScreen.keyPressed(-2));
        assertEquals(0, BeachSurprise_N60.pauseSelection);
        Phone.ui(() -> midlet.titleScreen.keyPressed(-5));
        Phone.showing(midlet.game);

        // New Game after scoring on level 2.
        Phone.ui(() -> {
            // New Game from level 2 must reset the level, the score and the ball, and restore the
            // level 1 layout. That layout is private, so it is read by reflection.
            shootAtTheBlueGroup();
            Phone.frames(() -> midlet.shotState == 0);
            midlet.score = 501;
            midlet.dropReady = true;
            Phone.frames(() -> midlet.level == 2);
            midlet.game.keyPressed(-6);
            BeachSurprise_N60.pauseSelection = 1;
            midlet.titleScreen.keyPressed(-5);
        });
        Phone.showing(midlet.game);
        assertEquals(1, midlet.level);
        assertEquals(0, midlet.score);
        assertEquals(195, midlet.ballY);
        java.lang.reflect.Field layout = BeachSurprise_N60.class.getDeclaredField("level1Board");
        layout.setAccessible(true);
        assertArrayEquals((int[][]) layout.get(midlet), midlet.board);

        // Menu, then the main menu's first row, now Continue, resumes the same game.
        Phone.ui(() -> {
            // Row 2 goes to the main menu, whose first row then reads Continue. Picking it brings
            // back the same game with score 77.
            midlet.score = 77;
            midlet.game.keyPressed(-6);
            BeachSurprise_N60.pauseSelection = 2;
            midlet.titleScreen.keyPressed(-5);
        });
        assertEquals(2, BeachSurprise_N60.state);
        assertEquals("Continue", midlet.menuItems[0]);
        Phone.menuRow(0);
        Phone.showing(midlet.game);
        assertEquals(77, midlet.score);
    }
}
