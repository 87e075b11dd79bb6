/*
 * Builds a CaptionSeo for an ext caption object without touching any editor. It stores the parent
 * size on the source, builds and binds SEOs for each lite object, keeps the label list when it is
 * non-empty, and builds and binds the mask SEOs. SeoUtil.applyItem uses it for ext objects.
 */
package com.alvaza.utils.internal.caption;

import com.alvaza.BaseVirtual;
import com.alvaza.internal.editor.modal.LabelObject;
import com.alvaza.internal.editor.modal.SEO;
import com.alvaza.models.caption.CaptionExtObject;
import com.alvaza.models.caption.CaptionLiteObject;
import com.alvaza.models.caption.CaptionSeo;
import com.alvaza.utils.internal.CaptionSeoUtils;

import java.util.ArrayList;
import java.util.List;

public class CaptionSeoBuilder {



    public static CaptionSeo build(CaptionExtObject srcData, BaseVirtual.Size size, boolean isEdit){
        CaptionSeo result = new CaptionSeo(srcData.getId());

        List<SEO> capList;
        // This runs before any SEO is built, so every lite object is built after the source has
        // received the size and edit flag.
        srcData.setParentSize(size.width, size.height, isEdit);

        for (CaptionLiteObject currentData:srcData.getCaptionLiteList(true)){
            capList = CaptionSeoUtils.createSeoList(currentData, size);

            currentData.bindInternalObject(capList);
            result.getCaptionList().addAll(capList);
        }

        ArrayList<LabelObject> labelObjectList = srcData.getLabelObjectList(true);
        if (labelObjectList != null && labelObjectList.size() > 0) {
            result.setLabelObjectList(labelObjectList);
        }

        CaptionLiteObject maskLiteObject = srcData.getMaskLiteObject(true);
        if (maskLiteObject != null) {
            List<SEO> maskList = CaptionSeoUtils.createSeoList(maskLiteObject, size);
            maskLiteObject.bindInternalObject(maskList);
            result.setMaskCaption(maskList);
        }

        return result;
    }

}
