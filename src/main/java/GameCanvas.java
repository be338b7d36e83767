/*
 * Draws and runs a ball-shooting egg-matching game on a 176 by 208 screen, keeping all game state
 * in fields of the midlet object passed to the constructor. paint both renders and advances one
 * frame, branching on gameState: 1 shows level, intro or bonus-result screens, 2 runs the shooting
 * game, and 3 runs the card-pairing bonus round. keyPressed and keyReleased only set flags and
 * counters that the next paint reads, so the game advances once per paint call. advanceLevel
 * resets the shot pipeline, loads the next board and returns to the level screen.
 */
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Extends a full-screen canvas so paint gets the whole display. It holds no game state of its own
 * beyond the midlet reference, so every counter and flag used below lasts across frames only
 * through the midlet's fields.
 */
public final class GameCanvas extends FullCanvas {

    /**
     * Read and written directly for nearly every piece of game state, so re-initialising one of
     * its fields elsewhere changes what the next paint does here.
     */
    private final BeachSurprise_N60 midlet;

    /**
     * Sets the launch position and the starting state before the first paint. hitColumn and hitRow
     * start at cell 0,0, and a new Random is stored on the midlet for the random eggs made in
     * paint and advanceLevel.
     */
    public GameCanvas(BeachSurprise_N60 midlet) {
        this.midlet = midlet;
        // Screen size is static on the midlet class and fixed here at 176 by 208; the hand-placed
        // coordinates below assume this size, and the fills at the end of paint black out anything
        // beyond it up to 240 by 320.
        BeachSurprise_N60.screenWidth = 176;
        BeachSurprise_N60.screenHeight = 208;
        this.midlet.hitColumn = 0;
        this.midlet.hitRow = 0;
        // Launch point: x 83, and y = 208 - 15 + 2 = 195. The resetShot block in paint and
        // advanceLevel put the ball back at the same point, so all three places must change
        // together.
        this.midlet.ballX = 83;
        this.midlet.ballY = BeachSurprise_N60.screenHeight - 15 + 2;
        this.midlet.random = new Random();
        // gameState 1 is the level and intro screen, so the first paint shows it instead of the
        // play field.
        this.midlet.gameState = 1;
    }

