/*
 * Holds the state of one bitmap that can be moved and rotated: the image, optional rotation-handle
 * and close bitmaps, two thin bar bitmaps sized from the image, and current and saved matrices.
 * Each matrix setter stores a copy made with new Matrix(m), so later edits to the caller's matrix
 * leave it untouched. Each getter returns the stored instance itself, so editing a returned matrix
 * changes this object's state.
 */
package com.lorrero.princesstiny.lib.coloring;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;

public class DraggableBitmap {

    /**
     * Each matrix field stays null until its setter is first called, since no constructor assigns
     * one a value.
     */
    private Matrix notChangeMatrix; 
	private Matrix leftTopMatrix ;
	private Matrix saveLeftTopMatrix;

	private Matrix rightTopMatrix ;
	private Matrix saveRightTopMatrix;

	private Matrix leftBottomMatrix ;
	private Matrix saveLeftBottomMatrix;

	private Matrix rightBottomMatrix ;
	private Matrix saveRightBottomMatrix;
	 
	
	
	public Matrix getLeftTopMatrix() {
		return leftTopMatrix;
	}
	public void setLeftTopMatrix(Matrix leftTopMatrix) {
		this.leftTopMatrix = null;
		this.leftTopMatrix = new Matrix(leftTopMatrix);
	}
	public Matrix getSaveLeftTopMatrix() {
		return saveLeftTopMatrix;
	}
	public void setSaveLeftTopMatrix(Matrix saveLeftTopMatrix) {
		
		this.saveLeftTopMatrix = null;
		this.saveLeftTopMatrix = new Matrix(saveLeftTopMatrix);
	}
	public Matrix getRightTopMatrix() {
		return rightTopMatrix;
	}
	public void setRightTopMatrix(Matrix rightTopMatrix) {
		this.rightTopMatrix = null;
		this.rightTopMatrix = new Matrix(rightTopMatrix);
	}
	public Matrix getSaveRightTopMatrix() {
		return saveRightTopMatrix;
	}
	public void setSaveRightTopMatrix(Matrix saveRightTopMatrix) {
		this.saveRightTopMatrix = null;
		this.saveRightTopMatrix = new Matrix(saveRightTopMatrix);
	}
	public Matrix getLeftBottomMatrix() {
		return leftBottomMatrix;
	}
	public void setLeftBottomMatrix(Matrix leftBottomMatrix) {
		this.leftBottomMatrix = null;
		this.leftBottomMatrix = new Matrix(leftBottomMatrix);
	}
	public Matrix getSaveLeftBottomMatrix() {
		return saveLeftBottomMatrix;
	}
	public void setSaveLeftBottomMatrix(Matrix saveLeftBottomMatrix) {
		this.saveLeftBottomMatrix = null;
		this.saveLeftBottomMatrix = new Matrix(saveLeftBottomMatrix);
	}
	public Matrix getRightBottomMatrix() {
		return rightBottomMatrix;
	}
	public void setRightBottomMatrix(Matrix rightBottomMatrix) {
		this.rightBottomMatrix = null;
		this.rightBottomMatrix = new Matrix(rightBottomMatrix);
	}
	public Matrix getSaveRightBottomMatrix() {
		return saveRightBottomMatrix;
	}
	public void setSaveRightBottomMatrix(Matrix saveRightBottomMatrix) {
		this.saveRightBottomMatrix = null;
		this.saveRightBottomMatrix = new Matrix(saveRightBottomMatrix);
	}
	
	/**
	 * Sets only the image and the inactive state; the bars, the rotation bitmap and the close
	 * bitmap stay null.
	 */
	public DraggableBitmap(Bitmap b) {
		mBitmap = b;
		activated = false;
		mRotateMatrix = null;
		mSavedRotateMatrix = null;
	}
	
	public DraggableBitmap(Bitmap b, Bitmap rotateCenter) {
		mBitmap = b;
		activated = false;
		mRotateMatrix = null;
		mSavedRotateMatrix = null;
		mRotationBitmap = rotateCenter;
		// Each bar is a third of one image side long and a fiftieth of the other side thick. A
		// 300x200 image gives a 100x4 top bar and a 6x66 side bar, and Bitmap.createBitmap throws
		// on a zero side, so the image must be at least 50 px on each side.
		cornerLeftTop = Bitmap.createBitmap(b.getWidth()/3, b.getHeight()/50, Bitmap.Config.ARGB_8888);
		cornerRightBottom = Bitmap.createBitmap(b.getWidth()/50, b.getHeight()/3, Bitmap.Config.ARGB_8888);
		cornerLeftTop.eraseColor(Color.BLACK);
		cornerRightBottom.eraseColor(Color.BLACK);
	}


public interface OnCheckImageViewPressed{
		
