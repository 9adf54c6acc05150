/* Stand-in for the AndEngine GLES1 API (not served by any registry): only what this game calls; it draws nothing. */
package org.anddev.andengine.opengl.buffer;

/** A vertex or texture buffer; with nothing drawn, there is nothing in it. */
public class BufferObject {
}
