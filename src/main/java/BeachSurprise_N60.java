/*
 * Runs a matching game as a MIDlet. The constructor fills the text tables, five 9-by-8 level
 * layouts, the bonus card grid and the digit buffers, then builds the title canvas, the game
 * canvas and the Hud, handing each of them this instance, and loads settings and resources.
 * startApp does its work only once: it restores a five-entry score table from the "beach2" record
 * store, loads images and three MIDI players, starts an 80 ms frame task and shows the title
 * screen. During play, markMatches flags and clears board cells, the two store methods split
 * numbers into digit arrays, and resetGame returns everything to level 1. State sits in package,
 * public and static fields that the helper objects can reach through the instance, and destroyApp
 * stops the timer and closes the players.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * Most fields have package or public access, and screen size and menu state are static, so every
 * object given this instance works on the same single copy of the game state.
 */
public class BeachSurprise_N60 extends MIDlet {

    Display display;
    GameCanvas2 titleScreen;
    GameCanvas game;
    Player introPlayer, bonusPlayer;
    private Player popPlayer;
    private Timer frameTimer;
    int aboutScrollY = 175, onlineScrollY = 175, submitScrollY = 175;
    HighScoreEntryScreen nameEntry;
    Hud scoreSubmitView;
    Hud hud;
    /**
     * Holds the one UTF string read from record 1 of the "beach2" store. It stays null when the
     * store is empty or the read fails, and then the default score table is kept.
     */
    private String savedRecord;
    /**
     * savedTail starts as "::::::" and is replaced only when startApp parses a stored record as
     * far as its '%' separator.
     */
    String savedTail, caption, subtitle, message;
    int scoreValue;
    Settings settings;
    public boolean soundOn;
    public static byte loadProgress, gameEnded;
    public static int screenWidth, screenHeight, bottomY, spareLimit;
    public static int state, menuSelection, pauseSelection, paintFlag;
    public String[] pauseMenuLabels, menuItems, introText, bonusInstructions, powerHints;
    String[] onlineLines;
    public String[] aboutLines, submitLines;
    boolean gameOver;
    int levelNumber;
    /**
     * Five-slot score table with names A to E and scores of 0 by default. startApp overwrites it
     * entry by entry from the stored record.
     */
    String[] playerNames;
    int[] playerScores;
    public Image joyImage, gameOverImage, loadImage, menuButtonOverImage, menuButtonImage, directionImage1, directionImage2, directionImage3, directionImage4, directionImage5, directionImage6, directionImage7, levelUpScoreImage, levelUpImage;
    private boolean started;
    int hintIndex;
    public int menuOffset;
    public Image menuBgImage, menuTitleImage;
    public int gameState;
    public Image bgImage, unitBgImage, bigDigitImage0, bigDigitImage1, bigDigitImage2, bigDigitImage3, bigDigitImage4, bigDigitImage5, bigDigitImage6, bigDigitImage7, bigDigitImage8, bigDigitImage9;
    int appleCount;
    public Image bonusPanelImage, levelImage, completedImage, bonusIntroImage;
    int instructionsScrollY;
    boolean refreshLevelInfo;
    int introScrollY;
    int scoreDigitCount, gameScoreDigitCount, levelDigitCount, resultDigitCount, bonusLevelC;
    int[] scoreSlots;
    int ballCount;
    int score;
    public Image bonusImage0, bonusImage1, bonusImage2, bonusImage3, bonusImage4, bonusImage5, bonusImage6, bonusImage7, bonusImage8, bonusImage9, bonusImage10, scoreBarImage;
    public int bonusTime;
    int cursorRow, cursorColumn;
    int throwX, throwY, stepCount;
    int shotCount;
    int[][] bonusCards, bonusCardLayout, bonusCardState;
    boolean[][] bonusRevealed;
    int cellCount;
    int[] digitBuffer, gameScoreDigits, levelDigits, levelDigitBuffer, scoreDigits;
    private int[] pendingComboCounts;
    int[] resultDigits;
    int nextLevel;
    public Image unitScoreImage, unitTimeImage;
    public Image digit0Image, digit1Image, digit2Image, digit3Image, digit4Image, digit5Image, digit6Image, digit7Image, digit8Image, digit9Image, levelImage1, levelImage2, levelImage3, levelImage4, levelImage5;
    int[][] board;
    private int[][] level1Board;
    int[][] level2Board, level3Board, level4Board, level5Board;
    int[][] columnStatus, cellColors;
    boolean[][] matched, popped, emptyCells, columnGaps;
    boolean ballInFlight;
    int[] columnPopCounts;
    int hoverX, hoverY;
    boolean columnsCounted, addRowPending;
    public Image blueBallImage, greyBallImage, greenBallImage, redBallImage, purpleBallImage;
    public Image ballImage1, ballImage2, ballImage3, waterImage1, waterImage2, waterImage3;
    public Image powerBarImage, waterStandImage, waterStandShadowImage, bounceImage;
    public Image blueBallImage2, effectImage1, greyBallImage2, effectImage2, greenBallImage2, effectImage3, purpleBallImage2, effectImage4, redBallImage2, effectImage5;
    public Image unitImage1, unitImage2, unitImage3, unitSelectedImage1, unitSelectedImage2, unitSelectedImage3;
    boolean paused;
    int matchPasses;
    boolean popDone;
    public Random random;
    int frameCounter;
    boolean dropReady, matchingActive, fadeIn;
    int ballDelay, shotState, hitColumn, hitRow;
    boolean ballStopped;
    int aimState, dropRate, dropOffset;
    int ballX;
    int ballY;
    int ballSpeed;
    int rowCount, rowOffset;
    boolean resetShot, showResult;
    int poppedCount, ballFrame, fallCounter, dropCountdown;
    boolean drawScore, drawBonus, drawTime, showLevelInfo;
    int level, finalScore;
    boolean bonusActive;
    int levelScoreBase;
    int aimAngle, aimDirection, power, powerDirection, waveFrame, landingColumn, landingRow, collapseTimer;
    int matchCount, pickCount, revealTimer, firstPickColumn, firstPickRow, secondPickColumn, secondPickRow, bonusScore, pendingState;
    boolean bonusComplete, bonusPending, checkPending, collapseDone, cellSpawned, shiftPending, checkGameOver;

