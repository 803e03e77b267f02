package org.obtarix.io;

import java.io.File;
import java.io.FileFilter;

/** Returns <code>true</code> if a {@link File File}'s
 * {@link File#isDirectory()} function returns <code>true</code>, else 
 * <code>false</code>.
 * @see FileFilter
 */
public class FileFilterForDirectories implements FileFilter {
	
	//===========================================================================
	// ACCESSOR METHODS
	//===========================================================================
	/** 
	 * Returns <code>true</code> if a {@link File File}'s
	 * {@link File#isDirectory()} function returns <code>true</code>, 
	 * else <code>false</code>.
	 */
	public boolean accept(File file) {
		// A path that does not exist is rejected, since isDirectory() returns false for it.
		return file.isDirectory();
	}
}
