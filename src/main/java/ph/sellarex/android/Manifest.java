/*
 * Exposes the app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package ph.sellarex.android;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="ph.sellarex.android.permission.C2D_MESSAGE";
    }
}
