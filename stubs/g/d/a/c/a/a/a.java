/* Stand-in for Play in-app update's update info, under the name that the code uses (no Play Store here): no update. */
package g.d.a.c.a.a;

public class a {
    /** UPDATE_NOT_AVAILABLE (1). */
    public int updateAvailability() {
        return 1;
    }

    /** An update flow can start only when an update is available: never. */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }
}
