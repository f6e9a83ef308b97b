/*
 * Holds the app's C2D_MESSAGE permission name as a constant.
 */
package teldenia.ninjamonsterattack;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "teldenia.ninjamonsterattack.permission.C2D_MESSAGE";
    }
}
