/*
 * Holds a capture's filter settings in separate slots: skin beauty, two face adjustments, a lookup
 * filter and a tone list. getAllConfigs flattens them into one ordered list, and copy2 builds a
 * deep copy. The fields are package-private, so other classes in this package can set them
 * directly.
 */
package com.alvaza.recorder.modal;

import com.alvaza.models.VisualFilterConfig;
import com.alvaza.models.VisualFilterConfig.FaceAdjustment;
import com.alvaza.models.VisualFilterConfig.FaceAdjustmentExtra;

import java.util.ArrayList;
import java.util.List;

public class FilterParam {

	VisualFilterConfig.SkinBeauty  skinBeauty;
	FaceAdjustment           faceAdjustment;
    FaceAdjustmentExtra      faceAdjustmentExtra;
	VisualFilterConfig       filter;
    List<VisualFilterConfig> toneList;
    /**
     * Starts as an empty list. Here it is read only by toString, and copy2 does not carry it over.
     */
    List<VisualFilterConfig> configs = new ArrayList<>();

    public  FaceAdjustment getFaceAdjustment(){
        return  faceAdjustment;
    }


    public FaceAdjustmentExtra getFaceAdjustmentExtra(){
        return faceAdjustmentExtra;
    }

    /**
     * Every slot starts null. copy2 reads toneList without a null check, so it must be set first.
     */
    public FilterParam(){

    }
   
    /**
     * Keeps the given references without copying them, so later changes to toneList show up here.
     * Any argument may be null.
     */
    public FilterParam(VisualFilterConfig.SkinBeauty mSkinBeauty,FaceAdjustment mFaceAdjustment,FaceAdjustmentExtra mFaceAdjustmentExtra, VisualFilterConfig mLookUpFilterConfig,
                       List<VisualFilterConfig> toneList) {
    	this.skinBeauty = mSkinBeauty;
    	this.faceAdjustment = mFaceAdjustment;
    	this.faceAdjustmentExtra = mFaceAdjustmentExtra;
    	this.filter = mLookUpFilterConfig;
    	this.toneList = toneList;
    }
    /**
     * After this, getAllConfigs leaves out both face entries.
     */
    public void clearFaceAdjustments() {
    	this.faceAdjustment = null;
        this.faceAdjustmentExtra = null;
    }
    
    /**
     * Returns a new list in a fixed order: skin beauty, face adjustment, face extra, lookup, then
     * tones. Null entries are skipped, and configs is not included.
     */
    public List<VisualFilterConfig> getAllConfigs(){
    	List<VisualFilterConfig> configList = new ArrayList<VisualFilterConfig>();
    	if(skinBeauty != null){
    		configList.add(skinBeauty);
    	}
    	if(faceAdjustment != null){
    		configList.add(faceAdjustment);
    	}

        if (faceAdjustmentExtra != null){
            configList.add(faceAdjustmentExtra);
        }
    	
    	if(filter != null){
    		configList.add(filter);
    	}

    	if(toneList != null){
    		configList.addAll(toneList);
    	}
    	return configList;
    }
    
    /**
     * Deep-copies each config. toneList must be non-null here. A skin beauty that is not valid is
     * dropped, and configs starts empty in the copy.
     */
    public FilterParam copy2(){
    	List<VisualFilterConfig> copyToneList = new ArrayList<VisualFilterConfig>();
		int size = toneList.size();
		for(int i=0;i<size;i++){
			VisualFilterConfig item = toneList.get(i);
			
			// Each tone entry must be non-null because copy is called on it.
			copyToneList.add(item.copy());
		}
		
    	return new FilterParam(
    			skinBeauty!= null && skinBeauty.isValid() ?skinBeauty.copy() : null 
    			, faceAdjustment!= null ?faceAdjustment.copy() : null ,
                faceAdjustmentExtra!=null ? faceAdjustmentExtra.copy() :null 
    			, filter != null ? filter.copy() : null, copyToneList);
    }


	@Override
	public String toString() {
		return "FilterParam{" +
				"mSkinBeauty=" + skinBeauty +
				", mFaceAdjustment=" + faceAdjustment +
                ", mFaceAdjustmentExtra=" + faceAdjustmentExtra +
				", mLookUpFilterConfig=" + filter +
				", mToneList=" + toneList +
				", mVisualFilterConfigs=" + configs +
				'}';
	}
}
