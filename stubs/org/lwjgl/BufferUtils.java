// Stand-in for LWJGL 2's buffer helper.
package org.lwjgl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BufferUtils {

	public static ByteBuffer createByteBuffer(int size) {
		return ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
	}
}
