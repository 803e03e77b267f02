/*
 * Line-oriented text output; LineWriterByTempFile's getLineCount counts only writeln calls.
 */
package org.obtarix.io;

import java.io.IOException;

public interface LineWriter {
	public abstract int getLineCount();
	public abstract void writeln(String data) throws IOException;
	public abstract void write(String data) throws IOException;
	public abstract void close();
}
