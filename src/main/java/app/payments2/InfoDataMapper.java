package app.payments2;

import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsCopyC;
import com.evdavel.dalratia.domain.models.info.InfoData;

public abstract class InfoDataMapper {
    /**
     * Wraps infoDomain into navigation args through
     * ActionToMessageBottomSheetDirectionsCopyC.create.
     */
    public static ActionToMessageBottomSheetDirectionsCopyC.ActionToMessageBottomSheetArgsCopyC toInfoDomain(InfoData infoDomain) {
        return ActionToMessageBottomSheetDirectionsCopyC.create(infoDomain);
    }
}
