import java.util.TimerTask;

/**
 * The game's clock. startApp runs it every 80 ms; each run repaints the canvas being shown, the
 * play canvas through repaintUnlessPaused so that a pause freezes play.
 */
public final class FrameTask extends TimerTask {

    private final BeachSurprise_N60 midlet;

    public FrameTask(BeachSurprise_N60 midlet) {
        this.midlet = midlet;
    }

    public void run() {
        // Identity check against the play canvas; every other screen, Hud and name entry included,
        // repaints titleScreen instead.
        if (this.midlet.display.getCurrent() == this.midlet.game) {
            this.midlet.game.repaintUnlessPaused();
        } else {
            this.midlet.titleScreen.repaint();
        }
    }
}
