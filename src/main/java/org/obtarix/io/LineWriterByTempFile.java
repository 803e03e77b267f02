package org.obtarix.io;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import org.apache.log4j.Logger;

/**
 * Writes lines to a temporary file that is deleted on exit.
 */
public class LineWriterByTempFile implements LineWriter {
	//===========================================================================
	// MEMBERS
	//===========================================================================
	/** 
	 * A log4j logger. 
	 */
	private Logger log = Logger.getLogger(this.getClass());
	/** See {@link #getFile()}. */
	private File file;
	private int lineCount;
	private PrintWriter writer;
	
	//===========================================================================
	// ACCESSORS
	//===========================================================================
	/** Sets {@link #file} and logs info about the newly created file. */
	private void setFile(String prefix, String suffix) throws IOException {
		// Created in the default temp directory. A prefix shorter than three characters throws
		// IllegalArgumentException, and a null suffix gives ".tmp".
		this.file = File.createTempFile(prefix, suffix);
		// The file is removed only when the JVM exits normally.
		this.file.deleteOnExit();
		this.log.info("Created: " + this.file);
	}

	/** See {@link #getFile()}. */
	public File getFile() {
		return this.file;
	}
	
	//===========================================================================
	// METHODS
	//===========================================================================
	/** See {@link LineWriter#getLineCount()} */
	public int getLineCount() {
		return this.lineCount;
	}
	private void setLineCount(int lineCount) {
		this.lineCount = lineCount;
	}

	/** Sets the writer to a {@link PrintWriter}. */
	private void setWriter() throws FileNotFoundException {
		// Output is buffered and uses the platform default charset, so data is certain to reach
		// disk only after close().
		this.writer = 
			new PrintWriter(
				new BufferedOutputStream(
					new FileOutputStream(this.getFile())
				)
			);
	}

	/** Returns {@link #writer} */
	private PrintWriter getWriter() {
		// writer is null only after close(), so later writes throw IllegalStateException.
		if(this.writer == null)
		{
			throw new IllegalStateException(
				"The writer has already been flushed and closed!"
			);
		}
		return this.writer;
	}

	//===========================================================================
	// CONSTRUCTORS
	//===========================================================================
	/**
	 * Constructor
	 * @throws IOException 
	 */
	public LineWriterByTempFile(String prefix, String suffix) 
		throws IOException {
		setLineCount(0);
		this.setFile(prefix, suffix);
		this.setWriter();
		
	}

	//===========================================================================
	// METHODS
	//===========================================================================
	/** See {@link LineWriter#write(String)} */
	public void write(String data) throws IOException {
		this.getWriter().print(data);
	}
	
	/** See {@link LineWriter#writeln(String)} */
	public void writeln(String data) throws IOException {
		this.getWriter().println(data);
		// Only writeln counts. For example, write("a") followed by writeln("b") gives a count of
		// 1.
		this.setLineCount(this.getLineCount() + 1);
	}

	/**
	 * Flushes and closes the underlying {@link #writer}.  Does nothing
	 * if the writer has already been closed.
	 * <p>After this method has been invoked, calls to 
	 * {@link #write(String)} or {@link #writeln(String)} throw an
	 * {@link IllegalStateException}.</p>
	 */
	public void close() {
		if(this.writer != null) {
			this.writer.flush();
			this.writer.close();
			// null marks the writer as closed, making any further close() a no-op.
			this.writer = null;
		}
	}
}