    public final void paint(Graphics graphics) {
        // Cleared on every paint call, whether paused or not.
        BeachSurprise_N60.paintFlag = 0;
        // Everything under this test both draws and advances the game by one step, so the game
        // runs at the paint rate and freezes while paused.
        if (!this.midlet.paused) {
            // frameCounter runs 1..99 and then 0, advancing only while unpaused. The timers below
            // tick when it is a multiple of 4, 5 or 15, which gives 25, 20 and 7 ticks per
            // 100-frame cycle.
            if (++this.midlet.frameCounter > 99) {
                this.midlet.frameCounter = 0;
            }
            // gameState picks the frame: 3 is the bonus card round, 1 the level or intro screens,
            // 2 the play field. Any other value draws nothing in this block except the closing
            // fills.
            if (this.midlet.gameState == 3) {
                // bonus round: find matching pairs of cards
                graphics.setColor(0, 0, 0);
                graphics.fillRect(0, 0, BeachSurprise_N60.screenWidth, BeachSurprise_N60.screenHeight);
                graphics.setColor(0, 0, 0);
                // Anchor 36 is BOTTOM|LEFT, so the bar's bottom edge is placed at y 208 + 12 =
                // 220.
                graphics.drawImage(this.midlet.scoreBarImage, 0, BeachSurprise_N60.screenHeight + 12, 36);
                // bonusTime starts at 90 and is drawn as two digits, tens at x 102 and units at x
                // 107. A value of 100 or more would draw no tens digit, because only quotients
                // 0..9 have a branch.
                graphics.drawImage(this.midlet.unitTimeImage, 75, 199, 20);
                // remaining time, units digit
                if (this.midlet.bonusTime % 10 == 0) {
                    graphics.drawImage(this.midlet.digit0Image, 107, 199, 20);
                } else if (this.midlet.bonusTime % 10 == 1) {
                    graphics.drawImage(this.midlet.digit1Image, 107, 199, 20);
                } else if (this.midlet.bonusTime % 10 == 2) {
                    graphics.drawImage(this.midlet.digit2Image, 107, 199, 20);
                } else if (this.midlet.bonusTime % 10 == 3) {
                    graphics.drawImage(this.midlet.digit3Image, 107, 199, 20);
                } else if (this.midlet.bonusTime % 10 == 4) {
                    graphics.drawImage(this.midlet.digit4Image, 107, 199, 20);
                } else if (this.midlet.bonusTime % 10 == 5) {
                    graphics.drawImage(this.midlet.digit5Image, 107, 199, 20);
                } else if (this.midlet.bonusTime % 10 == 6) {
                    graphics.drawImage(this.midlet.digit6Image, 107, 199, 20);
                } else if (this.midlet.bonusTime % 10 == 7) {
                    graphics.drawImage(this.midlet.digit7Image, 107, 199, 20);
                } else if (this.midlet.bonusTime % 10 == 8) {
                    graphics.drawImage(this.midlet.digit8Image, 107, 199, 20);
                } else if (this.midlet.bonusTime % 10 == 9) {
                    graphics.drawImage(this.midlet.digit9Image, 107, 199, 20);
                }
                // remaining time, tens digit
                if (this.midlet.bonusTime / 10 == 0) {
                    graphics.drawImage(this.midlet.digit0Image, 102, 199, 20);
                } else if (this.midlet.bonusTime / 10 == 1) {
                    graphics.drawImage(this.midlet.digit1Image, 102, 199, 20);
                } else if (this.midlet.bonusTime / 10 == 2) {
                    graphics.drawImage(this.midlet.digit2Image, 102, 199, 20);
                } else if (this.midlet.bonusTime / 10 == 3) {
                    graphics.drawImage(this.midlet.digit3Image, 102, 199, 20);
                } else if (this.midlet.bonusTime / 10 == 4) {
                    graphics.drawImage(this.midlet.digit4Image, 102, 199, 20);
                } else if (this.midlet.bonusTime / 10 == 5) {
                    graphics.drawImage(this.midlet.digit5Image, 102, 199, 20);
                } else if (this.midlet.bonusTime / 10 == 6) {
                    graphics.drawImage(this.midlet.digit6Image, 102, 199, 20);
                } else if (this.midlet.bonusTime / 10 == 7) {
                    graphics.drawImage(this.midlet.digit7Image, 102, 199, 20);
                } else if (this.midlet.bonusTime / 10 == 8) {
                    graphics.drawImage(this.midlet.digit8Image, 102, 199, 20);
                } else if (this.midlet.bonusTime / 10 == 9) {
                    graphics.drawImage(this.midlet.digit9Image, 102, 199, 20);
                }
                // Draws the face-down tile at all 20 positions, 4 columns by 5 rows on a 40-pixel
                // pitch, offset 8 pixels from the left; column 3, row 4 lands at x 128, y 160.
                // Revealed faces, blanks and the cursor are drawn over this each frame.
                for (int i = 0; i < 5; i++) {
                    for (int j = 0; j < 4; j++) {
                        graphics.drawImage(this.midlet.bonusImage0, j * 40 + 8, i * 40, 20);
                    }
                }
                // first picked card
                if (this.midlet.bonusRevealed[this.midlet.firstPickColumn][this.midlet.firstPickRow]) {
                    // Card values 1..10 select bonusImage1..10. Any other value shows only the
                    // tile.
                    if (this.midlet.bonusCards[this.midlet.firstPickRow][this.midlet.firstPickColumn] == 1) {
                        // bonusRevealed is indexed [column][row], while bonusCards and
                        // bonusCardState are indexed [row][column]; this matches the 4 by 5 and 5
                        // by 4 loops that reset them in keyPressed. Keep that order when touching
                        // any of these arrays.
                        graphics.drawImage(this.midlet.bonusImage1, this.midlet.firstPickColumn * 40 + 8, this.midlet.firstPickRow * 40, 20);
                    } else if (this.midlet.bonusCards[this.midlet.firstPickRow][this.midlet.firstPickColumn] == 2) {
                        graphics.drawImage(this.midlet.bonusImage2, this.midlet.firstPickColumn * 40 + 8, this.midlet.firstPickRow * 40, 20);
                    } else if (this.midlet.bonusCards[this.midlet.firstPickRow][this.midlet.firstPickColumn] == 3) {
                        graphics.drawImage(this.midlet.bonusImage3, this.midlet.firstPickColumn * 40 + 8, this.midlet.firstPickRow * 40, 20);
                    } else if (this.midlet.bonusCards[this.midlet.firstPickRow][this.midlet.firstPickColumn] == 4) {
                        graphics.drawImage(this.midlet.bonusImage4, this.midlet.firstPickColumn * 40 + 8, this.midlet.firstPickRow * 40, 20);
                    } else if (this.midlet.bonusCards[this.midlet.firstPickRow][this.midlet.firstPickColumn] == 5) {
                        graphics.drawImage(this.midlet.bonusImage5, this.midlet.firstPickColumn * 40 + 8, this.midlet.firstPickRow * 40, 20);
                    } else if (this.midlet.bonusCards[this.midlet.firstPickRow][this.midlet.firstPickColumn] == 6) {
                        graphics.drawImage(this.midlet.bonusImage6, this.midlet.firstPickColumn * 40 + 8, this.midlet.firstPickRow * 40, 20);
                    } else if (this.midlet.bonusCards[this.midlet.firstPickRow][this.midlet.firstPickColumn] == 7) {
                        graphics.drawImage(this.midlet.bonusImage7, this.midlet.firstPickColumn * 40 + 8, this.midlet.firstPickRow * 40, 20);
                    } else if (this.midlet.bonusCards[this.midlet.firstPickRow][this.midlet.firstPickColumn] == 8) {
                        graphics.drawImage(this.midlet.bonusImage8, this.midlet.firstPickColumn * 40 + 8, this.midlet.firstPickRow * 40, 20);
                    } else if (this.midlet.bonusCards[this.midlet.firstPickRow][this.midlet.firstPickColumn] == 9) {
                        graphics.drawImage(this.midlet.bonusImage9, this.midlet.firstPickColumn * 40 + 8, this.midlet.firstPickRow * 40, 20);
                    } else if (this.midlet.bonusCards[this.midlet.firstPickRow][this.midlet.firstPickColumn] == 10) {
                        graphics.drawImage(this.midlet.bonusImage10, this.midlet.firstPickColumn * 40 + 8, this.midlet.firstPickRow * 40, 20);
                    }
                }
                // second picked card, shown briefly before both are hidden again
                if (this.midlet.bonusRevealed[this.midlet.secondPickColumn][this.midlet.secondPickRow] && this.midlet.pickCount == 2) {
                    // Drawn only while pickCount is 2, so the second card stays face up only for
                    // the reveal delay below. The first card is drawn whenever its flag is set,
                    // including while the player is still choosing the second.
                    if (this.midlet.bonusCards[this.midlet.secondPickRow][this.midlet.secondPickColumn] == 1) {
                        graphics.drawImage(this.midlet.bonusImage1, this.midlet.secondPickColumn * 40 + 8, this.midlet.secondPickRow * 40, 20);
                    } else if (this.midlet.bonusCards[this.midlet.secondPickRow][this.midlet.secondPickColumn] == 2) {
                        graphics.drawImage(this.midlet.bonusImage2, this.midlet.secondPickColumn * 40 + 8, this.midlet.secondPickRow * 40, 20);
                    } else if (this.midlet.bonusCards[this.midlet.secondPickRow][this.midlet.secondPickColumn] == 3) {
                        graphics.drawImage(this.midlet.bonusImage3, this.midlet.secondPickColumn * 40 + 8, this.midlet.secondPickRow * 40, 20);
                    } else if (this.midlet.bonusCards[this.midlet.secondPickRow][this.midlet.secondPickColumn] == 4) {
                        graphics.drawImage(this.midlet.bonusImage4, this.midlet.secondPickColumn * 40 + 8, this.midlet.secondPickRow * 40, 20);
                    } else if (this.midlet.bonusCards[this.midlet.secondPickRow][this.midlet.secondPickColumn] == 5) {
                        graphics.drawImage(this.midlet.bonusImage5, this.midlet.secondPickColumn * 40 + 8, this.midlet.secondPickRow * 40, 20);
                    } else if (this.midlet.bonusCards[this.midlet.secondPickRow][this.midlet.secondPickColumn] == 6) {
                        graphics.drawImage(this.midlet.bonusImage6, this.midlet.secondPickColumn * 40 + 8, this.midlet.secondPickRow * 40, 20);
                    } else if (this.midlet.bonusCards[this.midlet.secondPickRow][this.midlet.secondPickColumn] == 7) {
                        graphics.drawImage(this.midlet.bonusImage7, this.midlet.secondPickColumn * 40 + 8, this.midlet.secondPickRow * 40, 20);
                    } else if (this.midlet.bonusCards[this.midlet.secondPickRow][this.midlet.secondPickColumn] == 8) {
                        graphics.drawImage(this.midlet.bonusImage8, this.midlet.secondPickColumn * 40 + 8, this.midlet.secondPickRow * 40, 20);
                    } else if (this.midlet.bonusCards[this.midlet.secondPickRow][this.midlet.secondPickColumn] == 9) {
                        graphics.drawImage(this.midlet.bonusImage9, this.midlet.secondPickColumn * 40 + 8, this.midlet.secondPickRow * 40, 20);
                    } else if (this.midlet.bonusCards[this.midlet.secondPickRow][this.midlet.secondPickColumn] == 10) {
                        graphics.drawImage(this.midlet.bonusImage10, this.midlet.secondPickColumn * 40 + 8, this.midlet.secondPickRow * 40, 20);
                    }
                    // revealTimer counts the frames with both cards up. On the sixth frame it
                    // passes 5, resets to 0 and both cards turn face down, with pickCount back at
                    // 0 so a new pair can be picked. Both cards are visible for about six frames.
                    this.midlet.revealTimer++;
                    if (this.midlet.revealTimer > 5) {
                        this.midlet.revealTimer = 0;
                        this.midlet.bonusRevealed[this.midlet.secondPickColumn][this.midlet.secondPickRow] = false;
                        this.midlet.bonusRevealed[this.midlet.firstPickColumn][this.midlet.firstPickRow] = false;
                        this.midlet.pickCount = 0;
                    }
                    // The match is taken on the one frame where revealTimer is 5. On the next
                    // frame the timer is reset to 0, so a pair adds to matchCount once, not once
                    // per frame, and a pair already matched is not counted again.
                    if (this.midlet.bonusCards[this.midlet.firstPickRow][this.midlet.firstPickColumn] == this.midlet.bonusCards[this.midlet.secondPickRow][this.midlet.secondPickColumn] && this.midlet.revealTimer >= 5 && this.midlet.bonusCardState[this.midlet.firstPickRow][this.midlet.firstPickColumn] != 2) {
                        // State 2 marks a card as matched. keyPressed sets every card to 5 at
                        // round start, and 2 is the only value tested in this method.
                        this.midlet.bonusCardState[this.midlet.firstPickRow][this.midlet.firstPickColumn] = 2;
                        this.midlet.bonusCardState[this.midlet.secondPickRow][this.midlet.secondPickColumn] = 2;
                        this.midlet.matchCount++;
                    }
                }
                // matched cards are blanked out
                for (int i = 0; i < 5; i++) {
                    for (int j = 0; j < 4; j++) {
                        // A matched card is covered with a 36-pixel black square even after its
                        // revealed flag is cleared, so the pair stays gone from the grid for the
                        // rest of the round.
                        if (this.midlet.bonusCardState[i][j] == 2) {
                            graphics.setColor(0, 0, 0);
                            graphics.fillRect(j * 40 + 8, i * 40, 36, 36);
                        }
                    }
                }
                // Cursor frame: a red 36-pixel square over the card and two yellow squares each
                // one pixel further out. It is drawn after the faces and blanks so it sits on top.
                graphics.setColor(255, 0, 0);
                graphics.drawRect(this.midlet.cursorColumn * 40 + 8, this.midlet.cursorRow * 40, 36, 36);
                graphics.setColor(252, 255, 0);
                graphics.drawRect(this.midlet.cursorColumn * 40 + 8 - 1, this.midlet.cursorRow * 40 - 1, 38, 38);
                graphics.drawRect(this.midlet.cursorColumn * 40 + 8 - 2, this.midlet.cursorRow * 40 - 2, 40, 40);
                // bonusTime drops at frameCounter 0, 15, ..., 90, which is 7 times per 100-frame
                // cycle, so the 90 starting units last about 1286 frames.
                if (this.midlet.frameCounter % 15 == 0) {
                    this.midlet.bonusTime--;
                }
                // The round ends after 10 matched pairs, which uses all 20 cards, or when time
                // runs out. Either way gameState returns to 1 with bonusComplete set, so the next
                // paint shows the result screen.
                if (this.midlet.matchCount >= 10 || this.midlet.bonusTime <= 0) {
                    this.midlet.gameState = 1;
                    this.midlet.bonusComplete = true;
                    // Example: ending with 30 time units left and 10 pairs gives 30 * 10 + 10 * 40
                    // + 50 = 750, which is added to the running score. When time runs out,
                    // bonusTime is 0 here, so only the pairs and the flat 50 count.
                    this.midlet.bonusScore = this.midlet.bonusTime * 10 + this.midlet.matchCount * 40 + 50;
                    this.midlet.score = this.midlet.bonusScore + this.midlet.score;
                    // storeScoreDigits returns the digit count and leaves the digits in digitBuffer.
                    this.midlet.resultDigitCount = this.midlet.storeScoreDigits(this.midlet.bonusScore);
                    // Copies digitBuffer in reverse order into resultDigits and clears each
                    // buffer slot, so the next split starts from zeros.
                    for (int i = this.midlet.resultDigitCount - 1; i >= 0; i--) {
                        this.midlet.resultDigits[this.midlet.resultDigitCount - 1 - i] = this.midlet.digitBuffer[i];
                        this.midlet.digitBuffer[i] = 0;
                    }
                }
            } else if (this.midlet.gameState == 1) {
                // The level screen picks one of four backgrounds by level number from fixed lists.
                // A level in no list and not a multiple of 8, such as 1 or 19, falls through to
                // levelImage5. Every branch clears pendingState.
                if (this.midlet.level == 4 || this.midlet.level == 9 || this.midlet.level == 13) {
                    graphics.setColor(0, 0, 2);
                    graphics.fillRect(0, 0, 240, 320);
                    graphics.drawImage(this.midlet.levelImage1, 0, 0, 20);
                    this.midlet.pendingState = 0;
                } else if (this.midlet.level == 2 || this.midlet.level == 5 || this.midlet.level == 10 || this.midlet.level == 15) {
                    graphics.setColor(0, 0, 2);
                    graphics.fillRect(0, 0, 240, 320);
                    graphics.drawImage(this.midlet.levelImage2, 0, 0, 20);
                    this.midlet.pendingState = 0;
                } else if (this.midlet.level == 3 || this.midlet.level == 6 || this.midlet.level == 11 || this.midlet.level == 17) {
                    graphics.setColor(0, 0, 2);
                    graphics.fillRect(0, 0, 240, 320);
                    graphics.drawImage(this.midlet.levelImage3, 0, 0, 20);
                    this.midlet.pendingState = 0;
                } else if (this.midlet.level == 7 || this.midlet.level == 12 || this.midlet.level == 14 || this.midlet.level == 18) {
                    graphics.setColor(0, 0, 2);
                    graphics.fillRect(0, 0, 240, 320);
                    graphics.drawImage(this.midlet.levelImage4, 0, 0, 20);
                    this.midlet.pendingState = 0;
                } else if (this.midlet.level % 8 == 0) {
                    // bonus round intro with scrolling instructions
                    this.midlet.bonusScore = 0;
                    graphics.setColor(0, 0, 2);
                    graphics.fillRect(0, 0, 240, 320);
                    graphics.drawImage(this.midlet.bonusIntroImage, 0, 0, 20);
                    graphics.drawImage(this.midlet.bonusPanelImage, 31, 8, 20);
                    graphics.drawImage(this.midlet.levelUpImage, 90, 6, 20);
                    this.midlet.instructionsScrollY -= 2;
                    graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    for (int i = 0; i < this.midlet.bonusInstructions.length; i++) {
                        graphics.setClip(0, 65, BeachSurprise_N60.screenWidth, 110);
                        graphics.setColor(0, 0, 0);
                        graphics.drawString(this.midlet.bonusInstructions[i], BeachSurprise_N60.screenWidth / 2 - 31, this.midlet.instructionsScrollY + i * 15 + 1, 17);
                        graphics.setColor(255, 255, 255);
                        graphics.drawString(this.midlet.bonusInstructions[i], BeachSurprise_N60.screenWidth / 2 - 30, this.midlet.instructionsScrollY + i * 15, 17);
                    }
                    // The text restarts at y 208, below the screen, once the end of the last line
                    // has scrolled above y 70. With 6 lines, that happens when instructionsScrollY
                    // drops below 70 - 90 = -20.
                    if (this.midlet.instructionsScrollY + this.midlet.bonusInstructions.length * 15 < 70) {
                        this.midlet.instructionsScrollY = 208;
                    }
                    graphics.setClip(0, 0, BeachSurprise_N60.screenWidth, BeachSurprise_N60.screenHeight);
                    this.midlet.pendingState = 0;
                    // Clearing showLevelInfo here keeps the level-and-score panel from drawing
                    // over the bonus intro. It stays cleared until advanceLevel sets it again.
                    this.midlet.showLevelInfo = false;
                } else {
                    graphics.drawImage(this.midlet.levelImage5, 0, 0, 20);
                    this.midlet.pendingState = 0;
                }
                graphics.setColor(0, 0, 0);
                // Restores the full-screen clip after the clipped text drawing above and before
                // the overlays below.
                graphics.setClip(0, 0, BeachSurprise_N60.screenWidth, BeachSurprise_N60.screenHeight);
                // Only one overlay draws per frame, chosen in this order: bonus result, then level
                // info, then the intro scroll. The intro is skipped while a bonus round is waiting
                // to start.
                if (this.midlet.bonusComplete) {
                    // bonus round result with the points earned
                    graphics.drawImage(this.midlet.levelImage5, 0, 0, 20);
                    graphics.drawImage(this.midlet.bonusPanelImage, 29, 3, 20);
                    graphics.drawImage(this.midlet.levelUpImage, 88, 1, 20);
                    graphics.drawImage(this.midlet.completedImage, 33, 27, 20);
                    graphics.drawImage(this.midlet.levelUpScoreImage, 40, 156, 20);
                    // Result digits are drawn left to right on a 16-pixel pitch starting at x 95,
                    // so a bonus of 750 puts its digits at x 95, 111 and 127. A slot value outside
                    // 0..9 draws nothing.
                    for (int i = 0; i < this.midlet.resultDigitCount; i++) {
                        if (this.midlet.resultDigits[i] == 0) {
                            graphics.drawImage(this.midlet.bigDigitImage0, (65 + (i << 4)) + 30, 155, 20);
                        } else if (this.midlet.resultDigits[i] == 1) {
                            graphics.drawImage(this.midlet.bigDigitImage1, (65 + (i << 4)) + 30, 155, 20);
                        } else if (this.midlet.resultDigits[i] == 2) {
                            graphics.drawImage(this.midlet.bigDigitImage2, (65 + (i << 4)) + 30, 155, 20);
                        } else if (this.midlet.resultDigits[i] == 3) {
                            graphics.drawImage(this.midlet.bigDigitImage3, (65 + (i << 4)) + 30, 155, 20);
                        } else if (this.midlet.resultDigits[i] == 4) {
                            graphics.drawImage(this.midlet.bigDigitImage4, (65 + (i << 4)) + 30, 155, 20);
                        } else if (this.midlet.resultDigits[i] == 5) {
                            graphics.drawImage(this.midlet.bigDigitImage5, (65 + (i << 4)) + 30, 155, 20);
                        } else if (this.midlet.resultDigits[i] == 6) {
                            graphics.drawImage(this.midlet.bigDigitImage6, (65 + (i << 4)) + 30, 155, 20);
                        } else if (this.midlet.resultDigits[i] == 7) {
                            graphics.drawImage(this.midlet.bigDigitImage7, (65 + (i << 4)) + 30, 155, 20);
                        } else if (this.midlet.resultDigits[i] == 8) {
                            graphics.drawImage(this.midlet.bigDigitImage8, (65 + (i << 4)) + 30, 155, 20);
                        } else if (this.midlet.resultDigits[i] == 9) {
                            graphics.drawImage(this.midlet.bigDigitImage9, (65 + (i << 4)) + 30, 155, 20);
                        }
                    }
                } else if (this.midlet.showLevelInfo) {
                    // level number and score, split into digits once per level
                    if (this.midlet.refreshLevelInfo) {
                        // Each split uses its own buffer: the score uses digitBuffer and the level
                        // uses levelDigitBuffer. Both are zeroed as they are copied. Clearing
                        // refreshLevelInfo afterwards means later frames reuse the stored digits.
                        this.midlet.scoreDigitCount = this.midlet.storeScoreDigits(this.midlet.score);
                        for (int i = this.midlet.scoreDigitCount - 1; i >= 0; i--) {
                            this.midlet.scoreDigits[this.midlet.scoreDigitCount - 1 - i] = this.midlet.digitBuffer[i];
                            this.midlet.digitBuffer[i] = 0;
                        }
                        this.midlet.levelDigitCount = this.midlet.storeLevelDigits(this.midlet.level);
                        for (int i = this.midlet.levelDigitCount - 1; i >= 0; i--) {
                            this.midlet.levelDigits[this.midlet.levelDigitCount - 1 - i] = this.midlet.levelDigitBuffer[i];
                            this.midlet.levelDigitBuffer[i] = 0;
                        }
                        this.midlet.refreshLevelInfo = false;
                    }
                    graphics.drawImage(this.midlet.levelImage, 10, 2, 20);
                    graphics.drawImage(this.midlet.levelUpScoreImage, 10, 31, 20);
                    // Score digits sit on the row at y 30 and level digits on the row at y 2, both
                    // from x 65 on a 16-pixel pitch; digit index 3 lands at 65 + 48 = 113.
                    for (int i = 0; i < this.midlet.scoreDigitCount; i++) {
                        if (this.midlet.scoreDigits[i] == 0) {
                            graphics.drawImage(this.midlet.bigDigitImage0, 65 + (i << 4), 30, 20);
                        } else if (this.midlet.scoreDigits[i] == 1) {
                            graphics.drawImage(this.midlet.bigDigitImage1, 65 + (i << 4), 30, 20);
                        } else if (this.midlet.scoreDigits[i] == 2) {
                            graphics.drawImage(this.midlet.bigDigitImage2, 65 + (i << 4), 30, 20);
                        } else if (this.midlet.scoreDigits[i] == 3) {
                            graphics.drawImage(this.midlet.bigDigitImage3, 65 + (i << 4), 30, 20);
                        } else if (this.midlet.scoreDigits[i] == 4) {
                            graphics.drawImage(this.midlet.bigDigitImage4, 65 + (i << 4), 30, 20);
                        } else if (this.midlet.scoreDigits[i] == 5) {
                            graphics.drawImage(this.midlet.bigDigitImage5, 65 + (i << 4), 30, 20);
                        } else if (this.midlet.scoreDigits[i] == 6) {
                            graphics.drawImage(this.midlet.bigDigitImage6, 65 + (i << 4), 30, 20);
                        } else if (this.midlet.scoreDigits[i] == 7) {
                            graphics.drawImage(this.midlet.bigDigitImage7, 65 + (i << 4), 30, 20);
                        } else if (this.midlet.scoreDigits[i] == 8) {
                            graphics.drawImage(this.midlet.bigDigitImage8, 65 + (i << 4), 30, 20);
                        } else if (this.midlet.scoreDigits[i] == 9) {
                            graphics.drawImage(this.midlet.bigDigitImage9, 65 + (i << 4), 30, 20);
                        }
                    }
                    for (int i = 0; i < this.midlet.levelDigitCount; i++) {
                        if (this.midlet.levelDigits[i] == 0) {
                            graphics.drawImage(this.midlet.bigDigitImage0, 65 + (i << 4), 2, 20);
                        } else if (this.midlet.levelDigits[i] == 1) {
                            graphics.drawImage(this.midlet.bigDigitImage1, 65 + (i << 4), 2, 20);
                        } else if (this.midlet.levelDigits[i] == 2) {
                            graphics.drawImage(this.midlet.bigDigitImage2, 65 + (i << 4), 2, 20);
                        } else if (this.midlet.levelDigits[i] == 3) {
                            graphics.drawImage(this.midlet.bigDigitImage3, 65 + (i << 4), 2, 20);
                        } else if (this.midlet.levelDigits[i] == 4) {
                            graphics.drawImage(this.midlet.bigDigitImage4, 65 + (i << 4), 2, 20);
                        } else if (this.midlet.levelDigits[i] == 5) {
                            graphics.drawImage(this.midlet.bigDigitImage5, 65 + (i << 4), 2, 20);
                        } else if (this.midlet.levelDigits[i] == 6) {
                            graphics.drawImage(this.midlet.bigDigitImage6, 65 + (i << 4), 2, 20);
                        } else if (this.midlet.levelDigits[i] == 7) {
                            graphics.drawImage(this.midlet.bigDigitImage7, 65 + (i << 4), 2, 20);
                        } else if (this.midlet.levelDigits[i] == 8) {
                            graphics.drawImage(this.midlet.bigDigitImage8, 65 + (i << 4), 2, 20);
                        } else if (this.midlet.levelDigits[i] == 9) {
                            graphics.drawImage(this.midlet.bigDigitImage9, 65 + (i << 4), 2, 20);
                        }
                    }
                } else if (!this.midlet.bonusPending) {
                    // scrolling intro text, then the game starts
                    this.midlet.introScrollY -= 2;
                    // The intro moves up 2 pixels per frame, clipped to the band from y 75 to 175.
                    // Each line gets a white copy one pixel right and down with black text on top.
                    for (int i = 0; i < this.midlet.introText.length; i++) {
                        graphics.setClip(0, 75, BeachSurprise_N60.screenWidth, 100);
                        graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                        graphics.setColor(16777215);
                        graphics.drawString(this.midlet.introText[i], BeachSurprise_N60.screenWidth / 2 + 1 + 35, this.midlet.introScrollY + i * 15 + 1, 17);
                        graphics.setColor(0);
                        graphics.drawString(this.midlet.introText[i], BeachSurprise_N60.screenWidth / 2 + 35, this.midlet.introScrollY + i * 15, 17);
                    }
                    // Play starts once the end of the text passes y 70. With 4 lines, that is the
                    // first frame where introScrollY is below 70 - 60 = 10.
                    if (this.midlet.introScrollY + this.midlet.introText.length * 15 < 70) {
                        this.midlet.gameState = 2;
                    }
                }
                // Drawn on every gameState 1 frame whatever overlay was chosen, centred
                // horizontally with its top at y 198 (anchor 17 is TOP|HCENTER).
                graphics.drawImage(this.midlet.joyImage, BeachSurprise_N60.screenWidth / 2, BeachSurprise_N60.screenHeight - 10, 17);
            } else if (this.midlet.gameState == 2) {
                // Stopping the intro player is attempted on every play frame. Any exception it
                // throws is ignored, so the frame still draws.
                if (this.midlet.soundOn) {
                    try {
                        this.midlet.introPlayer.stop();
                    } catch (Exception e) {
                    }
                }
                graphics.setColor(16771988);
                graphics.fillRect(0, 0, BeachSurprise_N60.screenWidth, BeachSurprise_N60.screenHeight);
                graphics.drawImage(this.midlet.bgImage, 0, 0, 20);
                // waveFrame advances every 4th frame and wraps at 25. It picks the water image and
                // the tyre height; for values 8..24 the tyre rests at 190 with no water.
                if (this.midlet.waveFrame >= 8) {
                    graphics.drawImage(this.midlet.bounceImage, 17, 190, 20);
                } else if (this.midlet.waveFrame < 2) {
                    graphics.drawImage(this.midlet.waterImage1, 0, BeachSurprise_N60.screenHeight, 36);
                    graphics.drawImage(this.midlet.bounceImage, 17, 190, 20);
                } else if (this.midlet.waveFrame < 3) {
                    graphics.drawImage(this.midlet.waterImage2, 0, BeachSurprise_N60.screenHeight, 36);
                    graphics.drawImage(this.midlet.bounceImage, 17, 185, 20);
                } else if (this.midlet.waveFrame < 7) {
                    graphics.drawImage(this.midlet.waterImage3, 0, BeachSurprise_N60.screenHeight, 36);
                    graphics.drawImage(this.midlet.bounceImage, 17, 176, 20);
                } else if (this.midlet.waveFrame < 8) {
                    graphics.drawImage(this.midlet.waterImage1, 0, BeachSurprise_N60.screenHeight, 36);
                    graphics.drawImage(this.midlet.bounceImage, 17, 190, 20);
                }
                // waveFrame advances after drawing, so a new value shows on the next frame.
                // Twenty-five steps at one per 4 frames make one wave cycle per 100-frame cycle of
                // frameCounter.
                if (this.midlet.frameCounter % 4 == 0) {
                    this.midlet.waveFrame++;
                }
                if (this.midlet.waveFrame >= 25) {
                    this.midlet.waveFrame = 0;
                }
                // Anchor 40 is BOTTOM|RIGHT, so this image is pinned to the bottom-right corner of
                // the 176 by 208 area.
                graphics.drawImage(this.midlet.unitBgImage, BeachSurprise_N60.screenWidth, BeachSurprise_N60.screenHeight, 40);
                graphics.drawImage(this.midlet.waterStandShadowImage, 58, 188, 20);
                graphics.drawImage(this.midlet.waterStandImage, 62, 182, 20);
                // board of eggs, 9 rows by 8 columns
                for (int i = 0; i < 9; i++) {
                    for (int j = 0; j < 8; j++) {
                        // Board cells hold 0..6 for a drawn egg, 15 for an empty cell and negative
                        // values while popping. Values 15 and below 0 draw nothing here, and
                        // popping cells are drawn by the last loop of this branch. Cells are 19
                        // pixels apart, so row 8, column 7 is at x 133, y 152.
                        if (this.midlet.board[i][j] == 0) {
                            graphics.drawImage(this.midlet.blueBallImage, j * 19, i * 19, 20);
                        } else if (this.midlet.board[i][j] == 1) {
                            graphics.drawImage(this.midlet.greyBallImage, j * 19, i * 19, 20);
                        } else if (this.midlet.board[i][j] == 2) {
                            graphics.drawImage(this.midlet.greenBallImage, j * 19, i * 19, 20);
                        } else if (this.midlet.board[i][j] == 3) {
                            graphics.drawImage(this.midlet.purpleBallImage, j * 19, i * 19, 20);
                        } else if (this.midlet.board[i][j] == 4) {
                            graphics.drawImage(this.midlet.redBallImage, j * 19, i * 19, 20);
                        } else if (this.midlet.board[i][j] == 5) {
                            graphics.drawImage(this.midlet.blueBallImage2, j * 19, i * 19, 20);
                        } else if (this.midlet.board[i][j] == 6) {
                            graphics.drawImage(this.midlet.greyBallImage2, j * 19, i * 19, 20);
                        }
                    }
                }
                graphics.setColor(16724940);
                graphics.drawImage(this.midlet.unitScoreImage, 8, 197, 20);
                // Score digits are 5 pixels apart starting at x 40. gameScoreDigits is only
                // re-split in the scoring step of the pop pipeline below.
                for (int i = 0; i < this.midlet.gameScoreDigitCount; i++) {
                    if (this.midlet.gameScoreDigits[i] == 0) {
                        graphics.drawImage(this.midlet.digit0Image, 40 + i * 5, 197, 20);
                    } else if (this.midlet.gameScoreDigits[i] == 1) {
                        graphics.drawImage(this.midlet.digit1Image, 40 + i * 5, 197, 20);
                    } else if (this.midlet.gameScoreDigits[i] == 2) {
                        graphics.drawImage(this.midlet.digit2Image, 40 + i * 5, 197, 20);
                    } else if (this.midlet.gameScoreDigits[i] == 3) {
                        graphics.drawImage(this.midlet.digit3Image, 40 + i * 5, 197, 20);
                    } else if (this.midlet.gameScoreDigits[i] == 4) {
                        graphics.drawImage(this.midlet.digit4Image, 40 + i * 5, 197, 20);
                    } else if (this.midlet.gameScoreDigits[i] == 5) {
                        graphics.drawImage(this.midlet.digit5Image, 40 + i * 5, 197, 20);
                    } else if (this.midlet.gameScoreDigits[i] == 6) {
                        graphics.drawImage(this.midlet.digit6Image, 40 + i * 5, 197, 20);
                    } else if (this.midlet.gameScoreDigits[i] == 7) {
                        graphics.drawImage(this.midlet.digit7Image, 40 + i * 5, 197, 20);
                    } else if (this.midlet.gameScoreDigits[i] == 8) {
                        graphics.drawImage(this.midlet.digit8Image, 40 + i * 5, 197, 20);
                    } else if (this.midlet.gameScoreDigits[i] == 9) {
                        graphics.drawImage(this.midlet.digit9Image, 40 + i * 5, 197, 20);
                    }
                }
                graphics.setColor(255, 0, 0);
                // the aim swings back and forth until the shot is started
                if (this.midlet.aimState == 0) {
                    // While aiming, aimAngle sweeps from 0 to 12 and back one step per frame,
                    // reversing at each end, so one full swing takes 24 frames. Pressing fire sets
                    // aimState to 1, which freezes the angle.
                    if (this.midlet.aimDirection == 0) {
                        this.midlet.aimAngle++;
                        if (this.midlet.aimAngle >= 12) {
                            this.midlet.aimDirection = 1;
                        }
                    } else if (this.midlet.aimDirection == 1) {
                        this.midlet.aimAngle--;
                        if (this.midlet.aimAngle <= 0) {
                            this.midlet.aimDirection = 0;
                        }
                    }
                }
                // The thirteen angles share seven arrow images, mostly in pairs, with the vertical
                // angle 6 on its own. Angles 11 and 12 also shift the image by one pixel.
                if (this.midlet.aimAngle == 0 || this.midlet.aimAngle == 1) {
                    graphics.drawImage(this.midlet.directionImage1, 63, 180, 20);
                } else if (this.midlet.aimAngle == 2 || this.midlet.aimAngle == 3) {
                    graphics.drawImage(this.midlet.directionImage2, 63, 180, 20);
                } else if (this.midlet.aimAngle == 4 || this.midlet.aimAngle == 5) {
                    graphics.drawImage(this.midlet.directionImage3, 63, 180, 20);
                } else if (this.midlet.aimAngle == 6) {
                    graphics.drawImage(this.midlet.directionImage4, 63, 180, 20);
                } else if (this.midlet.aimAngle == 7 || this.midlet.aimAngle == 8) {
                    graphics.drawImage(this.midlet.directionImage5, 63, 180, 20);
                } else if (this.midlet.aimAngle == 9 || this.midlet.aimAngle == 10) {
                    graphics.drawImage(this.midlet.directionImage6, 63, 180, 20);
                } else if (this.midlet.aimAngle == 11 || this.midlet.aimAngle == 12) {
                    graphics.drawImage(this.midlet.directionImage7, 64, 179, 20);
                }
                // power meter rises and falls while the fire key is held
                if (this.midlet.shotState == 1) {
                    // power climbs 5 per frame up to 70, then falls back to 0, 14 frames each way.
                    // ballSpeed is recomputed every frame, so the value at the moment of firing is
                    // the one the ball uses. Example: power 45 gives speed 6, and power 70 gives
                    // 8.
                    if (this.midlet.powerDirection == 0) {
                        this.midlet.power += 5;
                        if (this.midlet.power >= 70) {
                            this.midlet.powerDirection = 1;
                        }
                    } else if (this.midlet.powerDirection == 1) {
                        this.midlet.power -= 5;
                        if (this.midlet.power <= 0) {
                            this.midlet.powerDirection = 0;
                        }
                    }
                    if (this.midlet.power <= 10) {
                        this.midlet.ballSpeed = 3;
                    } else if (this.midlet.power <= 20) {
                        this.midlet.ballSpeed = 4;
                    } else if (this.midlet.power <= 40) {
                        this.midlet.ballSpeed = 5;
                    } else if (this.midlet.power <= 50) {
                        this.midlet.ballSpeed = 6;
                    } else if (this.midlet.power <= 65) {
                        this.midlet.ballSpeed = 7;
                    } else if (this.midlet.power <= 70) {
                        this.midlet.ballSpeed = 8;
                    }
                }
                // Level advance is tested only after the board has settled following a shot.
                // levelScoreBase rises by 500 on each advance, so with a base of 1000 the next
                // level starts once the score exceeds 1500.
                if (this.midlet.dropReady && this.midlet.score > this.midlet.levelScoreBase + 500) {
                    advanceLevel();
                }
                graphics.drawImage(this.midlet.powerBarImage, 161, 116, 20);
                graphics.setColor(0, 255, 0);
                // The green column grows upward from y 187: power 70 fills y 117 to 187, just
                // inside the bar image placed at y 116.
                graphics.fillRect(164, 187 - this.midlet.power, 8, this.midlet.power);
                graphics.drawImage(this.midlet.unitImage1, 166, 15, 20);
                graphics.drawImage(this.midlet.unitSelectedImage1, 165, 5, 20);
                graphics.drawImage(this.midlet.unitImage2, 165, 38, 20);
                graphics.drawImage(this.midlet.unitSelectedImage2, 161, 27, 20);
                graphics.drawImage(this.midlet.unitImage3, 165, 91, 20);
                graphics.drawImage(this.midlet.unitSelectedImage3, 164, 80, 20);
                // ballSpeed is 0 only after the ball has stopped, so the ball sprite is hidden
                // from landing until a reset sets the speed back to 7. ballFrame 0..2 picks one of
                // three spin images.
                if (this.midlet.ballSpeed != 0) {
                    if (this.midlet.ballFrame < 1) {
                        graphics.drawImage(this.midlet.ballImage1, this.midlet.ballX, this.midlet.ballY, 20);
                    } else if (this.midlet.ballFrame < 2) {
                        graphics.drawImage(this.midlet.ballImage2, this.midlet.ballX, this.midlet.ballY, 20);
                    } else if (this.midlet.ballFrame < 3) {
                        graphics.drawImage(this.midlet.ballImage3, this.midlet.ballX, this.midlet.ballY, 20);
                    }
                }
                // ball in flight: move along the aim direction and slow down
                if (this.midlet.shotState == 2 && !this.midlet.ballStopped) {
                    // ballFrame advances once per flight frame and wraps at 3, cycling the spin
                    // images.
                    this.midlet.ballFrame++;
                    if (this.midlet.ballFrame >= 3) {
                        this.midlet.ballFrame = 0;
                    }
                    // Each angle maps to a fixed x and y step per unit of speed, mirrored around
                    // angle 6: angles 0..5 move right, 7..12 move left, and y always decreases.
                    // The step is multiplied by the current speed, which then drops by one per
                    // frame, so the total travel is the step times speed * (speed + 1) / 2.
                    if (this.midlet.aimAngle == 0) {
                        this.midlet.ballX += 5 * this.midlet.ballSpeed;
                        this.midlet.ballY -= 3 * this.midlet.ballSpeed;
                    } else if (this.midlet.aimAngle == 1) {
                        this.midlet.ballX += 4 * this.midlet.ballSpeed;
                        this.midlet.ballY -= 4 * this.midlet.ballSpeed;
                    } else if (this.midlet.aimAngle == 2) {
                        this.midlet.ballX += 3 * this.midlet.ballSpeed;
                        this.midlet.ballY -= 4 * this.midlet.ballSpeed;
                    } else if (this.midlet.aimAngle == 3) {
                        this.midlet.ballX += 3 * this.midlet.ballSpeed;
                        this.midlet.ballY -= 5 * this.midlet.ballSpeed;
                    } else if (this.midlet.aimAngle == 4) {
                        this.midlet.ballX += 2 * this.midlet.ballSpeed;
                        this.midlet.ballY -= 5 * this.midlet.ballSpeed;
                    } else if (this.midlet.aimAngle == 5) {
                        this.midlet.ballX += 1 * this.midlet.ballSpeed;
                        this.midlet.ballY -= 6 * this.midlet.ballSpeed;
                    } else if (this.midlet.aimAngle == 6) {
                        // straight up, no horizontal movement
                        this.midlet.ballY -= 6 * this.midlet.ballSpeed;
                    } else if (this.midlet.aimAngle == 7) {
                        this.midlet.ballX -= 1 * this.midlet.ballSpeed;
                        this.midlet.ballY -= 6 * this.midlet.ballSpeed;
                    } else if (this.midlet.aimAngle == 8) {
                        this.midlet.ballX -= 2 * this.midlet.ballSpeed;
                        this.midlet.ballY -= 5 * this.midlet.ballSpeed;
                    } else if (this.midlet.aimAngle == 9) {
                        this.midlet.ballX -= 3 * this.midlet.ballSpeed;
                        this.midlet.ballY -= 5 * this.midlet.ballSpeed;
                    } else if (this.midlet.aimAngle == 10) {
                        this.midlet.ballX -= 3 * this.midlet.ballSpeed;
                        this.midlet.ballY -= 4 * this.midlet.ballSpeed;
                    } else if (this.midlet.aimAngle == 11) {
                        this.midlet.ballX -= 4 * this.midlet.ballSpeed;
                        this.midlet.ballY -= 4 * this.midlet.ballSpeed;
                    } else if (this.midlet.aimAngle == 12) {
                        this.midlet.ballX -= 5 * this.midlet.ballSpeed;
                        this.midlet.ballY -= 3 * this.midlet.ballSpeed;
                    }
                    // Example: speed 7 at angle 6 moves up 6 * (7 + 6 + ... + 1) = 168 pixels,
                    // from y 195 to 27, and stops with x still 83. That is column 83 / 21 = 3 and
                    // row 27 / 21 = 1.
                    if (this.midlet.ballSpeed <= 0) {
                        this.midlet.ballSpeed = 0;
                        // Only a stop inside x 1..152 and y 1..171 maps to a cell. With the
                        // 21-pixel divisor these bounds give at most column 7 and row 8, inside
                        // the 8 by 9 board. A stop outside them just resets the shot.
                        if (this.midlet.ballX > 0 && this.midlet.ballX <= 152 && this.midlet.ballY > 0 && this.midlet.ballY <= 171) {
                            this.midlet.landingColumn = this.midlet.ballX / 21;
                            this.midlet.landingRow = this.midlet.ballY / 21;
                            this.midlet.checkPending = true;
                            this.midlet.hitColumn = this.midlet.landingColumn;
                            this.midlet.hitRow = this.midlet.landingRow;
                            // Landing on an empty cell (15) ends the shot at once. If the drop
                            // countdown has already expired, it also queues a new row and restarts
                            // the countdown at 60.
                            if (this.midlet.board[this.midlet.hitRow][this.midlet.hitColumn] == 15) {
                                if (this.midlet.dropCountdown <= 0) {
                                    this.midlet.addRowPending = true;
                                    this.midlet.dropCountdown = 60;
                                }
                                this.midlet.resetShot = true;
                            }
                        } else {
                            this.midlet.resetShot = true;
                        }
                        // ballStopped keeps this flight block from running again until a reset
                        // clears it.
                        this.midlet.ballStopped = true;
                    } else {
                        this.midlet.ballSpeed--;
                    }
                }
                // match, pop, count, collapse and settle the board step by step
                if (this.midlet.checkPending) {
                    // First step after a landing: markMatches runs once from the landing cell, and
                    // matchingActive hands control to the spreading passes on the following
                    // frames. The string argument is passed as it stands.
                    this.midlet.markMatches("DONT", this.midlet.hitColumn, this.midlet.hitRow);
                    this.midlet.matchingActive = true;
                    this.midlet.checkPending = false;
                } else if (this.midlet.matchingActive) {
                    try {
                        // Each frame runs markMatches again from every cell already marked matched
                        // whose value is not -1, so a match grows one pass per frame. After 7
                        // passes (matchPasses 0..6) matchingActive is cleared and popping begins.
                        for (int i = 0; i < 9; i++) {
                            for (int j = 0; j < 8; j++) {
                                if (this.midlet.matched[i][j] && this.midlet.board[i][j] != -1) {
                                    this.midlet.hitColumn = j;
                                    this.midlet.hitRow = i;
                                    this.midlet.markMatches("DONT", this.midlet.hitColumn, this.midlet.hitRow);
                                }
                            }
                        }
                        this.midlet.matchPasses++;
                        if (this.midlet.matchPasses > 6) {
                            this.midlet.matchingActive = false;
                        }
                    } catch (Exception e) {
                    }
                } else if (!this.midlet.matchingActive && !this.midlet.popDone) {
                    // Pop countdown: each frame, every matched cell above -6 drops by one, and a
                    // cell found at exactly -6 is unmarked, flagged as popped and counted. popDone
                    // is set by the first such cell, but the grid pass still finishes, so all
                    // cells that reach -6 on the same frame are counted.
                    for (int i = 0; i < 9; i++) {
                        for (int j = 0; j < 8; j++) {
                            if (this.midlet.matched[i][j] && this.midlet.board[i][j] >= -6) {
                                if (this.midlet.board[i][j] > -6) {
                                    this.midlet.board[i][j]--;
                                } else if (this.midlet.board[i][j] <= -6) {
                                    this.midlet.matched[i][j] = false;
                                    this.midlet.popped[i][j] = true;
                                    this.midlet.popDone = true;
                                    this.midlet.poppedCount++;
                                }
                            }
                        }
                    }
                } else if (this.midlet.popDone && !this.midlet.columnsCounted) {
                    // Runs once after popping. It counts popped cells per column, then scores the
                    // pop as n * (n + 1): popping 3 cells gives 12 and popping 5 gives 30.
                    // poppedCount is then cleared and the new score is split into the play-field
                    // digits.
                    for (int i = 0; i < 8; i++) {
                        for (int j = 8; j >= 0; j--) {
                            if (this.midlet.popped[j][i]) {
                                this.midlet.columnPopCounts[i]++;
                            }
                        }
                    }
                    this.midlet.columnsCounted = true;
                    // Clearing collapseDone lets the collapse step run on the next frame.
                    this.midlet.collapseDone = false;
                    this.midlet.score += this.midlet.poppedCount * (this.midlet.poppedCount + 1);
                    this.midlet.poppedCount = 0;
                    this.midlet.gameScoreDigitCount = this.midlet.storeScoreDigits(this.midlet.score);
                    for (int i = this.midlet.gameScoreDigitCount - 1; i >= 0; i--) {
                        this.midlet.gameScoreDigits[this.midlet.gameScoreDigitCount - 1 - i] = this.midlet.digitBuffer[i];
                        this.midlet.digitBuffer[i] = 0;
                    }
                } else if (this.midlet.columnsCounted && !this.midlet.collapseDone) {
                    // Collapse: scanning rows from bottom to top, each cell at -6 is overwritten
                    // by shifting its column above down one row, with 15 entering at row 0. The
                    // value moved into that row is not rechecked in the same pass, so repeating
                    // for 11 frames (collapseTimer 1..11) clears popped cells stacked in one
                    // column one per pass.
                    for (int i = 8; i >= 0; i--) {
                        for (int j = 0; j < 8; j++) {
                            if (this.midlet.board[i][j] == -6) {
                                for (int k = i; k >= 0; k--) {
                                    if (k == 0) {
                                        this.midlet.board[k][j] = 15;
                                    } else {
                                        this.midlet.board[k][j] = this.midlet.board[k - 1][j];
                                    }
                                }
                            }
                        }
                    }
                    this.midlet.collapseTimer++;
                    if (this.midlet.collapseTimer > 10) {
                        this.midlet.collapseDone = true;
                        this.midlet.collapseTimer = 0;
                        // Clearing dropReady lets the empty-cell scan below run on the next frame.
                        this.midlet.dropReady = false;
                    }
                } else if (this.midlet.collapseDone && !this.midlet.dropReady) {
                    try {
                        // Marks every cell left empty (15) after the collapse, then sets
                        // dropReady. From the next frame the level-advance test above can fire.
                        for (int i = 0; i < 9; i++) {
                            for (int j = 0; j < 8; j++) {
                                if (this.midlet.board[i][j] == 15) {
                                    this.midlet.emptyCells[i][j] = true;
                                }
                            }
                        }
                        this.midlet.dropReady = true;
                    } catch (Exception e) {
                    }
                } else if (this.midlet.dropReady) {
                    try {
                        // In each column, a run of empty cells passes its gap flag down to the
                        // lowest empty cell. Any column with an empty cell gets
                        // columnStatus[0][column] = 4, which the row-add step uses to choose where
                        // eggs enter. The shot is then reset, which ends the pipeline.
                        for (int i = 0; i < 8; i++) {
                            for (int j = 0; j < 9; j++) {
                                if (this.midlet.emptyCells[j][i]) {
                                    if (j != 8 && this.midlet.emptyCells[j + 1][i]) {
                                        this.midlet.columnGaps[j][i] = false;
                                        this.midlet.columnGaps[j + 1][i] = true;
                                    } else {
                                        this.midlet.columnGaps[j][i] = true;
                                        this.midlet.columnStatus[0][i] = 4;
                                    }
                                }
                            }
                        }
                        this.midlet.resetShot = true;
                    } catch (Exception e) {
                    }
                }
                // new eggs enter from the top
                if (this.midlet.addRowPending) {
                    try {
                        // Each column with status 4 gets one random egg in row 0. cellSpawned is
                        // cleared after each column, so every marked column gets its own egg.
                        // Columns without status 4 keep their top cell.
                        for (int i = 0; i < 8; i++) {
                            if (this.midlet.columnStatus[0][i] == 4 && !this.midlet.cellSpawned) {
                                // The remainder of nextInt() by 5 lies in -4..4, so its absolute
                                // value gives an egg colour from 0 to 4.
                                this.midlet.board[0][i] = Math.abs(this.midlet.random.nextInt() % 5);
                                this.midlet.cellSpawned = true;
                            }
                            this.midlet.cellSpawned = false;
                        }
                        this.midlet.addRowPending = false;
                        this.midlet.shiftPending = true;
                    } catch (Exception e) {
                    }
                } else if (this.midlet.shiftPending) {
                    // Gravity pass per column: going down from row 0, any cell with an empty cell
                    // below moves into it, and the moved egg is tested again at the next row, so
                    // it falls through a whole run of empties in one frame. Example: an egg in row
                    // 0 above empty rows 1..3 and a filled row 4 ends up in row 3.
                    for (int i = 0; i < 8; i++) {
                        for (int j = 0; j < 8; j++) {
                            if (this.midlet.board[j + 1][i] == 15) {
                                this.midlet.board[j + 1][i] = this.midlet.board[j][i];
                                this.midlet.board[j][i] = 15;
                            }
                        }
                        this.midlet.columnStatus[0][i] = 3;
                    }
                    // After the drop, the countdown restarts at 60 and the top-row check runs on
                    // the next frame.
                    this.midlet.dropCountdown = 60;
                    this.midlet.checkGameOver = true;
                    this.midlet.shiftPending = false;
                } else if (this.midlet.checkGameOver) {
                    try {
                        // The game ends if any top-row cell holds a value other than 4 or 15 after
                        // the drop. The score is then saved in finalScore, the midlet's state
                        // becomes 10 and the title screen is shown. columnGaps is cleared for
                        // every cell in the same loop.
                        for (int i = 0; i < 8; i++) {
                            for (int j = 0; j < 9; j++) {
                                this.midlet.columnGaps[j][i] = false;
                                if (this.midlet.board[0][i] != 4 && this.midlet.board[0][i] != 15) {
                                    this.midlet.finalScore = this.midlet.score;
                                    BeachSurprise_N60.state = 10;
                                    this.midlet.display.setCurrent(this.midlet.titleScreen);
                                }
                            }
                        }
                        this.midlet.checkGameOver = false;
                    } catch (Exception e) {
                    }
                }
                // A new row is queued only while the player is aiming or the board has settled.
                // Otherwise the countdown ticks down once every 5 frames, 20 times per 100-frame
                // cycle, so 60 ticks take 300 frames, and it can keep falling below zero while a
                // shot is in progress.
                if (this.midlet.dropCountdown <= 0 && (this.midlet.dropReady || this.midlet.aimState == 0)) {
                    this.midlet.addRowPending = true;
                    this.midlet.dropCountdown = 60;
                } else if (this.midlet.frameCounter % 5 == 0) {
                    this.midlet.dropCountdown--;
                }
                // The drop timer shows as two digits, tens at x 152 and units at x 157, from 60
                // down to 0, and is hidden once the countdown goes negative.
                if (this.midlet.dropCountdown >= 0) {
                    graphics.setColor(16724940);
                    graphics.drawImage(this.midlet.unitTimeImage, 124, 197, 20);
                    if (this.midlet.dropCountdown % 10 == 0) {
                        graphics.drawImage(this.midlet.digit0Image, 157, 197, 20);
                    } else if (this.midlet.dropCountdown % 10 == 1) {
                        graphics.drawImage(this.midlet.digit1Image, 157, 197, 20);
                    } else if (this.midlet.dropCountdown % 10 == 2) {
                        graphics.drawImage(this.midlet.digit2Image, 157, 197, 20);
                    } else if (this.midlet.dropCountdown % 10 == 3) {
                        graphics.drawImage(this.midlet.digit3Image, 157, 197, 20);
                    } else if (this.midlet.dropCountdown % 10 == 4) {
                        graphics.drawImage(this.midlet.digit4Image, 157, 197, 20);
                    } else if (this.midlet.dropCountdown % 10 == 5) {
                        graphics.drawImage(this.midlet.digit5Image, 157, 197, 20);
                    } else if (this.midlet.dropCountdown % 10 == 6) {
                        graphics.drawImage(this.midlet.digit6Image, 157, 197, 20);
                    } else if (this.midlet.dropCountdown % 10 == 7) {
                        graphics.drawImage(this.midlet.digit7Image, 157, 197, 20);
                    } else if (this.midlet.dropCountdown % 10 == 8) {
                        graphics.drawImage(this.midlet.digit8Image, 157, 197, 20);
                    } else if (this.midlet.dropCountdown % 10 == 9) {
                        graphics.drawImage(this.midlet.digit9Image, 157, 197, 20);
                    }
                    if (this.midlet.dropCountdown / 10 == 0) {
                        graphics.drawImage(this.midlet.digit0Image, 152, 197, 20);
                    } else if (this.midlet.dropCountdown / 10 == 1) {
                        graphics.drawImage(this.midlet.digit1Image, 152, 197, 20);
                    } else if (this.midlet.dropCountdown / 10 == 2) {
                        graphics.drawImage(this.midlet.digit2Image, 152, 197, 20);
                    } else if (this.midlet.dropCountdown / 10 == 3) {
                        graphics.drawImage(this.midlet.digit3Image, 152, 197, 20);
                    } else if (this.midlet.dropCountdown / 10 == 4) {
                        graphics.drawImage(this.midlet.digit4Image, 152, 197, 20);
                    } else if (this.midlet.dropCountdown / 10 == 5) {
                        graphics.drawImage(this.midlet.digit5Image, 152, 197, 20);
                    } else if (this.midlet.dropCountdown / 10 == 6) {
                        graphics.drawImage(this.midlet.digit6Image, 152, 197, 20);
                    } else if (this.midlet.dropCountdown / 10 == 7) {
                        graphics.drawImage(this.midlet.digit7Image, 152, 197, 20);
                    } else if (this.midlet.dropCountdown / 10 == 8) {
                        graphics.drawImage(this.midlet.digit8Image, 152, 197, 20);
                    } else if (this.midlet.dropCountdown / 10 == 9) {
                        graphics.drawImage(this.midlet.digit9Image, 152, 197, 20);
                    }
                }
                // put the ball back on the launcher for the next shot
                if (this.midlet.resetShot) {
                    try {
                        // Returns the ball to the launcher and clears every stage flag of the shot
                        // pipeline and the three per-cell mark grids, so the next shot starts from
                        // aiming. advanceLevel repeats the same resets, so keep the two lists
                        // matched.
                        this.midlet.ballStopped = false;
                        this.midlet.aimState = 0;
                        this.midlet.ballX = 83;
                        this.midlet.ballY = BeachSurprise_N60.screenHeight - 15 + 2;
                        this.midlet.shotState = 0;
                        this.midlet.ballSpeed = 7;
                        this.midlet.ballFrame = 0;
                        this.midlet.matchPasses = 0;
                        this.midlet.dropReady = false;
                        this.midlet.popDone = false;
                        this.midlet.matchingActive = false;
                        this.midlet.ballInFlight = false;
                        this.midlet.columnsCounted = false;
                        this.midlet.checkPending = false;
                        for (int i = 0; i < 9; i++) {
                            for (int j = 0; j < 8; j++) {
                                this.midlet.matched[i][j] = false;
                                this.midlet.popped[i][j] = false;
                                this.midlet.emptyCells[i][j] = false;
                            }
                        }
                        // Cleared last, so one request causes exactly one reset.
                        this.midlet.resetShot = false;
                    } catch (Exception e) {
                    }
                }
                // eggs being popped
                for (int i = 0; i < 9; i++) {
                    for (int j = 0; j < 8; j++) {
                        // cellColors gives the egg colour of a popping cell, since its board value
                        // now holds the pop stage. Values -5..-1 draw one of five burst images,
                        // and -6 or below draws the second egg image of that colour. This loop
                        // runs after the board loop, so these images draw on top.
                        if (this.midlet.board[i][j] <= -6) {
                            if (this.midlet.cellColors[i][j] == 0) {
                                graphics.drawImage(this.midlet.blueBallImage2, j * 19, i * 19, 20);
                            } else if (this.midlet.cellColors[i][j] == 1) {
                                graphics.drawImage(this.midlet.greyBallImage2, j * 19, i * 19, 20);
                            } else if (this.midlet.cellColors[i][j] == 2) {
                                graphics.drawImage(this.midlet.greenBallImage2, j * 19, i * 19, 20);
                            } else if (this.midlet.cellColors[i][j] == 3) {
                                graphics.drawImage(this.midlet.purpleBallImage2, j * 19, i * 19, 20);
                            } else if (this.midlet.cellColors[i][j] == 4) {
                                graphics.drawImage(this.midlet.redBallImage2, j * 19, i * 19, 20);
                            }
                        } else if (this.midlet.board[i][j] > -6 && this.midlet.board[i][j] <= -1) {
                            if (this.midlet.cellColors[i][j] == 0) {
                                graphics.drawImage(this.midlet.effectImage1, j * 19, i * 19, 20);
                            } else if (this.midlet.cellColors[i][j] == 1) {
                                graphics.drawImage(this.midlet.effectImage2, j * 19, i * 19, 20);
                            } else if (this.midlet.cellColors[i][j] == 2) {
                                graphics.drawImage(this.midlet.effectImage3, j * 19, i * 19, 20);
                            } else if (this.midlet.cellColors[i][j] == 3) {
                                graphics.drawImage(this.midlet.effectImage4, j * 19, i * 19, 20);
                            } else if (this.midlet.cellColors[i][j] == 4) {
                                graphics.drawImage(this.midlet.effectImage5, j * 19, i * 19, 20);
                            }
                        }
                    }
                }
            }
        } else if (this.midlet.paused) {
            // The paused frame draws only a small PAUSED box over the previous picture; no timer
            // or game state advances while paused.
            graphics.setColor(0, 0, 0);
            graphics.fillRect(BeachSurprise_N60.screenWidth / 2 - 40, BeachSurprise_N60.screenHeight / 2 - 2, 80, 16);
            graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            graphics.setColor(255, 255, 255);
            graphics.drawString("PAUSED", BeachSurprise_N60.screenWidth / 2, BeachSurprise_N60.screenHeight / 2, 17);
        }
        // Closing fills run in every state: with the clip widened to 240 by 320, everything below
        // y 208 and right of x 176 is painted black, so only the game area shows on a larger
        // screen.
        graphics.setClip(0, 0, 240, 320);
        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, BeachSurprise_N60.screenHeight, 240, 320);
        graphics.fillRect(BeachSurprise_N60.screenWidth, 0, 240, 320);
    }

    /**
     * Skips repaint while paused, so paint stops advancing the game. The pause key calls repaint
     * itself once so the PAUSED box appears.
     */
    public final void repaintUnlessPaused() {
        if (!this.midlet.paused) {
            repaint();
        }
    }

    /**
     * -5 is the select key, as is key 5. The arrows (-1..-4) and keys 2, 4, 6 and 8 move the
     * cursor. -6 and -7 are the left and right soft keys.
     */
    public final void keyPressed(int keyCode) {
        // Fire is handled per gameState and always returns. Movement keys move the bonus cursor in
        // every state, limited to columns 0..3 and rows 0..4 to match the 4 by 5 card grid.
        switch (keyCode) {
            case -5:
            case KEY_NUM5:
                if (this.midlet.gameState == 1) {
                    // On the level screen, fire starts a waiting bonus round, or starts play
                    // (gameState 2) at once without waiting for the intro scroll, or advances the
                    // level after a bonus result.
                    if (this.midlet.bonusPending) {
                        // start the bonus round with all cards hidden
                        this.midlet.gameState = 3;
                        this.midlet.bonusPending = false;
                        try {
                            try {
                                // Every card state becomes 5 (not matched) and every revealed flag
                                // becomes false. Only state 2 is tested in paint. The printed
                                // marker appears only if the first loop throws.
                                for (int i = 0; i < 5; i++) {
                                    for (int j = 0; j < 4; j++) {
                                        this.midlet.bonusCardState[i][j] = 5;
                                    }
                                }
                            } catch (Exception e) {
                                System.out.println("xxxxx");
                            }
                            try {
                                for (int i = 0; i < 4; i++) {
                                    for (int j = 0; j < 5; j++) {
                                        this.midlet.bonusRevealed[i][j] = false;
                                    }
                                }
                            } catch (Exception e) {
                            }
                            // bonusCards now refers to the same array object as bonusCardLayout,
                            // so the card values are whatever that layout holds. The round timer
                            // starts at 90.
                            this.midlet.bonusCards = this.midlet.bonusCardLayout;
                            this.midlet.revealTimer = 0;
                            this.midlet.pickCount = 0;
                            this.midlet.matchCount = 0;
                            this.midlet.bonusTime = 90;
                        } catch (Exception e) {
                        }
                    } else if (!this.midlet.bonusComplete) {
                        this.midlet.gameState = 2;
                        this.midlet.bonusComplete = false;
                    }
                    // After a bonus result, the fire key goes straight to the next level. The else
                    // branch above takes only normal starts.
                    if (this.midlet.bonusComplete) {
                        // advanceLevel sets gameState back to 1, so the gameState 2 set just above
                        // is overwritten and the next screen shows the level info.
                        this.midlet.bonusComplete = false;
                        this.midlet.gameState = 2;
                        advanceLevel();
                        return;
                    }
                    return;
                }
                if (this.midlet.gameState == 2) {
                    // Fire while aiming freezes the aim and starts the power meter. A second press
                    // fires, and so does releasing the key (see keyReleased). Presses during
                    // flight or the pop pipeline do nothing.
                    if (this.midlet.aimState == 0) {
                        this.midlet.shotState = 1;
                        this.midlet.aimState = 1;
                        return;
                    }
                    if (this.midlet.shotState == 1) {
                        this.midlet.shotState = 2;
                        return;
                    }
                    return;
                }
                if (this.midlet.gameState == 3) {
                    // The card under the cursor is revealed on every press. The first press
                    // records it as the first pick, a press on a different card records the second
                    // pick, and a press on the first card again only re-reveals it.
                    this.midlet.bonusRevealed[this.midlet.cursorColumn][this.midlet.cursorRow] = true;
                    if (this.midlet.pickCount == 0) {
                        this.midlet.pickCount = 1;
                        this.midlet.firstPickRow = this.midlet.cursorRow;
                        this.midlet.firstPickColumn = this.midlet.cursorColumn;
                        return;
                    }
                    if (this.midlet.pickCount == 1 && (this.midlet.firstPickColumn != this.midlet.cursorColumn || this.midlet.firstPickRow != this.midlet.cursorRow)) {
                        this.midlet.pickCount = 2;
                        this.midlet.secondPickRow = this.midlet.cursorRow;
                        this.midlet.secondPickColumn = this.midlet.cursorColumn;
                        return;
                    }
                }
                return;
            case -4:
            case KEY_NUM6:
                if (this.midlet.cursorColumn != 3) {
                    this.midlet.cursorColumn++;
                    return;
                }
                return;
            case -3:
            case KEY_NUM4:
                if (this.midlet.cursorColumn != 0) {
                    this.midlet.cursorColumn--;
                    return;
                }
                return;
            case -2:
            case KEY_NUM8:
                if (this.midlet.cursorRow != 4) {
                    this.midlet.cursorRow++;
                    return;
                }
                return;
            case -1:
            case KEY_NUM2:
                if (this.midlet.cursorRow != 0) {
                    this.midlet.cursorRow--;
                    return;
                }
                return;
            default:
                // Key 0 asks paint to reset the shot on its next unpaused frame, which returns the
                // ball to the launcher without scoring.
                if (keyCode == KEY_NUM0) {
                    this.midlet.resetShot = true;
                }
                // The left soft key leaves for the title screen, with the midlet state set to 9,
                // but only when not paused. The right soft key toggles pause and repaints once, so
                // the PAUSED box or the game appears even though repaintUnlessPaused does nothing
                // while paused.
                if (keyCode == -6 && !this.midlet.paused) {
                    BeachSurprise_N60.state = 9;
                    this.midlet.display.setCurrent(this.midlet.titleScreen);
                }
                if (keyCode == -7) {
                    this.midlet.paused = !this.midlet.paused;
                    repaint();
                }
                return;
        }
    }

    /**
     * Moves to the next level. It raises the score threshold by 500, resets the shot just like the
     * resetShot block, returns to the level screen (gameState 1) and then loads the new board.
     * paint calls it when the settled score passes the threshold, and keyPressed calls it after a
     * bonus result.
     */
    private void advanceLevel() {
        this.midlet.levelScoreBase += 500;
        this.midlet.addRowPending = false;
        this.midlet.matchCount = 0;
        // The drop countdown restarts at 60 for the new level, and any row still queued is
        // dropped.
        this.midlet.dropCountdown = 60;
        this.midlet.ballStopped = false;
        this.midlet.aimState = 0;
        this.midlet.ballX = 83;
        this.midlet.ballY = BeachSurprise_N60.screenHeight - 15 + 2;
        this.midlet.shotState = 0;
        this.midlet.ballSpeed = 7;
        this.midlet.ballFrame = 0;
        this.midlet.matchPasses = 0;
        this.midlet.dropReady = false;
        this.midlet.popDone = false;
        this.midlet.matchingActive = false;
        this.midlet.ballInFlight = false;
        this.midlet.columnsCounted = false;
        this.midlet.checkPending = false;
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 8; j++) {
                this.midlet.matched[i][j] = false;
                this.midlet.popped[i][j] = false;
                this.midlet.emptyCells[i][j] = false;
            }
        }
        this.midlet.resetShot = false;
        this.midlet.gameState = 1;
        this.midlet.level++;
        // every eighth level is a bonus round
        if (this.midlet.level % 8 == 0) {
            // A bonus level starts the bonus player; any other level starts the intro player,
            // which paint stops on the first play frame. Player exceptions are ignored.
            this.midlet.bonusPending = true;
            if (this.midlet.soundOn) {
                try {
                    this.midlet.bonusPlayer.start();
                } catch (Exception e) {
                }
            }
        } else if (this.midlet.soundOn) {
            try {
                this.midlet.introPlayer.start();
            } catch (Exception e) {
            }
        }
        this.midlet.poppedCount = 0;
        // Together these make the next level-screen frame re-split the score and level into digits
        // and show them.
        this.midlet.showLevelInfo = true;
        this.midlet.refreshLevelInfo = true;
        // Levels 2..5 copy fixed layouts cell by cell into board, so the preset arrays themselves
        // are not changed. From level 6 on, bonus levels included, the top two rows start empty
        // and the other 7 rows get random eggs 0..4.
        if (this.midlet.level == 2) {
            for (int i = 0; i < 9; i++) {
                for (int j = 0; j < 8; j++) {
                    this.midlet.board[i][j] = this.midlet.level2Board[i][j];
                }
            }
        } else if (this.midlet.level == 3) {
            for (int i = 0; i < 9; i++) {
                for (int j = 0; j < 8; j++) {
                    this.midlet.board[i][j] = this.midlet.level3Board[i][j];
                }
            }
        } else if (this.midlet.level == 4) {
            for (int i = 0; i < 9; i++) {
                for (int j = 0; j < 8; j++) {
                    this.midlet.board[i][j] = this.midlet.level4Board[i][j];
                }
            }
        } else if (this.midlet.level == 5) {
            for (int i = 0; i < 9; i++) {
                for (int j = 0; j < 8; j++) {
                    this.midlet.board[i][j] = this.midlet.level5Board[i][j];
                }
            }
        } else if (this.midlet.level >= 6) {
            // two empty rows on top, random eggs below
            for (int i = 0; i < 9; i++) {
                for (int j = 0; j < 8; j++) {
                    if (i < 2) {
                        this.midlet.board[i][j] = 15;
                    } else {
                        this.midlet.board[i][j] = Math.abs(this.midlet.random.nextInt() % 5);
                    }
                }
            }
        }
        // poppedCount is cleared both before and after the board load.
        this.midlet.poppedCount = 0;
    }

    /**
     * Releasing fire while the power meter runs fires the shot with the speed set on the meter's
     * last frame. Every other release is ignored.
     */
    public final void keyReleased(int keyCode) {
        switch (keyCode) {
            case -5:
            case KEY_NUM5:
                if (this.midlet.gameState != 2) {
                    return;
                }
                if (this.midlet.shotState == 1) {
                    this.midlet.shotState = 2;
                    return;
                }
                return;
            case -4:
            case KEY_NUM6:
                return;
            case -3:
            case KEY_NUM4:
                return;
            case -1:
            case KEY_NUM2:
                return;
            default:
                return;
        }
    }
}