    /**
     * Only builds in-memory state and the helper objects. Record store access, image loading,
     * sound and the timer wait until startApp. Resources.load runs last, after the canvases and
     * the Hud exist.
     */
    public BeachSurprise_N60() {
        frameTimer = new Timer();
        soundOn = true;

        // Four pause choices and seven main-menu items. The third menu label reads "Sound ON" to
        // match soundOn being true at start.
        pauseMenuLabels = new String[]{"CONTINUE", "NEW GAME", "MENU", "EXIT"};
        menuItems = new String[]{"Start Game", "Instructions", "Sound ON", "Top Score", "Global Score", "About", "Exit"};

        introText = new String[]{"Welcome to", "the home of", "the most", "beautiful", "beach models", "in the world.", "Welcome to", "the beach.", "That strip of", "fine white", "sand paradise", "where you", "can work on", "your tan", "while", "checking out", "busty babes", "in their", "G-Strings.", "But to do", "that you need", "to play ball,", "beach ball", "that is."};
        bonusInstructions = new String[]{"Is your mind", "still sharp", "after the time", "spent on the", "beach. Lets", "test it out.", "Keeps your", "eyes roving", "and match the", "bikinis for", "bonus points."};
        powerHints = new String[]{"Select the", "angle and set", "the power to", "throw the", "beach ball."};
        onlineLines = new String[]{"Retrieval of", "Global", "Scorecard will", "depend on ", "carrier", "networks", "and handset", "compatibility."};
        aboutLines = new String[]{"Beach Surprise", "Mobile", "", "www.acmestudio", ".example", "© 2009", "Acme Studio", "All Rights", "Reserved.", "", "Acme Studio", "Presents", "Beach Surprise", "", "In case of", "technical", "problems,", "please contact", "Acme Studio at", "support@", "acmestudio.example"};
        submitLines = new String[]{"Submit your", "score to", "compete with", "gamers all", "round the", "globe.", "(This feature", "will depend", "on carrier ", "networks and", "handset", "compatibility.)"};
        playerNames = new String[]{"A", "B", "C", "D", "E"};
        playerScores = new int[]{0, 0, 0, 0, 0};

        // Both scrolling texts start at y 128 and the level panel is due a refresh; resetGame later
        // starts the texts at 208.
        instructionsScrollY = 128;
        refreshLevelInfo = true;
        introScrollY = instructionsScrollY;
        // These digit counts start at 1, so a counter that has never been stored still shows one
        // digit, the same start that resetGame gives the score and level counts.
        levelDigitCount = 1;
        resultDigitCount = 1;
        bonusLevelC = 1;
        scoreSlots = new int[4];
        // The bonus round gets 90 as its starting time value.
        bonusTime = 90;

        // The 20 cells hold each value from 1 to 10 exactly twice, so the grid splits into 10
        // pairs. For example, 6 sits twice in the third row, and 1 sits in the first and last
        // rows.
        bonusCards = new int[][]{{1, 8, 2, 9}, {3, 10, 4, 5}, {6, 6, 3, 7}, {8, 9, 2, 10}, {7, 5, 1, 4}};
        // Holds the same values as bonusCards in a separate array, so either one can be changed
        // and the other still holds the starting layout.
        bonusCardLayout = new int[][]{{1, 8, 2, 9}, {3, 10, 4, 5}, {6, 6, 3, 7}, {8, 9, 2, 10}, {7, 5, 1, 4}};


        // Every bonus card starts in state 5.
        bonusCardState = new int[][]{{5, 5, 5, 5}, {5, 5, 5, 5}, {5, 5, 5, 5}, {5, 5, 5, 5}, {5, 5, 5, 5}};
        bonusRevealed = new boolean[4][5];

        // digitBuffer and gameScoreDigits have 10 slots, although storeScoreDigits writes no more
        // than 5. levelDigitBuffer and levelDigits have 4, scoreDigits 6 and pendingComboCounts 2,
        // and resetGame clears each of them with loops of exactly these sizes.
        digitBuffer = new int[10];
        gameScoreDigits = new int[10];
        levelDigits = new int[4];
        levelDigitBuffer = new int[4];
        scoreDigits = new int[6];
        pendingComboCounts = new int[2];
        resultDigits = new int[10];

        // Layout arrays are 9 rows by 8 columns, matching the bounds in markMatches and resetGame.
        // The top two rows are always 15, which markMatches skips.
        board = new int[][]{{15, 15, 15, 15, 15, 15, 15, 15}, {15, 15, 15, 15, 15, 15, 15, 15}, {1, 0, 2, 1, 0, 3, 3, 1}, {1, 0, 0, 1, 1, 3, 3, 1}, {0, 0, 4, 4, 1, 1, 1, 1}, {0, 0, 0, 0, 0, 1, 0, 1}, {1, 0, 2, 3, 0, 1, 0, 1}, {1, 1, 1, 1, 0, 3, 1, 1}, {0, 1, 1, 4, 1, 3, 2, 1}};
        // Kept apart from board so that resetGame can restore the level 1 layout after play
        // has overwritten it.
        level1Board = new int[][]{{15, 15, 15, 15, 15, 15, 15, 15}, {15, 15, 15, 15, 15, 15, 15, 15}, {1, 0, 2, 1, 0, 3, 3, 1}, {1, 0, 0, 1, 1, 3, 3, 1}, {0, 0, 4, 4, 1, 1, 1, 1}, {0, 0, 0, 0, 0, 1, 0, 1}, {1, 0, 2, 3, 0, 1, 0, 1}, {1, 1, 1, 1, 0, 3, 1, 1}, {0, 1, 1, 4, 1, 3, 2, 1}};

        // Levels 2 to 5 use the same 9-by-8 shape as level 1, with two rows of 15 on top and cell
        // values 0 to 4 below.
        level2Board = new int[][]{{15, 15, 15, 15, 15, 15, 15, 15}, {15, 15, 15, 15, 15, 15, 15, 15}, {3, 1, 4, 1, 4, 3, 2, 2}, {3, 0, 4, 1, 4, 4, 3, 2}, {0, 4, 4, 4, 4, 1, 1, 1}, {0, 3, 3, 0, 4, 4, 0, 1}, {0, 0, 3, 1, 0, 4, 1, 1}, {1, 0, 1, 1, 0, 4, 1, 4}, {0, 0, 0, 0, 1, 3, 2, 4}};
        level3Board = new int[][]{{15, 15, 15, 15, 15, 15, 15, 15}, {15, 15, 15, 15, 15, 15, 15, 15}, {4, 0, 2, 1, 0, 3, 0, 1}, {4, 4, 0, 1, 1, 3, 3, 2}, {0, 4, 4, 4, 1, 2, 2, 2}, {1, 1, 4, 0, 0, 2, 0, 1}, {1, 0, 1, 3, 0, 2, 0, 0}, {1, 1, 1, 3, 0, 4, 1, 2}, {0, 1, 1, 1, 1, 2, 4, 2}};
        level4Board = new int[][]{{15, 15, 15, 15, 15, 15, 15, 15}, {15, 15, 15, 15, 15, 15, 15, 15}, {3, 1, 1, 1, 1, 3, 2, 2}, {2, 0, 4, 1, 4, 3, 3, 2}, {0, 4, 4, 4, 1, 2, 1, 1}, {3, 3, 4, 0, 4, 1, 0, 2}, {3, 0, 2, 1, 0, 4, 1, 2}, {3, 1, 3, 1, 0, 4, 1, 1}, {3, 0, 4, 0, 1, 3, 2, 4}};
        level5Board = new int[][]{{15, 15, 15, 15, 15, 15, 15, 15}, {15, 15, 15, 15, 15, 15, 15, 15}, {3, 4, 2, 1, 0, 3, 3, 1}, {1, 2, 0, 1, 1, 4, 3, 4}, {3, 2, 4, 4, 1, 0, 1, 4}, {3, 2, 1, 0, 0, 4, 0, 1}, {1, 4, 4, 3, 0, 1, 0, 1}, {1, 1, 1, 2, 0, 3, 1, 3}, {0, 4, 1, 3, 1, 3, 2, 4}};

        // Every cell starts at 3 here and at 9 in cellColors. markMatches overwrites a cellColors
        // cell with 0 to 4 when that cell is cleared.
        columnStatus = new int[][]{{3, 3, 3, 3, 3, 3, 3, 3}, {3, 3, 3, 3, 3, 3, 3, 3}, {3, 3, 3, 3, 3, 3, 3, 3}, {3, 3, 3, 3, 3, 3, 3, 3}, {3, 3, 3, 3, 3, 3, 3, 3}, {3, 3, 3, 3, 3, 3, 3, 3}, {3, 3, 3, 3, 3, 3, 3, 3}, {3, 3, 3, 3, 3, 3, 3, 3}, {3, 3, 3, 3, 3, 3, 3, 3}};
        cellColors = new int[][]{{9, 9, 9, 9, 9, 9, 9, 9}, {9, 9, 9, 9, 9, 9, 9, 9}, {9, 9, 9, 9, 9, 9, 9, 9}, {9, 9, 9, 9, 9, 9, 9, 9}, {9, 9, 9, 9, 9, 9, 9, 9}, {9, 9, 9, 9, 9, 9, 9, 9}, {9, 9, 9, 9, 9, 9, 9, 9}, {9, 9, 9, 9, 9, 9, 9, 9}, {9, 9, 9, 9, 9, 9, 9, 9}};

        // One flag grid per board cell, 9 rows by 8 columns, so the same row and column index
        // works in board, matched, popped, emptyCells and columnGaps.
        matched = new boolean[9][8];
        popped = new boolean[9][8];
        emptyCells = new boolean[9][8];
        columnGaps = new boolean[9][8];

        columnPopCounts = new int[8];
        // ballSpeed 7 and dropCountdown 60 are also the values resetGame restores, so a new game
        // starts the same as the first one.
        ballSpeed = 7;
        dropCountdown = 60;
        level = 1;
        // Each helper is passed this, which is how it reaches the shared fields. The display is
        // fetched only after both canvases exist.
        titleScreen = new GameCanvas2(this);
        game = new GameCanvas(this);
        display = Display.getDisplay(this);
        hud = new Hud(this);
        savedTail = "::::::";
        settings = new Settings();
        Settings.load();
        Resources.load();
    }

