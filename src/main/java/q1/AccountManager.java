/*
 * One shared instance reads the stored is_break flag; any value other than "1", null included,
 * counts as not blocked.
 */
package q1;

import config.AppConfig;

/** The state of the app's user account. */
public class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager instance() {
        return INSTANCE;
    }

    /** The server marks a blocked account with is_break "1". */
    public boolean isBlocked() {
        return "1".equals(AppConfig.getIsBreak());
    }
}
