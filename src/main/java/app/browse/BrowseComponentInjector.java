/*
 * Lets a generated component inject dependencies into a browse fragment.
 */
package app.browse;

import com.evdavel.dalratia.ui.browse.BrowseFragment;

public interface BrowseComponentInjector {
    void injectBrowseFragment(BrowseFragment browseFragment);
}
