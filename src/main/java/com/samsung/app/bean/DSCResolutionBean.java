package com.samsung.app.bean;

/**
 * One photo resolution the camera offers, as read from its GetInfomation answer.
 */
public class DSCResolutionBean {
	/**
	 * Plain holder with no checks; width and height stay 0 until set. Either one may be the
	 * larger.
	 */
	private int width;
	private int height;

	public int getWidth() { return width; }
	public void setWidth(int width) { this.width = width; }
	public int getHeight() { return height; }
	public void setHeight(int height) { this.height = height; }
}
