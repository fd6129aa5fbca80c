/*
 * Reads the terms screen's title and message from a navigation bundle. Instances come only from
 * fromBundle, because the constructor is private.
 */
package terms;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Arguments of the terms screen: the title and message it shows, both optional.
 */
public class TermsFragmentArgs implements NavArgs {
    private String titleText;
    private String messageText;

    private TermsFragmentArgs() {
    }

    public static TermsFragmentArgs fromBundle(Bundle bundle) {
        TermsFragmentArgs result = new TermsFragmentArgs();
        bundle.setClassLoader(TermsFragmentArgs.class.getClassLoader());
        // getString returns null for an absent key, so either getter may return null.
        result.titleText = bundle.getString("titleText");
        result.messageText = bundle.getString("messageText");
        return result;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getMessageText() {
        return messageText;
    }
}
