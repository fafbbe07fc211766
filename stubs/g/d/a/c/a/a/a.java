/*
 * Stand-in for Play in-app update's update info, under the name that the code uses (the library is
 * not usable here: no Play Store service to ask): what the store says about an update of this app.
 */
package g.d.a.c.a.a;

public class a {
    /** updateAvailability(): no update, an update. */
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;

    private final int updateAvailability;

    a(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    /** Whether an update flow of that type can start: only when an update is available. */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return updateAvailability == UPDATE_AVAILABLE;
    }
}
