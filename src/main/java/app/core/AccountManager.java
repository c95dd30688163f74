package app.core;

/**
 * The signed-in account for the user screens; the data itself is kept by AppContext.
 */
public class AccountManager {
    /**
     * The current account (user id, token).
     */
    public static final AppContext user = AppContext.getInstance();

    private static final AccountManager instance = new AccountManager();

    public static AccountManager getInstance() {
        return instance;
    }

    public boolean isLogin() {
        return user.isLoggedIn();
    }

    public boolean isLoggedIn() {
        return user.isLoggedIn();
    }

    public String getNickName() {
        return user.getNickName();
    }

    public String getNickname() {
        return user.getNickName();
    }

    public String getAvatar() {
        return user.getAvatar();
    }

    /**
     * Whether VIP labels read "VIP" (signed in) rather than the sign-in invitation.
     */
    public boolean getVipTagText() {
        return user.isLoggedIn();
    }

    /**
     * After a logout: forgets the account and keeps the given token (empty signs out).
     */
    public void clearToken(String token) {
        user.clearAccount();
        user.setToken(token);
    }
}
