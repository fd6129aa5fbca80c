/*
 * Returns a shared static map holding the version number under the key "java". The method is
 * synchronized because each call writes that entry into the map before returning it.
 */
package app.review;

import app.playcore.PlayCoreLogger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public abstract class PlayCoreVersions {
  public static synchronized Map getVersions() {
    Map versions;
    versions = playCoreVersions;
    versions.put("java", 20002);
    return versions;
  }

  static {
    new HashSet(Arrays.asList("native", "unity"));
    playCoreVersions = new HashMap();
    new PlayCoreLogger("PlayCoreVersion");
  }

  private static final Map playCoreVersions;
}
