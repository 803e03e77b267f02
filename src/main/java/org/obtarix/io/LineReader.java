package org.obtarix.io;

import java.io.IOException;

/**
 * Lets callers read lines without depending on a concrete Reader. After close, LineReaderByFile
 * keeps answering with null and -1 rather than throwing.
 */
public interface LineReader {
	
	/**
	 * Identical to the behavior of 
	 * {@link LineNumberReader#getLineNumber()}.  This is so that
	 * the instances that implement this interface will not rely on a
	 * particular implementation of {@link Reader}.
	 */
	public abstract int getLineNumber();
	
	/**
	 * Identical to the behavior of {@link LineNumberReader#readLine()}.
	 * This is so that the instances that implement this interface will 
	 * not rely on a particular implementation of {@link Reader}.
	 */
	public abstract String readLine() throws IOException;
	
	/**
	 * Identical to the behavior of {@link Reader#close()}.
	 * This is so that the instances that implement this interface will 
	 * not rely on a particular implementation of {@link Reader}.
	 */
	public abstract void close() throws IOException;
}
