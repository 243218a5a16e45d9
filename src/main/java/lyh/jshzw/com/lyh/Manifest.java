/*
 * Exposes the app's custom message permission name as a string constant.
 */
package lyh.jshzw.com.lyh;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="lyh.jshzw.com.lyh.permission.JPUSH_MESSAGE";
  }
}
