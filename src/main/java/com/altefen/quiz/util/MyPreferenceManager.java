/*
 * Wraps the shared-preferences file "gcm_prefs". It stores a User's registration id, app name and
 * package name under three keys. Notifications are kept as a single "|"-joined string. One editor,
 * created in the constructor, serves every write, and each write ends with commit, which saves
 * synchronously. clear removes every key in the file, both the user and the notifications.
 */
package com.altefen.quiz.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.altefen.quiz.vo.User;

public class MyPreferenceManager {
    private String TAG = MyPreferenceManager.class.getSimpleName();

    // Shared pref file name
    private static final String PREF_NAME = "gcm_prefs";

    // All Shared Preferences Keys
    private static final String KEY_NOTIFICATIONS = "notifications";

    /**
     * This key holds the value from User.getRegid.
     */
    private static final String KEY_USER_ID = "app_id";
    private static final String KEY_APP_NAME = "app_name";
    private static final String KEY_PKG_NAME = "app_pkg";

    // Shared Preferences
    SharedPreferences pref;

    SharedPreferences.Editor editor;
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = 0;

    public MyPreferenceManager(Context context) {
        this._context = context;
        // Mode 0 equals Context.MODE_PRIVATE, so only this app can read the file.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void storeUser(User user) {
        editor.putString(KEY_USER_ID, user.getRegid());
        editor.putString(KEY_APP_NAME, user.getAppName());
        editor.putString(KEY_PKG_NAME, user.getPkgName());
        editor.commit();
    }

    public User getUser() {
        // A user counts as stored only when the id key is present, but name and pkg may still be
        // null.
        if (pref.getString(KEY_USER_ID, null) != null) {
            String id, name, pkg;

            id = pref.getString(KEY_USER_ID, null);
            name = pref.getString(KEY_APP_NAME, null);
            pkg = pref.getString(KEY_PKG_NAME, null);

            // The User constructor takes its arguments in the order name, package, then id.
            return new User(name, pkg, id);
        }

        return null;
    }

    public void addNotification(String notification) {

        // get old notifications
        String oldNotifications = getNotifications();

        if (oldNotifications != null) {
            // For example, storing "a" and then "b" leaves "a|b".
            oldNotifications += "|" + notification;
        } else {
            oldNotifications = notification;
        }

        editor.putString(KEY_NOTIFICATIONS, oldNotifications);
        editor.commit();
    }

    public String getNotifications() {
        return pref.getString(KEY_NOTIFICATIONS, null);
    }

    public void clear() {
        editor.clear();
        editor.commit();
    }
}
