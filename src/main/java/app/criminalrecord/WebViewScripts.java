/*
 * Holds three fixed lists of JavaScript snippets for a WebView, built once at class load; the
 * getters return those same list objects. Each snippet is a self-invoking function that looks up
 * an element by id, class selector or link target and does nothing if it is absent. The record
 * list attaches click handlers that call logFirebaseEvent on an object the page sees as Android,
 * and it restyles three elements. The two button lists recolour the same two buttons in different
 * ways.
 */
package app.criminalrecord;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * JavaScript snippets injected into the criminal record WebView.
 */
public abstract class WebViewScripts {

    /** Logs clicks on the request, generate and download controls and restyles notification, header and history elements. */
    private static final List recordScripts;
        static {
            // The download snippet uses querySelectorAll on links whose href contains the download
            // path, so every matching link gets a handler; the other snippets act on the first
            // match only.
            Iterable iterable = (Iterable) CollectionsKt.listOf(new String[]{"\n            (function() {\n                var solicitCazierButton = document.getElementById('btn-solicita-cazier');\n                if (solicitCazierButton) {\n                    solicitCazierButton.addEventListener('click', function(event) {\n                        Android.logFirebaseEvent('request_webview_crime_record');\n                    });\n                }\n            })();\n        ", "\n            (function() {\n                var submitButton = document.getElementById('btn-genereaza-cazier');\n                if (submitButton) {\n                    submitButton.addEventListener('click', function(event) {\n                        Android.logFirebaseEvent('generate_webview_crime_record');\n                    });\n                }\n            })();\n        ", "\n            (function() {\n                var downloadLinks = document.querySelectorAll('a[href*=\"/cazier/default/descarca-fisier\"]');\n                downloadLinks.forEach(function(downloadLink) {\n                    downloadLink.addEventListener('click', function(event) {\n                        Android.logFirebaseEvent('download_webview_crime_record');\n                    });\n                });\n            })();\n        ", "\n                    (function() {\n                        var element = document.querySelector('.centered-div-digital-service-notification');\n                        if (element) {\n                            element.style.borderColor = '#FFD89F';  // Setezi culoarea dorit\u0103\n                        }\n                    })();\n                    ", "\n            (function() {\n               var headerElement = document.querySelector('.guest-h1');\n               if (headerElement) {\n                  headerElement.style.color = '#FFA500';\n               }\n            })();\n        ", "\n            (function() {\n                var historySpan = document.querySelector('.fst-italic.fw-light');\n                if(historySpan) {\n                    historySpan.style.color = '#FFA500';\n                    historySpan.style.textDecoration = 'underline'; \n                    historySpan.style.textDecorationColor = '#FFA500';\n                }\n            })();\n        "});
            // Each string goes through StringsKt.trimIndent in array order, so the list keeps
            // the order of the array above.
            ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            // trimIndent drops blank first and last lines and the common leading indent; each
            // string here ends in a line of spaces, so that line is removed and every snippet
            // starts at its "(function" line.
            for (Object element : iterable) {
                String it = (String) element;
                list.add(StringsKt.trimIndent(it));
            }
            // Assigned once here; the field is final, so every getter call returns this same
            // ArrayList.
            recordScripts = list;
    }

    /** Review and request buttons in #F79E1B with white text. */
    private static final List brandButtonScripts;
        static {
            // collectionSizeOrDefault returns the collection's own size here, 2, because listOf
            // yields a collection; the 10 applies only to an iterable that is not a collection.
            Iterable iterable = (Iterable) CollectionsKt.listOf(new String[]{"\n            (function() {\n                var reviewBtn = document.querySelector('.showModalButtonFeedbackServiciu');\n                if(reviewBtn) {\n                    reviewBtn.style.backgroundColor = '#F79E1B';\n                    reviewBtn.style.borderColor = '#F79E1B';\n                    reviewBtn.style.color = '#FFFFFF'\n                }\n            })();\n        ", "\n            (function() {\n                var requestBtn = document.querySelector('.showModalButtonCreateCazierJudiciarPf');\n                if(requestBtn) {\n                    requestBtn.style.backgroundColor = '#F79E1B';\n                    requestBtn.style.borderColor = '#F79E1B';\n                    requestBtn.style.color = '#FFFFFF'\n                }\n            })();\n        "});
            ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Object element : iterable) {
                String it = (String) element;
                list.add(StringsKt.trimIndent(it));
            }
            brandButtonScripts = list;
    }

    /** Orange buttons (#FFA500). */
    private static final List orangeButtonScripts;
        static {
            // Selects the same two buttons as brandButtonScripts but sets only the background and
            // border, leaving the text colour as the page defines it.
            Iterable iterable = (Iterable) CollectionsKt.listOf(new String[]{"\n            (function() {\n                var reviewBtn = document.querySelector('.showModalButtonFeedbackServiciu');\n                if(reviewBtn) {\n                    reviewBtn.style.backgroundColor = '#FFA500';\n                    reviewBtn.style.borderColor = '#FFA500';\n                }\n            })();\n        ", "\n            (function() {\n                var requestBtn = document.querySelector('.showModalButtonCreateCazierJudiciarPf');\n                if(requestBtn) {\n                    requestBtn.style.backgroundColor = '#FFA500';\n                    requestBtn.style.borderColor = '#FFA500'; \n                }\n            })();\n        "});
            ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Object element : iterable) {
                String it = (String) element;
                list.add(StringsKt.trimIndent(it));
            }
            orangeButtonScripts = list;
    }

    /**
     * Returns the shared list itself rather than a copy, so changes made through it are seen by
     * every caller.
     */
    public static final List getBrandButtonScripts() {
        return brandButtonScripts;
    }

    /**
     * Callers get the snippets in array order: the three click loggers first, then the three style
     * changes.
     */
    public static final List getRecordScripts() {
        return recordScripts;
    }

    public static final List getOrangeButtonScripts() {
        return orangeButtonScripts;
    }

}
