package game;

/**
 * The TIW offer wall the server can pick for the bridge's showOfferWall. Its SDK is outside code that
 * the first commit does not hold; with none in the build, open() shows nothing.
 */
public final class TiwOfferWall {

    private TiwOfferWall() {
    }

    public static void open() {
    }
}
