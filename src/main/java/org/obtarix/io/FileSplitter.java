package org.obtarix.io;

import java.io.File;
import java.io.IOException;
import java.util.Set;

import org.obtarix.util.sequence.Sequence;

/** 
 * Splits a file into multiple parts of specified maxium size.
 */
public interface FileSplitter {
	
	/**
	 * @throws IOException Problem reading the source file, ie, file not found
	 */
	public abstract void split() throws IOException;
	/**
	 * The destination files created by {@link #split()}.
	 */
	public abstract Set<File> getParts();
	/**
	 * The file that will be split.
	 */
	public abstract File getSourceFile();
	/**
	 * Where the destination files that are split off of the source 
	 * file are created.
	 * @see #getDestinationFileBaseName()
	 * @see #getDestinationFileExtention()
	 */
	public abstract File getDestinationDirectory();
	/** 
	 * The first part of the name of each file that is basically a 
	 * split of the source file.  For example, in "commandlist-1.txt" 
	 * "commandlist-" is the base name.
	 * <p>The numeric sequence attribute added is determined by 
	 * {@link #getSequence()}</p>
	 * @see #getDestinationFileExtention()
	 */
	public abstract String getDestinationFileBaseName();
	/** 
	 * The extension of each file that is basically a 
	 * split of the source file.  For example, in "commandlist-1.txt" 
	 * "txt" is the extension.
	 * @see #getDestinationFileBaseName()
	 */
	public abstract String getDestinationFileExtention();
	/**
	 * A sequence of numbers as strings.  For example, a sequence
	 * of {1,2,3,4,5...etc} would be ["1","2","3",...],
	 * and a sequence of {01,02,03,04,05..etc} would be ["01","02",...].
	 * This sequence number is incremented and added to the end of the 
	 * {@link #getDestinationFileBaseName() baseName} to create the 
	 * whole file name.
	 * @see #getDestinationFileForNextPart()
	 */
	public abstract Sequence<String> getSequence();
	/**
	 * The max limit, in bytes,of the size of the destination files 
	 * resulting from the split.  Note that if the input file's size
	 * is already <code>&lt;=</code> {@link #getDestinationFileSizeInBytes()}
	 * (this value) the source file will just be copied to the destination
	 * directory no matter the file size. 
	 */
	public abstract long getDestinationFileSizeInBytes();
	/**
	 * Creates a File in {@link #getDestinationDirectory()} that will be 
	 * the next part of the source file split created.
	 */
	public abstract File getDestinationFileForNextPart();
	
}
