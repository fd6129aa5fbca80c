/*
 * Single-method callback that receives a selected licence plate geometry type.
 */
package app.payments;

import com.evdavel.dalratia.domain.models.payment.LicensePlateGeometryType;

public interface LicensePlateGeometryListener {
    void onGeometrySelected(LicensePlateGeometryType type);
}
