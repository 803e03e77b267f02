/*
 * Splits one text file into numbered part files, line by line, so that no part exceeds a byte
 * limit unless a single line does. The constructor checks and canonicalizes every input through
 * private setters and starts an empty part set. split() then reads the source and calls
 * getDestinationFileForNextPart() for each new file, which both advances the shared Sequence and
 * records the file in parts. A source no larger than the limit is copied whole as one part.
 */
package org.obtarix.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.LineIterator;
import org.apache.commons.lang.StringUtils;
import org.obtarix.util.sequence.Sequence;

/** 
 * An implementation of the {@link FileSplitter interface} that splits
 * the source file by lines, writing each line followed by
 * {@link IOUtils#LINE_SEPARATOR}.
 */
public class FileSplitterAsText implements FileSplitter {
	
	//===========================================================================
	// CONSTRUCTORS
	//===========================================================================
	/** @See interface for param descriptions */
	public FileSplitterAsText(
		File sourceFile,
		File destinationDirectory,
		String destinationFileBaseName,
		String destinationFileExtension,
		long destinationFileSizeInBytes,
		Sequence<String> sequence
	) throws IOException {
		// Each setter throws IllegalArgumentException on bad input, so a failed construction
		// leaves no usable object; the source and destination are resolved with getCanonicalFile,
		// which can itself throw IOException.
		this.setSourceFile(sourceFile);
		this.setDestinationDirectory(destinationDirectory);
		this.setDestinationFileBaseName(destinationFileBaseName);
		this.setDestinationFileExtension(destinationFileExtension);
		this.setDestinationFileSizeInBytes(destinationFileSizeInBytes);
		this.setSequence(sequence);
		this.setParts();
	}
	
	//===========================================================================
	// MEMBERS
	//===========================================================================
	private File sourceFile;
	private File destinationDirectory;
	private String destinationFileBaseName;
	private String destinationFileExtension;
	private long destinationFileSizeInBytes;
	private Sequence<String> sequence;
	private Set<File> parts;

	//===========================================================================
	// ACCESSORS
	//===========================================================================
	/**
	 * @See {@link FileSplitter#getDestinationDirectory()}
	 */
	public File getDestinationDirectory() {
		return this.destinationDirectory;
	}

	private void setDestinationDirectory(File directory) throws IOException {
		if(directory == null) {
			final String msg = 
				"Method " + this.getClass() + ".setDestinationDirectory() says," +
				" the destinationDirectory parameter is null."
			;
			throw new IllegalArgumentException(msg);
		}
		
		// Canonicalized before the existence check, so both the error message and
		// getDestinationDirectory() show the resolved path; only existence is checked here.
		this.destinationDirectory = directory.getCanonicalFile();
		
		if(!destinationDirectory.exists()) {
			final String msg = 
				"Method " + this.getClass() + ".setDestinationDirectory() says," +
				" the destinationDirectory" +
				" \"" + destinationDirectory + "\"" +
				" does not exist."
			;
			throw new IllegalArgumentException(msg);
		}
	}
	
	/** @see FileSplitter#getDestinationFileBaseName() */
	public String getDestinationFileBaseName() {
		return this.destinationFileBaseName;
	}

	/** @see FileSplitter#getDestinationFileBaseName() */
	private void setDestinationFileBaseName(String baseName) {
		this.destinationFileBaseName = baseName;
		if(this.destinationFileBaseName == null) {
			final String msg = 
				"Method " + this.getClass() + ".setDestinationFileBaseName() says," +
				" the destinationFileBaseName parameter is null."
			;
			throw new IllegalArgumentException(msg);
		}
		
		// Stored trimmed, so " commandlist- " becomes "commandlist-"; an empty or whitespace-only
		// name trims to null and is rejected below.
		this.destinationFileBaseName = 
			StringUtils.trimToNull(this.destinationFileBaseName);
		
		if(this.destinationFileBaseName == null) {
			final String msg = 
				"Method " + this.getClass() + ".setDestinationFileBaseName() says," +
				" the destinationFileBaseName" +
				" \"" + baseName + "\"" +
				" trimmed to null."
			;
			throw new IllegalArgumentException(msg);
		}
	}
	
	/** @see FileSplitter#getDestinationFileExtention() */
	public String getDestinationFileExtention() {
		return this.destinationFileExtension;
	}

	/** @see FileSplitter#getDestinationFileExtention() */
	private void setDestinationFileExtension(String extension) {
		this.destinationFileExtension = extension;
		if(this.destinationFileExtension == null) {
			final String msg = 
				"Method " + this.getClass() + ".setDestinationFileExtension() says," +
				" the destinationFileExtension parameter is null."
			;
			throw new IllegalArgumentException(msg);
		}
		
		// Stored without surrounding spaces; getDestinationFileForNextPart() inserts the dot
		// itself, so a value of "txt" yields names ending in ".txt".
		this.destinationFileExtension = 
			StringUtils.trimToNull(this.destinationFileExtension);
		
		if(this.destinationFileExtension == null) {
			final String msg = 
				"Method " + this.getClass() + ".setDestinationFileExtension() says," +
				" the destinationFileExtension" +
				" \"" + extension + "\"" +
				" trimmed to null."
			;
			throw new IllegalArgumentException(msg);
		}
	}
	
	/** @see FileSplitter#getSequence() */
	public Sequence<String> getSequence() {
		return this.sequence;
	}

