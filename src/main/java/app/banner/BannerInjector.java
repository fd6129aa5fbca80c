/*
 * Declares the single injection entry point that receives a BannerDialogFragment.
 */
package app.banner;

import com.evdavel.dalratia.ui.banner.BannerDialogFragment;

public interface BannerInjector {
    void inject(BannerDialogFragment fragment);
}
