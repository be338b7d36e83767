/*
 * Draws every screen outside actual play (loading bar, title, main menu, instructions, top scores,
 * global score prompt, about, pause menu, game over, submit prompt) and turns key presses on those
 * screens into changes of shared state. Each repaint picks the screen from the static state on
 * BeachSurprise_N60 and reads the owner's images, text arrays and player. Some screens move a
 * counter or scroll offset on every repaint, so their animation speed follows the repaint rate.
 * keyPressed writes state, the two menu selections and owner flags, and hands the Display to other
 * screens such as the play canvas, the HUD or the name entry screen.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas2 extends FullCanvas
{
    /**
     * The MIDlet whose images, text arrays, music player, Display and other screens this canvas
     * reads and switches between; screen size, state and selections live in BeachSurprise_N60
     * statics instead.
     */
    private final BeachSurprise_N60 owner;
    
    /**
     * Fixes the logical screen at 176x208 by writing the shared statics, so every hard-coded
     * coordinate in paint assumes that size; menuOffset becomes 208 / 2 = 104, and both menus add
     * half of it (52) to their row positions.
     */
    public GameCanvas2(BeachSurprise_N60 midlet)
    {
        super();
        owner = midlet;
        BeachSurprise_N60.screenWidth = 176;
        BeachSurprise_N60.screenHeight = 208;
        midlet.menuOffset = BeachSurprise_N60.screenHeight / 2;
    }

    public final void paint(Graphics graphics)
    {
        // White (0xFFFFFF) clear for every state; a state with no case below, such as 20, is left
        // as this plain white frame.
        graphics.setColor(16777215);
        graphics.fillRect(0, 0, BeachSurprise_N60.screenWidth, BeachSurprise_N60.screenHeight);
        // States drawn here: 0 loading, 1 title, 2 main menu, 3 instructions, 5 top scores, 6
        // global score prompt, 7 about, 8 and 13 black, 9 pause menu, 10 game over, 14 submit
        // prompt.
        switch (BeachSurprise_N60.state) {
            case 0:
                graphics.setColor(0, 0, 0);
                graphics.fillRect(0, 0, BeachSurprise_N60.screenWidth, BeachSurprise_N60.screenHeight);
                // loadProgress grows by 2 per repaint and is also the blue fill width in pixels,
                // so the 100 pixel track at x 39 fills in 50 repaints.
                BeachSurprise_N60.loadProgress += 2;
                // Anchor 3 is HCENTER|VCENTER, so the image is centred on the middle of the
                // screen, point (88, 104).
                graphics.drawImage(owner.loadImage, BeachSurprise_N60.screenWidth / 2, BeachSurprise_N60.screenHeight / 2, 3);
                graphics.setColor(16777215);
                graphics.fillRect(39, 192, 100, 3);
                graphics.setColor(0, 0, 255);
                graphics.fillRect(39, 192, BeachSurprise_N60.loadProgress, 3);
                // Once the fill reaches 100 the counter is zeroed for reuse by state 1, the title
                // screen takes over, and intro music starts; a player failure is swallowed so the
                // switch to the title still happens.
                if (BeachSurprise_N60.loadProgress >= 100) {
                    BeachSurprise_N60.loadProgress = 0;
                    BeachSurprise_N60.state = 1;
                    try {
                        owner.introPlayer.start();
                    } catch (Exception ignored) {
                    }
                }
                break;
            case 1:
                // On the title, loadProgress is reused as a frame counter: it runs 1 to 10, and
                // the 11th increment wraps it to 0.
                BeachSurprise_N60.loadProgress++;
                graphics.setColor(6553599);
                graphics.fillRect(0, 0, BeachSurprise_N60.screenWidth, BeachSurprise_N60.screenHeight);
                // Anchor 20 is TOP|LEFT, so the background covers the screen from its corner and
                // the title sits at (36, 3).
                graphics.drawImage(owner.menuBgImage, 0, 0, 20);
                graphics.drawImage(owner.menuTitleImage, 36, 3, 20);
                // Anchor 17 is TOP|HCENTER; this image is centred across the bottom, 10 pixels
                // above the edge at y 198.
                graphics.drawImage(owner.joyImage, BeachSurprise_N60.screenWidth / 2, BeachSurprise_N60.screenHeight - 10, 17);
                if (BeachSurprise_N60.loadProgress > 10) {
                    BeachSurprise_N60.loadProgress = 0;
                }
                break;
            case 2:
                // Every main menu repaint puts the three scroll offsets back at 175, the bottom
                // edge of the scrolling window, so the global score, about and submit texts each
                // start from below the window when next opened.
                owner.aboutScrollY = 175;
                owner.onlineScrollY = 175;
                owner.submitScrollY = 175;
                try {
                    // Entering the menu stops the intro music; it is stopped again on every menu
                    // repaint, and any player exception is ignored.
                    owner.introPlayer.stop();
                } catch (Exception ignored) {
                }
                graphics.setColor(6553599);
                graphics.fillRect(0, 0, BeachSurprise_N60.screenWidth, BeachSurprise_N60.screenHeight);
                graphics.drawImage(owner.menuBgImage, 0, 0, 20);
                graphics.drawImage(owner.menuTitleImage, 36, 1, 20);
                // After a game has ended (state 10 sets gameEnded to 1) the first entry reads "Start
                // Game" again, replacing the "Continue" set from the pause menu.
                if (BeachSurprise_N60.gameEnded == 1) {
                    owner.menuItems[0] = "Start Game";
                }
                if (BeachSurprise_N60.loadProgress > 10) {
                    BeachSurprise_N60.loadProgress = 0;
                }
                // Each button is 19 pixels below the previous one; the row equal to menuSelection
                // gets the highlighted image. The text x is measured from the highlighted image
                // width for both kinds of row, so both button images are assumed to be the same
                // width.
                for (int i = 0; i < owner.menuItems.length; i++) {
                    if (i == BeachSurprise_N60.menuSelection) {
                        // Row y is i * 19 + 52 + 7, so rows start at 59, 78, 97 and so on; the
                        // button is right-aligned by subtracting its width from 176.
                        graphics.drawImage(owner.menuButtonOverImage, BeachSurprise_N60.screenWidth - owner.menuButtonOverImage.getWidth(), i * 19 + (owner.menuOffset / 2) + 7, 20);
                        graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                        graphics.setColor(16777215);
                    } else {
                        graphics.drawImage(owner.menuButtonImage, BeachSurprise_N60.screenWidth - owner.menuButtonImage.getWidth(), i * 19 + (owner.menuOffset / 2) + 7, 20);
                        graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                        graphics.setColor(16777215);
                    }
                    // Label placed 42 pixels into the button and 5 pixels below its top, using
                    // Settings.textFont.
                    Settings.drawText(graphics, owner.menuItems[i], (BeachSurprise_N60.screenWidth - owner.menuButtonOverImage.getWidth() + 42), i * 19 + (owner.menuOffset / 2) + 5 + 7, 20, 0, Settings.textFont);
                }
                break;
            case 3:
                graphics.setColor(13434879);
                graphics.fillRect(0, 0, BeachSurprise_N60.screenWidth, BeachSurprise_N60.screenHeight);
                graphics.drawImage(owner.menuBgImage, 0, 0, 20);
                graphics.drawImage(owner.menuTitleImage, 36, 3, 20);
                graphics.setColor(16777215);
                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                // Headings are drawn twice: white first, 2 pixels right and 1 down, then black on
                // top, giving a light shadow; with anchor 17 the black text is centred at x 88 -
                // 35 + 70 = 123.
                graphics.drawString("INSTRUCTIONS", (BeachSurprise_N60.screenWidth / 2) - 35 + 2 + 70, 66, 17);
                graphics.setColor(0);
                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                graphics.drawString("INSTRUCTIONS", (BeachSurprise_N60.screenWidth / 2) - 35 + 70, 65, 17);
                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                graphics.setColor(0);
                // hintIndex is a field, not a local, so every repaint of this screen leaves it at
                // the hint count.
                owner.hintIndex = 0;
                // One hint per row, 15 pixels apart from y 100, each centred at x 123 with a white
                // copy one pixel right and down.
                while (owner.hintIndex < owner.powerHints.length) {
                    graphics.setColor(16777215);
                    graphics.drawString(owner.powerHints[owner.hintIndex], (BeachSurprise_N60.screenWidth / 2) - 25 + 1 + 60, owner.hintIndex * 15 + 100 + 1, 17);
                    graphics.setColor(0);
                    graphics.drawString(owner.powerHints[owner.hintIndex], (BeachSurprise_N60.screenWidth / 2) - 25 + 60, owner.hintIndex * 15 + 100, 17);
                    owner.hintIndex++;
                }
                graphics.drawImage(owner.joyImage, BeachSurprise_N60.screenWidth / 2, BeachSurprise_N60.screenHeight - 10, 17);
                break;
            case 5:
                graphics.setColor(13434879);
                graphics.fillRect(0, 0, BeachSurprise_N60.screenWidth, BeachSurprise_N60.screenHeight);
                graphics.drawImage(owner.menuBgImage, 0, 0, 20);
                graphics.drawImage(owner.menuTitleImage, 36, 3, 20);
                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                graphics.setColor(16777215);
                graphics.drawString("TOP SCORE", (BeachSurprise_N60.screenWidth / 2) + 1 + 30, 61, 17);
                graphics.setColor(0);
                graphics.drawString("TOP SCORE", (BeachSurprise_N60.screenWidth / 2) + 30, 60, 17);
                graphics.setColor(0);
                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                // Header row plus five stored entries; playerNames and playerScores need at least
                // five elements or building these arrays throws. Scores become strings by
                // concatenation with the empty string.
                String[] names = new String[]{"Name", owner.playerNames[0], owner.playerNames[1], owner.playerNames[2], owner.playerNames[3], owner.playerNames[4]};
                String[] scores = new String[]{"Score", "" + owner.playerScores[0], "" + owner.playerScores[1], "" + owner.playerScores[2], "" + owner.playerScores[3], "" + owner.playerScores[4]};
                for (int i = 0; i < names.length; i++) {
                    graphics.setColor(16777215);
                    // The header sits at y 80 while entries use 90 + i * 15, leaving an extra 10
                    // pixel gap: rows land at 80, 105, 120, 135, 150 and 165. Names are centred at
                    // x 90, scores at x 145, each with a white copy one pixel right and down.
                    if (i == 0) {
                        graphics.drawString(names[i], 91, 80 + i * 15 + 1, 17);
                        graphics.drawString(scores[i], 146, 80 + i * 15 + 1, 17);
                        graphics.setColor(0);
                        graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                        graphics.setColor(0);
                        graphics.drawString(names[i], 90, 80 + i * 15, 17);
                        graphics.drawString(scores[i], 145, 80 + i * 15, 17);
                    } else {
                        graphics.drawString(names[i], 91, 90 + i * 15 + 1, 17);
                        graphics.drawString(scores[i], 146, 90 + i * 15 + 1, 17);
                        graphics.setColor(0);
                        graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                        graphics.setColor(0);
                        graphics.drawString(names[i], 90, 90 + i * 15, 17);
                        graphics.drawString(scores[i], 145, 90 + i * 15, 17);
                    }
                }
                graphics.drawImage(owner.joyImage, BeachSurprise_N60.screenWidth / 2, BeachSurprise_N60.screenHeight - 10, 17);
                break;
            case 6:
                graphics.setColor(13434879);
                graphics.fillRect(0, 0, BeachSurprise_N60.screenWidth, BeachSurprise_N60.screenHeight);
                graphics.drawImage(owner.menuBgImage, 0, 0, 20);
                graphics.drawImage(owner.menuTitleImage, 36, 3, 20);
                graphics.setColor(16777215);
                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                graphics.drawString("Global Score", (BeachSurprise_N60.screenWidth / 2) + 2 + 30, 61, 17);
                graphics.setColor(0);
                graphics.drawString("Global Score", (BeachSurprise_N60.screenWidth / 2) + 30, 60, 17);
                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                // Limits drawing to the band from y 95 to 175, so scrolling lines only show inside
                // that 80 pixel window.
                graphics.setClip(0, 95, BeachSurprise_N60.screenWidth, 80);
                graphics.setColor(0);
                // Text moves up 2 pixels per repaint and restarts at 175 once the offset drops
                // below 65 - lines * 18. With 5 lines the limit is -25, reached after 101 repaints
                // (175 - 202 = -27); the last line is then at -27 + 60 = 33, well above the window
                // top of 95.
                owner.onlineScrollY -= 2;
                if (owner.onlineScrollY < (65 - owner.onlineLines.length * 18)) {
                    owner.onlineScrollY = 175;
                }
                graphics.setColor(0);
                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                for (int i = 0; i < owner.onlineLines.length; i++) {
                    graphics.setColor(16777215);
                    graphics.drawString(owner.onlineLines[i], (BeachSurprise_N60.screenWidth / 2) + 1 + 35, owner.onlineScrollY + i * 15 + 1, 17);
                    graphics.setColor(0);
                    graphics.drawString(owner.onlineLines[i], (BeachSurprise_N60.screenWidth / 2) + 35, owner.onlineScrollY + i * 15, 17);
                }
                // The full clip is restored before the corner labels, which lie outside the
                // scrolling band.
                graphics.setClip(0, 0, BeachSurprise_N60.screenWidth, BeachSurprise_N60.screenHeight);
                graphics.setColor(16777215);
                // Anchor 40 is BOTTOM|RIGHT and 36 is BOTTOM|LEFT, so "No" sits in the
                // bottom-right corner and "Yes" in the bottom-left; key codes -7 and -6 act on
                // this state in keyPressed.
                graphics.drawString("No", BeachSurprise_N60.screenWidth - 2, BeachSurprise_N60.screenHeight - 2, 40);
                graphics.drawString("Yes", 2, BeachSurprise_N60.screenHeight - 2, 36);
                break;
            case 7:
                graphics.setColor(13434879);
                graphics.fillRect(0, 0, BeachSurprise_N60.screenWidth, BeachSurprise_N60.screenHeight);
                graphics.drawImage(owner.menuBgImage, 0, 0, 20);
                graphics.drawImage(owner.menuTitleImage, 36, 3, 20);
                graphics.setColor(16777215);
                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                graphics.drawString("About", (BeachSurprise_N60.screenWidth / 2) + 1 + 30, 61, 17);
                graphics.setColor(0);
                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                graphics.drawString("About", (BeachSurprise_N60.screenWidth / 2) + 30, 60, 17);
                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                graphics.setClip(0, 95, BeachSurprise_N60.screenWidth, 80);
                graphics.setColor(0);
                // Same scroll rule as the global score screen, but about lines are 17 pixels apart
                // and centred at x 120.
                owner.aboutScrollY -= 2;
                if (owner.aboutScrollY < (65 - owner.aboutLines.length * 18)) {
                    owner.aboutScrollY = 175;
                }
                graphics.setColor(0);
                for (int i = 0; i < owner.aboutLines.length; i++) {
                    graphics.setColor(16777215);
                    graphics.drawString(owner.aboutLines[i], (BeachSurprise_N60.screenWidth / 2) + 1 + 32, owner.aboutScrollY + i * 17 + 1, 17);
                    graphics.setColor(0);
                    graphics.drawString(owner.aboutLines[i], (BeachSurprise_N60.screenWidth / 2) + 32, owner.aboutScrollY + i * 17, 17);
                }
                graphics.setClip(0, 0, BeachSurprise_N60.screenWidth, BeachSurprise_N60.screenHeight);
                graphics.drawImage(owner.joyImage, BeachSurprise_N60.screenWidth / 2, BeachSurprise_N60.screenHeight - 10, 17);
                break;
            case 8:
                // Only blacks the screen; the yellow set next is replaced by black at the end of
                // paint before any further drawing.
                graphics.setColor(0, 0, 0);
                graphics.fillRect(0, 0, BeachSurprise_N60.screenWidth, BeachSurprise_N60.screenHeight);
                graphics.setColor(16776960);
                break;
            case 9:
                graphics.setColor(0, 0, 0);
                graphics.fillRect(0, 0, BeachSurprise_N60.screenWidth, BeachSurprise_N60.screenHeight);
                graphics.drawImage(owner.menuBgImage, 0, 0, 20);
                // Pause rows are 20 pixels apart starting at y 52 + 30 = 82; the highlighted row
                // gets dark blue text and the others grey.
                for (int i = 0; i < owner.pauseMenuLabels.length; i++) {
                    if (i == BeachSurprise_N60.pauseSelection) {
                        graphics.drawImage(owner.menuButtonOverImage, BeachSurprise_N60.screenWidth - owner.menuButtonOverImage.getWidth(), i * 20 + (owner.menuOffset / 2) + 30, 20);
                        graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                        graphics.setColor(0, 0, 136);
                    } else {
                        graphics.drawImage(owner.menuButtonImage, BeachSurprise_N60.screenWidth - owner.menuButtonImage.getWidth(), i * 20 + (owner.menuOffset / 2) + 30, 20);
                        graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                        graphics.setColor(60, 60, 60);
                    }
                    Settings.drawText(graphics, owner.pauseMenuLabels[i], BeachSurprise_N60.screenWidth - owner.menuButtonOverImage.getWidth() + 50, i * 20 + (owner.menuOffset / 2) + 5 + 30, 20, 0, Settings.textFont);
                }
                break;
            case 10: {
                // Marks the run as finished, which makes the main menu show "Start Game" and makes
                // choosing it reset the game; music restarts on each repaint while soundOn is set.
                BeachSurprise_N60.gameEnded = 1;
                if (owner.soundOn) {
                    try {
                        owner.introPlayer.start();
                    } catch (Exception ignored) {
                    }
                }
                graphics.setColor(13434879);
                graphics.fillRect(0, 0, BeachSurprise_N60.screenWidth, BeachSurprise_N60.screenHeight);
                graphics.setColor(0);
                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                graphics.drawImage(owner.menuBgImage, 0, 0, 20);
                // storeScoreDigits returns the digit count; the loop copies the digits into
                // resultDigits in reverse order and zeroes digitBuffer so the next call starts
                // from a clean buffer. This runs on every repaint.
                owner.resultDigitCount = owner.storeScoreDigits(owner.finalScore);
                int i = owner.resultDigitCount - 1;
                while (i >= 0) {
                    owner.resultDigits[owner.resultDigitCount - 1 - i] = owner.digitBuffer[i];
                    owner.digitBuffer[i] = 0;
                    i--;
                }
                // The score label is drawn at (40, 156), and digits follow 16 pixels apart (n <<
                // 4) from x 95, so three digits land at x 95, 111 and 127; a value outside 0 to 9
                // draws nothing and leaves a gap.
                graphics.drawImage(owner.levelUpScoreImage, 40, 156, 20);
                for (int n = 0; n < owner.resultDigitCount; n++) {
                    if (owner.resultDigits[n] == 0) {
                        graphics.drawImage(owner.bigDigitImage0, 65 + (n << 4) + 30, 155, 20);
                    } else if (owner.resultDigits[n] == 1) {
                        graphics.drawImage(owner.bigDigitImage1, 65 + (n << 4) + 30, 155, 20);
                    } else if (owner.resultDigits[n] == 2) {
                        graphics.drawImage(owner.bigDigitImage2, 65 + (n << 4) + 30, 155, 20);
                    } else if (owner.resultDigits[n] == 3) {
                        graphics.drawImage(owner.bigDigitImage3, 65 + (n << 4) + 30, 155, 20);
                    } else if (owner.resultDigits[n] == 4) {
                        graphics.drawImage(owner.bigDigitImage4, 65 + (n << 4) + 30, 155, 20);
                    } else if (owner.resultDigits[n] == 5) {
                        graphics.drawImage(owner.bigDigitImage5, 65 + (n << 4) + 30, 155, 20);
                    } else if (owner.resultDigits[n] == 6) {
                        graphics.drawImage(owner.bigDigitImage6, 65 + (n << 4) + 30, 155, 20);
                    } else if (owner.resultDigits[n] == 7) {
                        graphics.drawImage(owner.bigDigitImage7, 65 + (n << 4) + 30, 155, 20);
                    } else if (owner.resultDigits[n] == 8) {
                        graphics.drawImage(owner.bigDigitImage8, 65 + (n << 4) + 30, 155, 20);
                    } else if (owner.resultDigits[n] == 9) {
                        graphics.drawImage(owner.bigDigitImage9, 65 + (n << 4) + 30, 155, 20);
                    }
                }
                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                // Top-centred at y 104 - 85 = 19, near the top of the screen.
                graphics.drawImage(owner.gameOverImage, BeachSurprise_N60.screenWidth / 2, BeachSurprise_N60.screenHeight / 2 - 85, 17);
                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                graphics.drawImage(owner.joyImage, BeachSurprise_N60.screenWidth / 2, BeachSurprise_N60.screenHeight - 10, 17);
                break;
            }
            // Plain black screen with nothing drawn on it.
            case 13:
                graphics.setColor(0);
                graphics.fillRect(0, 0, BeachSurprise_N60.screenWidth, BeachSurprise_N60.screenHeight);
                break;
            case 14:
                graphics.setColor(0, 0, 0);
                graphics.fillRect(0, 0, BeachSurprise_N60.screenWidth, BeachSurprise_N60.screenHeight);
                graphics.drawImage(owner.menuBgImage, 0, 0, 20);
                try {
                    // The submit prompt stops the intro music that the game over screen may have
                    // restarted, ignoring player errors; below, it scrolls submitLines by the same
                    // rule as the global score screen.
                    owner.introPlayer.stop();
                } catch (Exception ignored) {
                }
                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                graphics.setClip(0, 95, BeachSurprise_N60.screenWidth, 80);
                graphics.setColor(0);
                owner.submitScrollY -= 2;
                if (owner.submitScrollY < (65 - owner.submitLines.length * 18)) {
                    owner.submitScrollY = 175;
                }
                graphics.setColor(0);
                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                for (int i = 0; i < owner.submitLines.length; i++) {
                    graphics.setColor(16777215);
                    graphics.drawString(owner.submitLines[i], (BeachSurprise_N60.screenWidth / 2) + 1 + 35, owner.submitScrollY + i * 15 + 1, 17);
                    graphics.setColor(0);
                    graphics.drawString(owner.submitLines[i], (BeachSurprise_N60.screenWidth / 2) + 35, owner.submitScrollY + i * 15, 17);
                }
                graphics.setClip(0, 0, BeachSurprise_N60.screenWidth, BeachSurprise_N60.screenHeight);
                graphics.setColor(16777215);
                graphics.drawString("Yes", 2, BeachSurprise_N60.screenHeight - 2, 36);
                graphics.drawString("No", BeachSurprise_N60.screenWidth - 2, BeachSurprise_N60.screenHeight - 2, 40);
                break;
            default:
                break;
        }
        // Black out everything outside the 176x208 play area
        graphics.setClip(0, 0, 240, 320);
        // The clip is widened to the whole 240x320 surface first, so these fills are not cut short
        // by a band clip; they paint the strip below y 208 and the strip right of x 176.
        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, BeachSurprise_N60.screenHeight, 240, 320);
        graphics.fillRect(BeachSurprise_N60.screenWidth, 0, 240, 320);
    }

    public final void keyPressed(int keyCode)
    {

        // UP and DOWN move the highlight and FIRE selects; any other key falls to the default
        // branch, which only checks the raw soft-key codes.
        switch (getGameAction(keyCode)) {
            // UP moves the highlight back one row in the main menu or pause menu, wrapping from
            // the first row to the last: index 0 becomes -1, then length - 1.
            case UP:
                if (BeachSurprise_N60.state == 2) {
                    BeachSurprise_N60.menuSelection--;
                    if (BeachSurprise_N60.menuSelection < 0) {
                        BeachSurprise_N60.menuSelection = owner.menuItems.length - 1;
                    }
                }
                if (BeachSurprise_N60.state == 9) {
                    BeachSurprise_N60.pauseSelection--;
                    if (BeachSurprise_N60.pauseSelection < 0) {
                        BeachSurprise_N60.pauseSelection = owner.pauseMenuLabels.length - 1;
                        return;
                    }
                }
                break;
            case DOWN:
                // DOWN moves forward, wrapping from the last row back to 0; in any state other
                // than 2 or 9 both directions do nothing.
                if (BeachSurprise_N60.state == 2) {
                    BeachSurprise_N60.menuSelection++;
                    if (BeachSurprise_N60.menuSelection > owner.menuItems.length - 1) {
                        BeachSurprise_N60.menuSelection = 0;
                    }
                }
                if (BeachSurprise_N60.state == 9) {
                    BeachSurprise_N60.pauseSelection++;
                    if (BeachSurprise_N60.pauseSelection > owner.pauseMenuLabels.length - 1) {
                        BeachSurprise_N60.pauseSelection = 0;
                        return;
                    }
                }
                break;
            case FIRE:
                // FIRE in states 10, 8, 13 or 6 is handled only here; for 8, 13 and 6 the break
                // ends the method with no change.
                if (BeachSurprise_N60.state == 10 || BeachSurprise_N60.state == 8 || BeachSurprise_N60.state == 13 || BeachSurprise_N60.state == 6) {
                    if (BeachSurprise_N60.state == 10) {
                        // The new score qualifies only if it beats at least one of the five stored
                        // scores. With stored scores 50, 40, 30, 20, 10, a score of 10 fails every
                        // comparison and goes to state 14 and titleScreen, while 11 beats the last
                        // entry and opens name entry. The comparison uses owner.score, not the
                        // finalScore shown on screen.
                        if (owner.playerScores[0] >= owner.score && owner.playerScores[1] >= owner.score && owner.playerScores[2] >= owner.score && owner.playerScores[3] >= owner.score && owner.playerScores[4] >= owner.score) {
                            BeachSurprise_N60.state = 14;
                            owner.display.setCurrent(owner.titleScreen);
                            return;
                        }
                        // gameOver is cleared before a new HighScoreEntryScreen is built for the
                        // owner and made current.
                        owner.gameOver = false;
                        owner.nameEntry = new HighScoreEntryScreen(owner);
                        owner.display.setCurrent(owner.nameEntry);
                        return;
                    }
                    break;
                }
                // FIRE on the title only opens the main menu.
                if (BeachSurprise_N60.state == 1) {
                    BeachSurprise_N60.state = 2;
                } else if (BeachSurprise_N60.state == 2) {
                    // Index 0 starts or continues play in state 20 on the game screen, resetting
                    // first only when the previous game has ended, and clears that mark so a later
                    // Continue resumes instead.
                    if (BeachSurprise_N60.menuSelection == 0) {
                        BeachSurprise_N60.state = 20;
                        if (BeachSurprise_N60.gameEnded == 1) {
                            owner.resetGame();
                            BeachSurprise_N60.gameEnded = 0;
                        }
                        owner.display.setCurrent(owner.game);
                    } else if (BeachSurprise_N60.menuSelection == 2) {
                        // The label is compared by reference, which only matches while
                        // menuItems[2] holds one of these two literals; the soundOn flag toggled
                        // beside it is what state 10 and the play canvas check before music.
                        owner.menuItems[2] = owner.menuItems[2] == "Sound ON" ? "Sound OFF" : "Sound ON";
                        owner.soundOn = !owner.soundOn;
                    } else if (BeachSurprise_N60.menuSelection == 4) {
                        BeachSurprise_N60.state = 6;
                    } else if (BeachSurprise_N60.menuSelection == 5) {
                        BeachSurprise_N60.state = 7;
                    } else if (BeachSurprise_N60.menuSelection == owner.menuItems.length - 1) {
                        // destroyApp(false) runs the MIDlet's cleanup, then notifyDestroyed tells
                        // the platform the MIDlet has ended.
                        owner.destroyApp(false);
                        owner.notifyDestroyed();
                    } else {
                        // The remaining rows map to state 2 + index: index 1 gives 3,
                        // instructions, and index 3 gives 5, top scores.
                        BeachSurprise_N60.state = 2 + BeachSurprise_N60.menuSelection;
                    }
                } else if (BeachSurprise_N60.state == 9) {
                    // Pause rows: 0 resumes play without a reset, 1 resets and plays, 2 returns to
                    // the main menu with the first item renamed "Continue" so it resumes the
                    // paused game, and 3 exits.
                    if (BeachSurprise_N60.pauseSelection == 0) {
                        BeachSurprise_N60.state = 20;
                        owner.display.setCurrent(owner.game);
                    } else if (BeachSurprise_N60.pauseSelection == 1) {
                        owner.resetGame();
                        BeachSurprise_N60.state = 20;
                        owner.display.setCurrent(owner.game);
                    } else if (BeachSurprise_N60.pauseSelection == 2) {
                        BeachSurprise_N60.state = 2;
                        owner.menuItems[0] = "Continue";
                    } else if (BeachSurprise_N60.pauseSelection == 3) {
                        owner.destroyApp(false);
                        owner.notifyDestroyed();
                    }
                } else if (BeachSurprise_N60.state == 6) {
                    try {
                        owner.hud.mode = 1;
                        BeachSurprise_N60.state = 16;
                        owner.display.setCurrent(owner.hud);
                    } catch (Exception exception) {
                        System.out.println(exception);
                    }
                } else if (BeachSurprise_N60.state == 3 || BeachSurprise_N60.state == 5 || BeachSurprise_N60.state == 7) {
                    BeachSurprise_N60.state = 2;
                }
                return;
            default:
                // Key code -6 is the "Yes" action: in state 6 it sets the HUD to mode 1, moves to
                // state 16 and shows the HUD, printing any exception; in state 14 it builds a new
                // Hud and shows it as the score submit view.
                if (keyCode == -6) {
                    if (BeachSurprise_N60.state == 6) {
                        try {
                            owner.hud.mode = 1;
                            BeachSurprise_N60.state = 16;
                            owner.display.setCurrent(owner.hud);
                        } catch (Exception exception) {
                            System.out.println(exception);
                        }
                    } else if (BeachSurprise_N60.state == 14) {
                        owner.scoreSubmitView = new Hud(owner);
                        owner.display.setCurrent(owner.scoreSubmitView);
                    }
                } else if (keyCode == -7) {
                    if (BeachSurprise_N60.state == 6) {
                        BeachSurprise_N60.state = 2;
                    } else if (BeachSurprise_N60.state == 14) {
                        BeachSurprise_N60.state = 2;
                        owner.display.setCurrent(owner.titleScreen);
                    }
                }
        }
    }
}
