/*
 * Resolves Lottie font family and style names to Typeface objects loaded from app assets, using
 * two caches. getTypeface first checks the family and style pair. On a miss, loadTypeface reads
 * the family file once, and applyStyle derives the bold or italic variant. Without a host View
 * there is no AssetManager, so every family falls back to Typeface.DEFAULT. All calls share one
 * mutable fontKey, so calls from different threads must not overlap.
 */
package app.lottie;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.utils.Logger;

import com.airbnb.lottie.model.MutablePair;

import java.util.HashMap;
import java.util.Map;

public class FontAssetProvider
{
    private final AssetManager assetManager;
    // Reused lookup key for the styled typeface cache.
    private final MutablePair fontKey = new MutablePair();
    /**
     * Styled typefaces, keyed by family and style.
     */
    private final Map typefaceCache = new HashMap();
    /**
     * Unstyled typefaces keyed by family name; a Typeface.DEFAULT fallback is never stored here.
     */
    private final Map assetTypefaceCache = new HashMap();
    /**
     * Appended to the family name to form the asset file name.
     */
    private String defaultFontFileExtension = ".ttf";

    public FontAssetProvider(Drawable.Callback drawableCallback, com.airbnb.lottie.FontAssetDelegate delegate)
    {
        // Assets can be reached only through a View's Context; any other callback leaves
        // assetManager null for the life of this object.
        if ((drawableCallback instanceof View)) {
            assetManager = ((View) drawableCallback).getContext().getAssets();
        } else {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            assetManager = null;
        }
    }

    private Typeface loadTypeface(String assetFileName)
    {
        Typeface typeface = (Typeface) assetTypefaceCache.get(assetFileName);
        if (typeface != null) {
            return typeface;
        }
        // This result is not cached, so every later miss repeats the check.
        if (assetManager == null) {
            return Typeface.DEFAULT;
        }
        // For family "Serif" this reads the asset fonts/Serif.ttf.
        Typeface typeface2 = Typeface.createFromAsset(assetManager, "fonts/" + assetFileName + defaultFontFileExtension);
        assetTypefaceCache.put(assetFileName, typeface2);
        return typeface2;
    }

    private Typeface applyStyle(Typeface typeface, String style)
    {
        boolean italic = style.contains("Italic");
        boolean bold = style.contains("Bold");
        // Values match the Typeface style constants: 0 normal, 1 bold, 2 italic, 3 bold italic.
        // For example, "Bold Italic" gives 3. The matching is a case-sensitive substring test, so
        // "bold" gives 0.
        int desiredStyle = italic && bold ? 3 : italic ? 2 : bold ? 1 : 0;
        // Reuses the base typeface when it already has the wanted style, so no derived copy is
        // created.
        return typeface.getStyle() == desiredStyle ? typeface : Typeface.create(typeface, desiredStyle);
    }

    public Typeface getTypeface(String fontFamily, String style)
    {
        // Mutates the shared key in place rather than allocating one per lookup.
        fontKey.set(fontFamily, style);
        Typeface typeface = (Typeface) typefaceCache.get(fontKey);
        if (typeface != null) {
            return typeface;
        }
        Typeface typefaceForStyle = applyStyle(loadTypeface(fontFamily), style);
        typefaceCache.put(fontKey, typefaceForStyle);
        return typefaceForStyle;
    }

    public void setTextDelegate(com.airbnb.lottie.FontAssetDelegate textDelegate) {}
}
