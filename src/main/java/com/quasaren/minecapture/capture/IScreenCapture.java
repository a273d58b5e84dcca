/*
 * Capture-mode contract: tick runs on render ticks, and captureScreen returns the saved file.
 */
package com.quasaren.minecapture.capture;

import java.io.File;

public interface IScreenCapture {
	
	void tick();
	
	File captureScreen();
}
