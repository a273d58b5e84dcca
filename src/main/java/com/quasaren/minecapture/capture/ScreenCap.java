/*
 * Holds one capture's file, its encoded request body, and a count of body bytes written, which the
 * upload thread updates through a volatile field.
 */
package com.quasaren.minecapture.capture;

import java.io.File;

public class ScreenCap {
	
	private File f;
	private byte[] bytes;
	private volatile int bytesSent;
	
	public ScreenCap(File f) {
		this.f = f;
	}
	
	public void setBytesSent(int bytesSent) {
		this.bytesSent = bytesSent;
	}
	
	public byte[] getBytes() {
		return bytes;
	}
	
	public int getBytesSent() {
		return this.bytesSent;
	}
	
	public File getFile() {
		return f;
	}
	
	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}
	
}
