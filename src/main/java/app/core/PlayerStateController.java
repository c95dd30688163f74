package app.core;

/**
 * The load state of a live player: the address it loads and whether a load (parse, then prepare)
 * is under way.
 */
public class PlayerStateController {
    public static final int IDLE = 0, LOADING = 1, PARSING = 2;

    public final LivePlayController controller;
    public String url;
    public int state = IDLE;

    public PlayerStateController(LivePlayController controller) {
        this.controller = controller;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void start() {
        state = LOADING;
    }

    public void onParseStart() {
        state = PARSING;
    }

    public void stop() {
        state = IDLE;
    }
}
