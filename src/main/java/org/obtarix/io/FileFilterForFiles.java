package org.obtarix.io;

import java.io.File;
import java.io.FileFilter;

/** Returns <code>true</code> if a {@link File File}'s
 * {@link File#isFile()} function returns <code>true</code>, else 
 * <code>false</code>.
 * @see FileFilter
 */
public class FileFilterForFiles implements FileFilter {
	
	//===========================================================================
	// ACCESSOR METHODS
	//===========================================================================
	/** 
	 * Returns <code>true</code> if a {@link File File}'s
	 * {@link File#isFile()} function returns <code>true</code>, 
	 * else <code>false</code>.
	 */
	public boolean accept(File file) {
		// Directories and nonexistent paths both return false, so only existing regular files
		// pass.
		return file.isFile();
	}
}
