package app.core;

/**
 * Drops data that belongs to the current user: the cached live channel lists and live page (which
 * hold the user's own channels and recent plays) and, on a change of user, the account itself.
 */
public class UserDataCleaner {
    private static final UserDataCleaner instance = new UserDataCleaner();

    public static UserDataCleaner get() {
        return instance;
    }

    public static UserDataCleaner getInstance() {
        return instance;
    }

    /**
     * Before another account is stored: forgets the previous one and its cached channel data.
     */
    public void clear() {
        // The login in progress has already stored how it was made (LoginViewModel); that stays.
        String loginType = AppContext.getInstance().getLoginType();
        AppContext.getInstance().clearAccount();
        AppContext.getInstance().setLoginType(loginType);
        clean();
    }

    /**
     * Drops the cached channel lists so that the next start loads them, with the user's own
     * channels, from the server.
     */
    public void clean() {
        PrefsUtils.putString("CACHE_CHANNELS", "");
        PrefsUtils.putString("CACHE_LIVE_PAGE_DATA", "");
    }
}
