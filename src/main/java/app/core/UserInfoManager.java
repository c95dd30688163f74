package app.core;

/**
 * The account as the main screen shows it, plus the tab it reopens on; the account itself is
 * kept by AppContext.
 */
public class UserInfoManager {
    private static final String KEY_SAVED_INDEX = "main_saved_index";

    private static final UserInfoManager instance = new UserInfoManager();

    private PrefsStore store;

    public static UserInfoManager getInstance() {
        return instance;
    }

    private synchronized PrefsStore prefs() {
        if (store == null) {
            store = new PrefsStore(AppContextHolder.getAppContext(), "app_context");
        }
        return store;
    }

    public boolean isLoggedIn() {
        return AppContext.getInstance().isLoggedIn();
    }

    public String getUserId() {
        return AppContext.getInstance().getUserId();
    }

    public String getAvatarUrl() {
        return AppContext.getInstance().getAvatar();
    }

    /**
     * -1 when no tab was saved yet.
     */
    public int getSavedIndex() {
        return prefs().getIntOrDefault(KEY_SAVED_INDEX, -1);
    }

    public void saveIndex(int index) {
        prefs().putInt(KEY_SAVED_INDEX, index);
    }
}
