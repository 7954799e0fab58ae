/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant.
 */
package net.rendafen.mn;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="net.rendafen.mn.permission.C2D_MESSAGE";
    }
}
