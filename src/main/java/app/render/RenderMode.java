/*
 * Maps a rendering preference and device facts to a boolean; only AUTOMATIC looks at the SDK
 * level, memory mode and view count.
 */
package app.render;

import android.os.Build;

public enum RenderMode {
    AUTOMATIC,
    HARDWARE,
    SOFTWARE;

    public boolean useHardwareRendering(int sdkInt, boolean lowMemoryMode, int viewCount) {
        switch (this) {
            case AUTOMATIC:
                if(lowMemoryMode && sdkInt < Build.VERSION_CODES.P) {
                    return true;
                }
                if(viewCount > 4) {
                    return true;
                }
                // For example, SDK 28 with 3 views and lowMemoryMode false gives false, while SDK
                // 25 (N_MR1) gives true.
                return sdkInt <= Build.VERSION_CODES.N_MR1;
            case HARDWARE:
                return false;
            case SOFTWARE:
                return true;
            default:
                return true;
        }
    }
}