    /**
     * Acts only when action equals "DONT" (a null action throws NullPointerException) and always
     * returns 0. For a value from 0 to 4, the target and any directly adjacent cell of equal value
     * are flagged in matched, one step only and with no flood fill, and only the target is cleared
     * to -1. For a value of 5 or 6, every cell on the board holding 0 or 1 is flagged. Example on
     * the level 1 board: col 0, row 2 holds 1, and the cell below it also holds 1, so
     * matched[2][0] and matched[3][0] become true, cellColors[2][0] becomes 1 and board[2][0]
     * becomes -1.
     */
    public final int markMatches(String action, int col, int row) {
        if (action.equals("DONT")) {
            // Cells already cleared (-1) and the two padding rows (15) are left alone, so calling
            // again on the same cell changes nothing.
            if (board[row][col] != -1 && board[row][col] != 15) {
                if (board[row][col] < 5) {
                    matched[row][col] = true;
                    // The bounds tests col > 0, col < 7, row > 0 and row < 8 keep the neighbour
                    // reads inside the 9-by-8 grid. A col or row outside that range throws at the
                    // first board read above.
                    if (col > 0 && board[row][col] == board[row][col - 1]) {
                        matched[row][col - 1] = true;
                    }
                    // Every comparison here reads board[row][col] before it is set to -1 further
                    // down. Moving the clear earlier would compare against -1 and flag nothing.
                    if (col < 7 && board[row][col] == board[row][col + 1]) {
                        matched[row][col + 1] = true;
                    }
                    if (row > 0 && board[row][col] == board[row - 1][col]) {
                        matched[row - 1][col] = true;
                    }
                    if (row < 8 && board[row][col] == board[row + 1][col]) {
                        matched[row + 1][col] = true;
                    }
                    // The cleared cell's old value, 0 to 4, is copied into cellColors before the
                    // cell is overwritten. This copy is the only record of what the cell held.
                    if (board[row][col] == 0) {
                        cellColors[row][col] = 0;
                    } else if (board[row][col] == 1) {
                        cellColors[row][col] = 1;
                    } else if (board[row][col] == 2) {
                        cellColors[row][col] = 2;
                    } else if (board[row][col] == 3) {
                        cellColors[row][col] = 3;
                    } else if (board[row][col] == 4) {
                        cellColors[row][col] = 4;
                    }
                    // Only the target cell is cleared here. Neighbours flagged in matched keep
                    // their values on the board.
                    board[row][col] = -1;
                } else {
                    // Values from 5 upwards come here. The target is always flagged, but only 5
                    // and 6 clear it and write cellColors. Any other value from 7 up, apart from
                    // 15, is flagged and left on the board.
                    matched[row][col] = true;
                    if (board[row][col] == 5) {
                        cellColors[row][col] = 0;
                        board[row][col] = -1;
                        // The scan only sets flags and never clears cells, so its order does not
                        // matter. The target already holds -1 and is not flagged again by this
                        // scan.
                        for (int r = 8; r >= 0; r--) {
                            for (int c = 0; c < 8; c++) {
                                if (board[r][c] == 0) {
                                    matched[r][c] = true;
                                }
                            }
                        }
                    } else if (board[row][col] == 6) {
                        cellColors[row][col] = 1;
                        board[row][col] = -1;
                        for (int r = 8; r >= 0; r--) {
                            for (int c = 0; c < 8; c++) {
                                if (board[r][c] == 1) {
                                    matched[r][c] = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Shared by storeScoreDigits and storeLevelDigits. A value outside 1..99999 leaves it at
     * whatever the last call of either method set.
     */
    private int digitCount = 0;

    /**
     * Splits value into decimal digits, least significant first, in digitBuffer. For example 345
     * stores 5,4,3 in slots 0..2 and returns 3. Slots above the returned count keep older digits.
     */
    public final int storeScoreDigits(int value) {
        int index;
        // A value of 0, a negative value or one of 100000 or more matches no branch, so the count
        // from the previous call is reused. For example, after 345 a call with 0 returns 3 and
        // writes 0,0,0, and a call with 123456 stores 6,5,4 and returns 3.
        if (value > 0 && value < 10) {
            digitCount = 1;
        } else if (value >= 10 && value < 100) {
            digitCount = 2;
        } else if (value >= 100 && value < 1000) {
            digitCount = 3;
        } else if (value >= 1000 && value < 10000) {
            digitCount = 4;
        } else if (value >= 10000 && value < 100000) {
            digitCount = 5;
        }
        for (index = 0; index < digitCount; index++) {
            // value % 10 takes the lowest digit and value /= 10 drops it, so the digits fill in
            // from the units upwards.
            digitBuffer[index] = value % 10;
            value /= 10;
        }
        return digitCount;
    }

    /**
     * Same digit split as storeScoreDigits, but into levelDigitBuffer, which has only 4 slots. A
     * 5-digit value would index past the end and throw ArrayIndexOutOfBoundsException.
     */
    public final int storeLevelDigits(int value) {
        int index;
        // Callers should keep value between 1 and 9999 here. With 0 or a negative value, the count
        // comes from whichever of the two store methods ran last.
        if (value > 0 && value < 10) {
            digitCount = 1;
        } else if (value >= 10 && value < 100) {
            digitCount = 2;
        } else if (value >= 100 && value < 1000) {
            digitCount = 3;
        } else if (value >= 1000 && value < 10000) {
            digitCount = 4;
        } else if (value >= 10000 && value < 100000) {
            digitCount = 5;
        }
        for (index = 0; index < digitCount; index++) {
            levelDigitBuffer[index] = value % 10;
            value /= 10;
        }
        return digitCount;
    }

    /**
     * Puts the game state back to the start of level 1. The board is refilled from
     * level1Board and the score and level digit arrays are cleared.
     */
    public final void resetGame() {
        // The bonus-round arrays, resultDigits, columnStatus, cellColors and the static menu
        // fields are not touched here, so they keep their values from earlier play.
        score = 0;
        int i;
        // The loop bounds 10, 4, 6 and 2 match the sizes the constructor gave these arrays.
        for (i = 0; i < 10; i++) {
            digitBuffer[i] = 0;
            gameScoreDigits[i] = 0;
        }
        for (i = 0; i < 4; i++) {
            // Level digits start at 1 (level 1) rather than 0, unlike the other digit arrays.
            levelDigits[i] = 1;
            levelDigitBuffer[i] = 0;
        }
        for (i = 0; i < 6; i++) {
            scoreDigits[i] = 0;
        }
        for (i = 0; i < 2; i++) {
            pendingComboCounts[i] = 0;
        }
        // This start value, 208, differs from the 128 set in the constructor, so the texts only
        // start at 208 once a game has been reset.
        instructionsScrollY = 208;
        refreshLevelInfo = true;
        introScrollY = instructionsScrollY;
        scoreDigitCount = 1;
        gameScoreDigitCount = 1;
        levelDigitCount = 1;
        addRowPending = false;
        levelScoreBase = 0;
        finalScore = 0;
        dropCountdown = 60;
        ballStopped = false;
        aimState = 0;
        // The ball starts at x 83, and the ballY expression below works out to bottomY - 13. For
        // example, a bottomY of 200 places the ball at y 187.
        ballX = 83;
        // Depends on bottomY, which Resources.load sets from the screen height in the constructor,
        // so the ball rests on the launcher.
        ballY = bottomY - 3 - 12 + 2;
        // These flags and counters are cleared so that no shot, match pass or drop is still in
        // progress when the new game starts.
        shotState = 0;
        ballSpeed = 7;
        ballFrame = 0;
        matchPasses = 0;
        dropReady = false;

        popDone = false;
        paused = false;
        matchingActive = false;
        ballInFlight = false;
        columnsCounted = false;
        int j;
        // Only matched, popped and emptyCells are cleared; columnGaps keeps its values across
        // resets.
        for (i = 0; i < 9; i++) {
            for (j = 0; j < 8; j++) {
                matched[i][j] = false;
                popped[i][j] = false;
                emptyCells[i][j] = false;
            }
        }
        resetShot = false;
        // gameState 1 and showLevelInfo true come together, so the new game opens with its level
        // shown.
        gameState = 1;
        level = 1;
        poppedCount = 0;
        showLevelInfo = true;
        // level was set to 1 just above, so this copy always runs. It copies cell by cell
        // so board stays a separate array from level1Board, which hits then overwrite.
        if (level == 1) {
            for (i = 0; i < 9; i++) {
                for (j = 0; j < 8; j++) {
                    board[i][j] = level1Board[i][j];
                }
            }
        }
        poppedCount = 0;
    }

    /**
     * The started flag makes this body run only on the first call. Later calls to startApp, such
     * as a resume after pauseApp, find the timer and resources already in place.
     */
    public void startApp() {
        if (!started) {
            RecordStore recordStore = null;
            ByteArrayInputStream byteStream = null;
            DataInputStream dataStream = null;
            try {
                // Passing true creates the store if it is missing. An empty store skips the read,
                // and only record id 1 is ever read.
                if ((recordStore = RecordStore.openRecordStore("beach2", true)) != null && recordStore.getNumRecords() != 0) {
                    byte[] record = recordStore.getRecord(1);
                    byteStream = new ByteArrayInputStream(record);

                    dataStream = new DataInputStream(byteStream);

                    // The whole score table is one UTF string stored in the record.
                    savedRecord = dataStream.readUTF();

                    dataStream.close();
                    byteStream.close();
                }
            } catch (Exception err1) {
            } finally {
                try {
                    // If openRecordStore threw, recordStore is still null, and the
                    // NullPointerException from closing it lands in the empty catch.
                    recordStore.closeRecordStore();
                } catch (Exception e) {
                }
            }
            if (savedRecord == null || savedRecord.equals("")) {
            } else {
                try {
                    // The record is read as
                    // name0@score0/name1*score1~name2^score2(name3)score3!name4#score4%tail,
                    // followed by one last character. Each field is found by the first occurrence
                    // of its separator, so a name that contains any of these characters shifts the
                    // later fields. Example: "A@120/B*90~C^50(D)20!E#0%::::::3" gives names A to
                    // E, scores 120, 90, 50, 20 and 0, savedTail "::::::" and levelNumber 3.
                    playerNames[0] = savedRecord.substring(0, savedRecord.indexOf('@'));
                    playerScores[0] = Integer.parseInt(savedRecord.substring(savedRecord.indexOf('@') + 1, savedRecord.indexOf('/')));
                    playerNames[1] = savedRecord.substring(savedRecord.indexOf('/') + 1, savedRecord.indexOf('*'));
                    playerScores[1] = Integer.parseInt(savedRecord.substring(savedRecord.indexOf('*') + 1, savedRecord.indexOf('~')));
                    playerNames[2] = savedRecord.substring(savedRecord.indexOf('~') + 1, savedRecord.indexOf('^'));
                    playerScores[2] = Integer.parseInt(savedRecord.substring(savedRecord.indexOf('^') + 1, savedRecord.indexOf('(')));
                    playerNames[3] = savedRecord.substring(savedRecord.indexOf('(') + 1, savedRecord.indexOf(')'));
                    playerScores[3] = Integer.parseInt(savedRecord.substring(savedRecord.indexOf(')') + 1, savedRecord.indexOf('!')));
                    playerNames[4] = savedRecord.substring(savedRecord.indexOf('!') + 1, savedRecord.indexOf('#'));
                    playerScores[4] = Integer.parseInt(savedRecord.substring(savedRecord.indexOf('#') + 1, savedRecord.indexOf('%')));
                    savedTail = savedRecord.substring(savedRecord.indexOf('%') + 1, savedRecord.length() - 1);

                    // Only the final character is parsed, so levelNumber can only be a single
                    // digit from 0 to 9.
                    levelNumber = Integer.parseInt(savedRecord.substring(savedRecord.length() - 1));

                } catch (Exception ex) {
                    // Entries assigned before a parse error keep their new values, and the rest
                    // keep the defaults from the constructor.
                    System.out.println(ex);
                }
            }
            try {
                // All images share one try block. The first createImage that throws skips every
                // load after it, leaving those fields null with no message.
                loadImage = Image.createImage("/arr60/load.png");
                joyImage = Image.createImage("/arr60/joy.png");
                menuButtonImage = Image.createImage("/arr60/menu_btn.png");
                menuButtonOverImage = Image.createImage("/arr60/menu_btn_over.png");
                menuBgImage = Image.createImage("/arr60/menu_bg.png");
                menuTitleImage = Image.createImage("/arr60/menu_title.png");
                gameOverImage = Image.createImage("/gameover.png");
                bgImage = Image.createImage("/bg.png");
                unitBgImage = Image.createImage("/unit_bg.png");

                levelUpScoreImage = Image.createImage("/level_up_score.png");
                levelUpImage = Image.createImage("/level_up.png");
                levelImage1 = Image.createImage("/level1.png");
                levelImage2 = Image.createImage("/level2.png");
                levelImage3 = Image.createImage("/level3.png");
                levelImage4 = Image.createImage("/level4.png");
                levelImage5 = Image.createImage("/level5.png");
                blueBallImage = Image.createImage("/blue1.png");
                greyBallImage = Image.createImage("/grey1.png");
                greenBallImage = Image.createImage("/green1.png");
                purpleBallImage = Image.createImage("/purple1.png");
                redBallImage = Image.createImage("/red1.png");
                // Drawn behind the bonus round's intro instructions.
                bonusIntroImage = Image.createImage("/fade.png");
                blueBallImage2 = Image.createImage("/blue2.png");
                greyBallImage2 = Image.createImage("/grey2.png");
                greenBallImage2 = Image.createImage("/green2.png");
                purpleBallImage2 = Image.createImage("/purple2.png");
                redBallImage2 = Image.createImage("/red2.png");

                // The same fx.png is loaded five times into five separate Image objects.
                effectImage1 = Image.createImage("/fx.png");
                effectImage2 = Image.createImage("/fx.png");
                effectImage3 = Image.createImage("/fx.png");
                effectImage4 = Image.createImage("/fx.png");
                effectImage5 = Image.createImage("/fx.png");

                waterImage1 = Image.createImage("/water1.png");
                waterImage2 = Image.createImage("/water2.png");
                waterImage3 = Image.createImage("/water3.png");
                ballImage1 = Image.createImage("/ball1.png");
                ballImage2 = Image.createImage("/ball2.png");
                ballImage3 = Image.createImage("/ball3.png");
                unitImage1 = Image.createImage("/u1.png");
                unitImage2 = Image.createImage("/u2.png");
                unitImage3 = Image.createImage("/u3.png");
                unitSelectedImage1 = Image.createImage("/us1.png");
                unitSelectedImage2 = Image.createImage("/us2.png");
                unitSelectedImage3 = Image.createImage("/us3.png");

                directionImage1 = Image.createImage("/dir/direction1.png");
                directionImage2 = Image.createImage("/dir/direction2.png");
                directionImage3 = Image.createImage("/dir/direction3.png");
                directionImage4 = Image.createImage("/dir/direction4.png");
                directionImage5 = Image.createImage("/dir/direction5.png");
                directionImage6 = Image.createImage("/dir/direction6.png");
                directionImage7 = Image.createImage("/dir/direction7.png");


                powerBarImage = Image.createImage("/powerbar.png");
                bounceImage = Image.createImage("/tyre.png");
                waterStandImage = Image.createImage("/waterstand.png");
                waterStandShadowImage = Image.createImage("/waterstandshado.png");
                unitScoreImage = Image.createImage("/unit_score.png");
                unitTimeImage = Image.createImage("/unit_time.png");
                bonusImage0 = Image.createImage("/bonus/g0.png");
                bonusImage1 = Image.createImage("/bonus/g1.png");
                bonusImage2 = Image.createImage("/bonus/g2.png");
                bonusImage3 = Image.createImage("/bonus/g3.png");
                bonusImage4 = Image.createImage("/bonus/g4.png");
                bonusImage5 = Image.createImage("/bonus/g5.png");
                bonusImage6 = Image.createImage("/bonus/g6.png");
                bonusImage7 = Image.createImage("/bonus/g7.png");
                bonusImage8 = Image.createImage("/bonus/g8.png");
                bonusImage9 = Image.createImage("/bonus/g9.png");
                bonusImage10 = Image.createImage("/bonus/g10.png");
                scoreBarImage = Image.createImage("/bonus/scorebar.png");
                Image.createImage("/bonus/hand.png");
                bigDigitImage0 = Image.createImage("/big_nos/0.png");
                bigDigitImage1 = Image.createImage("/big_nos/1.png");
                bigDigitImage2 = Image.createImage("/big_nos/2.png");
                bigDigitImage3 = Image.createImage("/big_nos/3.png");
                bigDigitImage4 = Image.createImage("/big_nos/4.png");
                bigDigitImage5 = Image.createImage("/big_nos/5.png");
                bigDigitImage6 = Image.createImage("/big_nos/6.png");
                bigDigitImage7 = Image.createImage("/big_nos/7.png");
                bigDigitImage8 = Image.createImage("/big_nos/8.png");
                bigDigitImage9 = Image.createImage("/big_nos/9.png");

                digit0Image = Image.createImage("/nos/0.png");
                digit1Image = Image.createImage("/nos/1.png");
                digit2Image = Image.createImage("/nos/2.png");
                digit3Image = Image.createImage("/nos/3.png");
                digit4Image = Image.createImage("/nos/4.png");
                digit5Image = Image.createImage("/nos/5.png");
                digit6Image = Image.createImage("/nos/6.png");
                digit7Image = Image.createImage("/nos/7.png");
                digit8Image = Image.createImage("/nos/8.png");
                digit9Image = Image.createImage("/nos/9.png");
                bonusPanelImage = Image.createImage("/bonus.png");
                levelImage = Image.createImage("/level.png");
                completedImage = Image.createImage("/completed.png");

            } catch (Exception e4) {
            }

            try {
                introPlayer = Manager.createPlayer(getClass().getResourceAsStream("/intro.mid"), "audio/midi");
                // prefetch already moves a player through realization, so the realize call after
                // it returns without further work. A failure stops the block, and any player not
                // yet created stays null.
                introPlayer.prefetch();
                introPlayer.realize();
                bonusPlayer = Manager.createPlayer(getClass().getResourceAsStream("/bonus.mid"), "audio/midi");
                bonusPlayer.prefetch();
                bonusPlayer.realize();
                popPlayer = Manager.createPlayer(getClass().getResourceAsStream("/pop.mid"), "audio/midi");
                popPlayer.prefetch();
                popPlayer.realize();
            } catch (IOException ie) {
                System.out.println("not created" + ie);
            } catch (MediaException e) {
                System.out.println("not created" + e);
            } catch (Exception err1) {
                System.out.println("created" + err1);
            }

            // The frame task runs every 80 ms, about 12 frames a second, from time 0, on the Timer
            // that the constructor made. destroyApp cancels it.
            frameTimer.schedule(new FrameTask(this), 0L, 80L);
            // The title screen is shown only after the timer is scheduled, and started is set
            // last, once the whole setup has run.
            display.setCurrent(titleScreen);
            started = true;
        }
    }

    /**
     * Nothing is released or stopped on pause. The timer keeps running, and the next startApp
     * returns at once because started is true.
     */
    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        // The timer is cancelled before the players are closed, so no frame task runs against a
        // closed player. A close that throws, including one on a null player, skips the closes
        // after it.
        frameTimer.cancel();
        try {
            introPlayer.close();
            bonusPlayer.close();
            popPlayer.close();
        } catch (Exception e) {
        }
    }
}