	private void setSequence(Sequence<String> newSequence) {
		if(newSequence == null) {
			final String msg = 
				"Method " + this.getClass() + ".setSequence() says," +
				" the sequence parameter is null."
			;
			throw new IllegalArgumentException(msg);
		}
		
		this.sequence = newSequence;
	}

	private void setParts() {
		// A TreeSet orders files by File's natural ordering, which compares path names as strings,
		// so with an unpadded sequence "commandlist-10.txt" sorts before "commandlist-2.txt".
		this.parts = new TreeSet<File>();
	}
	
	private void addPart(File file) {
		this.getParts().add(file);
	}

	/** @see FileSplitter#getParts() */
	public Set<File> getParts() {
		return this.parts;
	}	
	
	/** @see FileSplitter#getSourceFile() */
	public File getSourceFile() {
		return this.sourceFile;
	}

	private void setSourceFile(File source) throws IOException {
		if(source == null) {
			final String msg = 
				"Method " + this.getClass() + ".setSourceFile() says," +
				" the sourceFile parameter is null."
			;
			throw new IllegalArgumentException(msg);
		}
		
		// The source is resolved to its canonical path and must exist, but it is not opened until
		// split().
		this.sourceFile = source.getCanonicalFile();
		
		if(!sourceFile.exists()) {
			final String msg = 
				"Method " + this.getClass() + ".setSourceFile() says," +
				" the sourceFile " +
				" \"" + sourceFile + "\"" +
				" does not exist."
			;
			throw new IllegalArgumentException(msg);
		}
	}	
		
	/** @see FileSplitter#getDestinationFileSizeInBytes() */
	public long getDestinationFileSizeInBytes() {
		return this.destinationFileSizeInBytes;
	}

	private void setDestinationFileSizeInBytes(long sizeInBytes) {
		// Together with the check below, only a strictly positive limit is accepted; split()
		// compares its running byte count against this value.
		if(sizeInBytes == 0) {
			final String msg = 
				"Method " + this.getClass() + ".setDestinationFileSizeInBytes()" +
				" says, the destinationFileSizeInBytes" +
				" == 0"
			;
			throw new IllegalArgumentException(msg);
		}
		
		if(sizeInBytes < 0) {
			final String msg = 
				"Method " + this.getClass() + ".setDestinationFileSizeInBytes()" +
				" says, destinationFileSizeInBytes = " +
				"\"" + sizeInBytes + "\"" +
				" which is less than 0."
			;
			throw new IllegalArgumentException(msg);
		}
		this.destinationFileSizeInBytes = sizeInBytes;
	}	
	
	//===========================================================================
	// OPERATIONS
	//===========================================================================
	/** 
	 * @see FileSplitter#split() 
	 */
	public void split() throws IOException {
		// A source at or under the limit becomes a single part, copied byte for byte with its
		// original line endings; this still takes one value from the sequence.
		if(this.getSourceFile().length() <= this.getDestinationFileSizeInBytes()) {
			FileUtils.copyFile(
				this.getSourceFile(),
				this.getDestinationFileForNextPart()
			);
		}
		else {
			// Otherwise lines are read in the platform default encoding with their terminators
			// dropped, so each part is rewritten with the system line separator rather than the
			// source's.
			LineIterator itr = FileUtils.lineIterator(this.getSourceFile());
			OutputStream stream = null;
			try {
				// Lengths are measured on the encoded bytes that are actually written, using the
				// same default encoding, so byteCount tracks the real size of the part file.
				byte[] nl = IOUtils.LINE_SEPARATOR.getBytes();
				byte[] bytes;
				long byteCount = 0;
				// The first part is opened up front; later parts are opened only when the next
				// line would overflow the current one.
				stream = this.getDestinationStreamForNextPart();
				while(itr.hasNext()) {
					bytes = itr.nextLine().getBytes();
					// byteCount is the size the current part would reach with this line. With a
					// limit of 10 and a one-byte separator, two 4-character lines bring it to 5
					// and then 10 and both fit; a third brings it to 15 and starts a new part.
					byteCount = byteCount + (bytes.length + nl.length);
					if(byteCount > this.getDestinationFileSizeInBytes()) {
						IOUtils.closeQuietly(stream);
						stream = this.getDestinationStreamForNextPart();
						// The new part starts at the size of the line that overflowed. A line
						// longer than the limit is still written whole, so such a part can exceed
						// the limit.
						byteCount = bytes.length + nl.length;
					}
					stream.write(bytes);
					stream.write(nl);
				}
			}
			finally {
				// Both are closed quietly, so an error during closing is not reported and any
				// exception from the loop propagates unchanged.
				LineIterator.closeQuietly(itr);
				IOUtils.closeQuietly(stream);
			}
		}
	}
	
	/** @see FileSplitter#getDestinationFileForNextPart() */
	public File getDestinationFileForNextPart() {
		StringBuffer fileName = new StringBuffer();
		fileName.append(this.getDestinationFileBaseName());
		// Each call advances the sequence and adds the file to parts before anything is written,
		// so calling this public method outside split() shifts the numbering of later parts.
		fileName.append(this.getSequence().getNext());
		fileName.append(".");
		fileName.append(this.getDestinationFileExtention());
		// For example, base name "commandlist-", next sequence value "1" and extension "txt" give
		// "commandlist-1.txt" inside the destination directory.
		File file = new File(this.getDestinationDirectory(), fileName.toString());
		this.addPart(file);
		return file;
	}
	
	private OutputStream getDestinationStreamForNextPart() throws IOException {
		// Creates or truncates the next part file; the caller owns the returned stream and must
		// close it.
		return new FileOutputStream(this.getDestinationFileForNextPart());
	}
}
