/*
 * Describes the camera feed as a video MediaObject with unbounded duration (Float.MAX_VALUE),
 * using the size and angle of a FilterFrame. bind adds the frame layer's group to a
 * LayerContainer, tags it with the bound layer's ref id, and pushes a crop rect back into the
 * frame. refresh copies size and angle again and recomputes the crop. The crop is only updated
 * while a layer is bound; clearLayer stops that. Methods that touch the layer are synchronized.
 */
package com.alvaza.recorder.modal;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.alvaza.models.internal.LayerContainer;
import com.alvaza.models.internal.VisualLayer;
import com.alvaza.recorder.RecorderManager;
import com.alvaza.utils.MiscUtils;

public  class CameraMedia extends MediaObject {
   private RecorderFrame.FilterFrame frame;
	private VisualLayer layer;

	public CameraMedia(RecorderFrame.FilterFrame frame) {
		super();
		applyMediaObjectParams(MediaType.MEDIA_VIDEO_TYPE,Float.MAX_VALUE, frame.getWidth(), frame.getHeight(), frame.getAngle());
		this.frame = frame;
	}

	public synchronized void refresh() {
		applyMediaObjectParams(MediaType.MEDIA_VIDEO_TYPE, Float.MAX_VALUE, frame.getWidth(), frame.getHeight(), frame.getAngle());
		updateClipRect();
	}
	
	
	public synchronized void clearLayer() {
		layer = null;
	}
	
	/**
	 * Does nothing unless the frame has a layer with a non-null group, which is cast to MGroup.
	 * Only then is the layer argument stored.
	 */
	public synchronized void bind(LayerContainer recorder, VisualLayer layer) {
		if (frame.getLayer() != null) {
			MGroup group = (MGroup) frame.getLayer().getGroup();
			if (group != null) {
				this.layer = layer;
				recorder.addGroup(group);
				group.setRefId(this.layer.getRefId());

				updateClipRect();
			}
		}
	}
	
	
	/**
	 * For 90 or 270 degree sources, maps the clip into the rotated space; 0 and 180 leave it
	 * unchanged. At angle 90 the matrix rotates 270, sending (x,y) to (y,-x), and then shifts by
	 * the internal height to give (y, H-x). At angle 270 it rotates 90 to (-y,x) and shifts by the
	 * width to give (W-y,x).
	 */
	private void applyActualRect(Rect clip) {
		Log.d("RecorderCore(CameraMedia)","applyActualRect angle: "+getOriginalAngle());
		if (getOriginalAngle() % 180 != 0) {
			Matrix matrix = new Matrix();
			int angle = 360  - getOriginalAngle();
			matrix.preRotate(angle);
			if (angle == 270) {
				matrix.postTranslate(0,  getHeightInternal());
			} else {
				matrix.postTranslate(getWidthInternal(), 0);
			}

			RectF tmp = new RectF(clip);
			matrix.mapRect(tmp);
			tmp.round(clip);
			Log.d("RecorderCore(CameraMedia)",String.format("applyActualRect  clip:%s,size internal(%d,%d)",clip.toString(),getWidthInternal(),getHeightInternal()));
		}
	}


	
	
	private void updateClipRect() {
		if (layer != null) {
			// With no clip set, one is fitted to the layer's aspect ratio. Otherwise the float
			// clip is truncated to ints.
			if (getClipRectF() == null || getClipRectF().isEmpty()) {
				Rect clipRect = new Rect();
				MiscUtils.fixClipRect(layer.getAspectRatio(), getWidth(), getHeight(), clipRect);
				Log.d("RecorderCore(CameraMedia)", String.format("fixClipRect , layer aspect:%f,size(%d,%d),clip:%s", layer.getAspectRatio(), getWidth(), getHeight(), clipRect.toString()));
				applyActualRect(clipRect);
				frame.setCrop(clipRect);
			} else {
				Rect clipRect = new Rect((int) getClipRectF().left, (int) getClipRectF().top, (int) getClipRectF().right, (int) getClipRectF().bottom);
				applyActualRect(clipRect);
				frame.setCrop(clipRect);
			}
			/**
			 * 原始图片使用的大小
			 */
			if(getOriginalAngle() % 180 == 0) {
				Rect fullRect = new Rect(0, 0, RecorderManager.getInstance().getVideoParams().getVideoWidth(),RecorderManager.getInstance().getVideoParams().getVideoHeight());
				frame.setRect(fullRect);
			}
		}
	}
	

	

}
