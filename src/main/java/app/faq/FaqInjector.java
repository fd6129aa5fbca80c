/*
 * Lets a generated component inject dependencies into a FAQ fragment.
 */
package app.faq;

import com.evdavel.dalratia.ui.publicdata.faq.FaqFragment;

public interface FaqInjector {
    void injectFaqFragment(FaqFragment faqFragment);
}