		public void isPressed();
		
	}
	
	public DraggableBitmap(Bitmap b, Bitmap rotateCenter, Bitmap xclose){
		mBitmap = b;
		activated = false;
		xClose = xclose;
		// A null rotateCenter leaves mRotationBitmap null, and a null b skips the bars, leaving
		// both null.
		if (rotateCenter != null) {
			mRotateMatrix = null;
			mSavedRotateMatrix = null;
			mRotationBitmap = rotateCenter;
		}
		if (b != null) {
			// The bar thickness is the height over 50 if that exceeds 2, else the width over 50 if
			// that exceeds 2, else 2. So 300x200 gives 4, 600x90 gives 12 (90/50 is 1) and 60x60
			// gives 2. The bar lengths are a third of each side, so each side must be at least 3
			// px.
			int height = 2;
			if (b.getHeight()/50 > 2) {
				height = b.getHeight()/50;
			}
			else if (b.getWidth()/50 > 2) {
				height = b.getWidth()/50;
			}
			cornerLeftTop = Bitmap.createBitmap(b.getWidth()/3, height, Bitmap.Config.ARGB_8888);
			cornerRightBottom = Bitmap.createBitmap(height, b.getHeight()/3, Bitmap.Config.ARGB_8888);
			cornerLeftTop.eraseColor(Color.WHITE);
			cornerRightBottom.eraseColor(Color.WHITE);
		}
	}

	public void setNotChangeMatrix(Matrix m){
		notChangeMatrix = null;
		notChangeMatrix = new Matrix(m);
	}
	
	public Matrix getNotChangeMatrix(){
		return notChangeMatrix;
	}
	
	
	public void setRotateMatrix(Matrix m){
		mRotateMatrix = null;
		mRotateMatrix = new Matrix(m);
	}
	
	public Matrix getRotateMatrix(){
		return mRotateMatrix;
	}
	public void setSavedRotateMatrix(Matrix m){
		mSavedRotateMatrix = null;
		mSavedRotateMatrix = new Matrix(m);
	}
	
	public Matrix getSavedRotateMatrix(){
		return mSavedRotateMatrix;
	}
	public void setBackground(Bitmap m){
		mBackground = m;
	}
	
	public void setRotationBitmap(Bitmap rotationBitmap) {
		mRotationBitmap = rotationBitmap;
	}
	
	public void setCurrentMatrix(Matrix m){
		currentMatrix = null;
		currentMatrix = new Matrix(m);
	}
	
		public void setSavedMatrix(Matrix m){
		savedMatrix = null;
		savedMatrix = new Matrix(m);
	}

	public Matrix getCurrentMatrix(){
		return currentMatrix;
	}
	
	public Matrix getSavedMatrix(){
		return savedMatrix;
	}
	
	public void activate(){
		activated = true;
	}
	
	public void deActivate(){
		activated = false;
	}

	public boolean isActivate(){
		return activated;
	}
	
	/**
	 * Starts false in every constructor and changes only through activate and deActivate.
	 */
	private boolean activated;
	public Bitmap mRotationBitmap;
	public Bitmap mBackground;
	
	
	public Bitmap cornerLeftTop, cornerRightBottom;
	public Bitmap mBitmap;
	public Bitmap xClose;
	private Matrix savedMatrix;
	private Matrix currentMatrix;
	private Matrix mRotateMatrix;
	private Matrix mSavedRotateMatrix;
	private boolean touched;
	
	
	public boolean isTouched() {
		return touched;
	}
	public void setTouched(boolean touched) {
		this.touched = touched;
	}

	private Matrix marginMatrix;
	public Matrix getMarginMatrix() {
		return marginMatrix;
	}
	public void setMarginMatrix(Matrix marginMatrix) {
		this.marginMatrix = null;
		this.marginMatrix = new Matrix(marginMatrix);
	}
	
	/**
	 * Stays -1 until setmId is called.
	 */
	private int mId = -1;
	public int getmId() {
		return mId;
	}
	public void setmId(int mId) {
		this.mId = mId;
	}

}
