package y2m.com.myfavoritechef;

/**
 * Holds full permission names, each prefixed with this app's package.
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission to receive remote notifications from Google Play Services
     */
    public static final String C2D_MESSAGE="y2m.com.myfavoritechef.permission.C2D_MESSAGE";
  }
}
