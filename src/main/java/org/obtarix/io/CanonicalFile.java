package org.obtarix.io;

import java.io.File;
import java.io.IOException;

/**
 * Wraps a File that passed every requested property check and was then made canonical. If any
 * check fails, construction throws InputOutputException and no instance exists.
 */
public class CanonicalFile {
	
	//=========================================================================
	// MEMBERS
	//=========================================================================
	/** A canonical file. */
	private File file;
	/** Sepecifies certains properties if a file that used to create and
	 * instance of canonical file. {@link Property#directory} and
	 * {@link Property#file} are mutually exclusive.*/
	private Property[] properties;

	//=========================================================================
	// ENUMERATIONS
	//=========================================================================
	/** Specifies properties of a file that used to create an instance of
	 * this class. {@link Property#directory} and 
	 * {@link Property#file} are mutually exclusive. */
	public static enum Property {exists, readable, writable, directory, file};
	
	//=========================================================================
	// ACCESSORS
	//=========================================================================
	/** Sets {@link #file}.*/
	private CanonicalFile setFile(File _file) {
		if(_file == null) {
			throw new InputOutputException(InputOutputExceptionCode.IO000010);
		}
		
		// Checks run on the path as given, before canonicalization, in this order: exists,
		// readable, writable, directory, file. The first failing check decides the error code.
		if(this.hasProperty(Property.exists) && !_file.exists()) {
			throw new InputOutputException(InputOutputExceptionCode.IO000011, _file);
		}

		if(this.hasProperty(Property.readable) && !_file.canRead()) {
			throw new InputOutputException(InputOutputExceptionCode.IO000012, _file);
		}

		if(this.hasProperty(Property.writable) && !_file.canWrite()) {
			throw new InputOutputException(InputOutputExceptionCode.IO000013, _file);
		}

		if(this.hasProperty(Property.directory) && !_file.isDirectory()) {
			throw new InputOutputException(InputOutputExceptionCode.IO000014, _file);
		}

		if(this.hasProperty(Property.file) && !_file.isFile()) {
			throw new InputOutputException(InputOutputExceptionCode.IO000015, _file);
		}
		
		try {
			// Reached only after all requested checks pass, so file is never set for a rejected
			// path.
			this.file = _file.getCanonicalFile();
		} catch (IOException e) {
			throw new InputOutputException(InputOutputExceptionCode.IO000016, e,
				new Object[]{e.getMessage(), _file});
		}
		
		return this;
	}

	/** Sets {@link #properties}. */
	private CanonicalFile setProperties(Property... _properties) {
		this.properties = _properties;
		return this;
	}

	/** Returns {@link #properties}. */
	private Property[] getProperties() {
		return this.properties;
	}
	
	/** Searches {@link #properties} for the specified property. */
	private boolean hasProperty(Property _property) {
		boolean found = false;
		// Stops at the first match, so duplicate properties change nothing. An empty array means
		// no checks are made.
		for(int i = 0; !found && i < this.getProperties().length; i++) {
			Property property = this.getProperties()[i];
			found = property.equals(_property);
		}
		return found;
	}
	
	//=========================================================================
	// CONSTRUCTORS
	//=========================================================================
	/** Constructor. */
	public CanonicalFile(File _file, Property... _properties) {
		// Properties must be stored before the file, because setFile consults them through
		// hasProperty.
		this.setProperties(_properties);
		this.setFile(_file);
	}
	
	/** Returns an instance of {@link File} using the 
	 * {@link #CanonicalFile(File, Property[]) constructor}
	 * which immediately {@link #getFile() returns the file property}.
	 */
	public static File fileInstance(File _file) {
		// Accepts only an existing regular file that is both readable and writable.
		return
			new CanonicalFile(
				_file,
				Property.file,
				Property.exists,
				Property.readable,
				Property.writable
			).getFile()
		;
	}

	/** Returns an instance of {@link File} using the 
	 * {@link #CanonicalFile(File, Property[]) constructor}
	 * which immediately {@link #getFile() returns the file property}.
	 */
	public static File directoryInstance(File _file) {
		// Accepts only an existing directory that is both readable and writable.
		return
			new CanonicalFile(
				_file,
				Property.directory,
				Property.exists,
				Property.readable,
				Property.writable
			).getFile()
		;
	}

	/** Returns {@link #file}. */
	public File getFile() {
		return this.file;
	}
}
