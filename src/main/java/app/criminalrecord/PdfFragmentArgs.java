/*
 * Reads the PDF fragment's single navigation argument, a Criminal stored under the key "pdfUri",
 * out of a Bundle and keeps it in a map. The private constructor makes fromBundle the only way to
 * build an instance. fromBundle either stores a non-null value or throws, so getPdfUri on a built
 * instance does not return null.
 */
package app.criminalrecord;

import android.os.Bundle;
import android.os.Parcelable;

import com.evdavel.dalratia.ui.dashboard.portfolio.record.Criminal;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Arguments for PdfFragment.
 */
public class PdfFragmentArgs implements NavArgs {
    private final HashMap arguments;

    private PdfFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static PdfFragmentArgs fromBundle(Bundle bundle) {
        PdfFragmentArgs result = new PdfFragmentArgs();
        // The class loader must be set before bundle.get so that the Criminal object can be
        // unmarshalled.
        bundle.setClassLoader(PdfFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("pdfUri")) {
            // A Criminal type that is neither Parcelable nor Serializable throws
            // UnsupportedOperationException; a null value under the key and a missing key both
            // throw IllegalArgumentException.
            if (Parcelable.class.isAssignableFrom(Criminal.class) || Serializable.class.isAssignableFrom(Criminal.class)) {
                Criminal pdfUri = (Criminal) bundle.get("pdfUri");
                if (pdfUri != null) {
                    result.arguments.put("pdfUri", pdfUri);
                } else {
                    throw new IllegalArgumentException("Argument \"pdfUri\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(Criminal.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"pdfUri\" is missing and does not have an android:defaultValue");
        }
        return result;
    }

    public Criminal getPdfUri() {
        return (Criminal) this.arguments.get("pdfUri");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PdfFragmentArgs that = (PdfFragmentArgs) object;
        // Compares key presence first, then compares the values with equals, treating two nulls as
        // equal.
        if (this.arguments.containsKey("pdfUri") != that.arguments.containsKey("pdfUri")) {
            return false;
        }
        if (getPdfUri() != null ? !getPdfUri().equals(that.getPdfUri()) : that.getPdfUri() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null value hashes to 31; otherwise the hash is 31 plus the value's hash code.
        int result = 31 + (getPdfUri() != null ? getPdfUri().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PdfFragmentArgs{pdfUri=" + getPdfUri() + "}";
    }
}
