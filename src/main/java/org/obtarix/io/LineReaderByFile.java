package org.obtarix.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

/**
 * Reads lines from a file; once closed, it behaves as an empty reader.
 */
public class LineReaderByFile implements LineReader {
	/**
	 * All public calls delegate to the current state. It starts open and switches to closed once
	 * close() runs.
	 */
	private interface State extends LineReader {}
	
	/** The file to read from. */
	private File file;
	private State state;
	
	private class StateIsOpen implements State {
		private LineNumberReader reader;
		
		/**
		 * Opens the file at once, so a missing file fails the enclosing constructor. Text is
		 * decoded with the platform default charset.
		 */
		public StateIsOpen() throws IOException {
			this.reader = new LineNumberReader(
				new InputStreamReader(new FileInputStream(getFile()))
			);			
		}
			
		/** See {@link LineReader#close()}. */
		public void close() throws IOException {
			try {
				this.reader.close();
			}
			catch(IOException e) {
				throw e;
			}
			finally {
				// Switches to the closed state even when closing throws, so a failed close is not
				// retried.
				this.reader = null;
				setState(new StateIsClosed());
			}
		}
		/** @See {@link LineReader#getLineNumber()} */
		public int getLineNumber() {
			return this.reader.getLineNumber();
		}
		/** @See {@link LineReader#readLine()} */
		public String readLine() throws IOException {
			return this.reader.readLine();
		}
	}

	private class StateIsClosed implements State {
		/** @See {@link LineReader#close()} */
		public void close() throws IOException {
			//NO OP
		}
		/** @See {@link LineReader#getLineNumber()} */
		public int getLineNumber() {
			// -1 marks a closed reader and cannot clash with an open reader's count, which starts
			// at 0.
			return -1;
		}
		/** @See {@link LineReader#readLine()} */
		public String readLine() throws IOException {
			// Returns null like end of stream, so read loops end after close.
			return null;
		}
	}
	
	/** Returns {@link #file}. */
	private File getFile() {
		return this.file;
	}
	/** Sets {@link #file}. */
	private void setFile(File newFile) {
		this.file = newFile;
	}
	
	/** Returns {@link #state}. */
	private State getState() {
		return this.state;
	}
	/** Sets {@link #state}. */
	private void setState(State newState) {
		this.state = newState;
	}

	/**
	 * Constructor.  
	 * Opens a {@link LineNumberReader} on the specified {@link File}
	 * which is used by {@link #readLine()} and {@link #getLineNumber()}.
	 *  
	 * @throws IOException if the file cannot be opened
	 * @throws NullPointerException if the file param is null
	 */
	public LineReaderByFile(File file) throws IOException {
		this.setFile(file);
		// The file must be set first, because the open state reads getFile() while it is being
		// constructed.
		this.setState(new StateIsOpen());
	}

	/**
	 * Identical to the behavior of 
	 * {@link LineNumberReader#getLineNumber()}.  This is so that
	 * the instances that implement this interface will not rely on a
	 * particular implementation of {@link Reader}.
	 */
	public int getLineNumber() {
		return this.getState().getLineNumber();
	}
	
	/**
	 * Identical to the behavior of {@link LineNumberReader#readLine()}.
	 * This is so that the instances that implement this interface will 
	 * not rely on a particular implementation of {@link Reader}.
	 */
	public String readLine() throws IOException {
		return this.getState().readLine();
	}

	/**
	 * Identical to the behavior of {@link Reader#close()}.
	 * This is so that the instances that implement this interface will 
	 * not rely on a particular implementation of {@link Reader}.
	 */
	public void close() throws IOException {
		this.getState().close();
	}
	
	/** @See {@link java.lang.Object#toString()} */
	@Override
	public String toString() {
		return this.getClass().getName() + " for file: " + this.getFile();
	}
}
