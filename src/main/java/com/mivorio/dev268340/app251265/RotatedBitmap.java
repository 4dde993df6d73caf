/*
 * Holds a bitmap with a rotation in degrees and caches the width and height of the box the bitmap
 * covers once it is rotated.
 */
package com.mivorio.dev268340.app251265;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

final public class RotatedBitmap {
	Bitmap bitmap;
	int rotation;
	int width;
	int height;
	int rotatedWidth;
	int rotatedHeight;

	public RotatedBitmap( Bitmap bitmap, int rotation ) {
		// The modulo turns 450 into 90 but leaves a negative value such as -90 as it is.
		this.rotation = rotation % 360;
		setBitmap( bitmap );
	}

	public int getRotation() {
		return rotation % 360;
	}
	
	public void setBitmap( Bitmap bitmap ) {
		this.bitmap = bitmap;
		// With a null bitmap the earlier sizes stay in place.
		if ( this.bitmap != null ) {
			width = bitmap.getWidth();
			height = bitmap.getHeight();
			computeRotatedSize();
		}
	}

	/**
	 * Maps the bitmap rectangle through the rotation matrix, and mapRect returns its axis-aligned
	 * bounds, so a 100x50 bitmap at 90 degrees gives 50x100.
	 */
	void computeRotatedSize() {
		Matrix m = new Matrix();
		m.preTranslate( -width/2, -height/2 );
		m.postRotate( rotation );
		m.postTranslate( width/2, width/2 );
		
		RectF f = new RectF( 0, 0, width, height );
		m.mapRect( f );
		
		rotatedWidth = (int) f.width();
		rotatedHeight = (int) f.height();
	}
	
}
