/**
 * Values that follow from the screen size, set once the canvases have fixed it.
 */
public class Resources {

    /**
     * Must run after screenHeight is fixed; bottomY copies it only here.
     */
    public static void load() {
        // resetGame puts the ball at bottomY - 3 - 12 + 2, on the launcher at the screen's foot.
        BeachSurprise_N60.bottomY = BeachSurprise_N60.screenHeight;
    }
}
