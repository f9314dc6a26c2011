/* Stand-in for the TIW offer-wall SDK: it loads no wall, so open() shows nothing. */
package game;

/** The TIW offer wall the server can pick for the bridge's showOfferWall. */
public final class TiwOfferWall {

    private TiwOfferWall() {
    }

    public static void open() {
    }
}
