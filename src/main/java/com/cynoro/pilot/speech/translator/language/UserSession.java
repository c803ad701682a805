/*
 * Keeps the signed-in user, a temporary user and a PilotKitUser in AppPreferences under three
 * fixed keys, with one shared instance created lazily through double-checked locking. Every getter
 * reads from the store again rather than caching, so a save is seen by the next read.
 */
package com.cynoro.pilot.speech.translator.language;

import android.text.TextUtils;

import com.cynoro.pilot.speech.translator.util.AppPreferences;
import com.cynoro.pilot.speech.translator.dto.PilotKitUser;
import com.cynoro.pilot.speech.translator.dto.User;

public class UserSession {

    private static volatile UserSession instance = null;
    /**
     * Fetched once when the session is built. All three keys below are read and written through
     * this one store.
     */
    private AppPreferences store = AppPreferences.getInstance();

    public static UserSession getInstance() {
        UserSession localInstance = instance;
        if (localInstance == null) {
            synchronized (UserSession.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new UserSession();
                }
            }
        }
        return localInstance;
    }

    public void saveUser(User user) {
        store.putObject("system_user", user);
    }

    public User getUser() {
        return store.getObject("system_user", User.class);
    }

    /**
     * Unlike getUser, this does not return null. A missing temporary record yields a fresh User,
     * which is not saved until saveTempUser is called.
     */
    public User getTempUser() {
        User user = store.getObject("system_user_temp", User.class);
        if (user == null) {
            user = new User();
        }
        return user;
    }

    // Treated as a guest when no user is stored.
    public boolean isGuest() {
        // Each getUser call reads the store again, so the null check and the read after it are
        // separate lookups.
        if (getUser() != null) {
            return getUser().isGuest();
        }
        return true;
    }

    public boolean hasGuestStatus() {
        if (getUser() != null) {
            // True only when a user is stored and its guest flag has been set at all, whether to
            // true or false.
            return getUser().isGuest() != null;
        }
        return false;
    }

    public boolean needsLogin() {
        // Login is needed when no user is stored, or when the stored user's token is null or
        // empty.
        return getUser() == null || (getUser() != null && TextUtils.isEmpty(getUser().getToken()));
    }

    public PilotKitUser createPilotKitUser() {
        PilotKitUser pilotKitUser = new PilotKitUser();
        // Needs a stored user: if getUser returns null, this line throws NullPointerException.
        pilotKitUser.setName(getUser().getFirstName());
        pilotKitUser.setDefaultLanguage(getUser().getDefaultLanguage());
        pilotKitUser.setGender(getUser().getGender());
        return pilotKitUser;
    }

    public void savePilotKitUser(PilotKitUser pilotKitUser) {
        store.putObject("system_pilot_kit_user", pilotKitUser);
    }

    public void saveTempUser(User user) {
        store.putObject("system_user_temp", user);
    }

    public PilotKitUser getPilotKitUser() {
        PilotKitUser user = store.getObject("system_pilot_kit_user", PilotKitUser.class);
        if (user == null) {
            // The built fallback is not written back, so until savePilotKitUser runs, each call
            // rebuilds it from the current stored user.
            user = createPilotKitUser();
        }
        return user;
    }
}
