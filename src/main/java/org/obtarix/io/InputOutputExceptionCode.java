/*
 * Error codes for InputOutputException, each constant supplying its own message through a
 * constant-specific body of getMessage. Every message is prefixed with "CODE " and the constant's
 * name, then built by MessageFormat, which puts the caller's parameters into the {0} and {1} slots
 * in order.
 */
package org.obtarix.io;

import java.text.MessageFormat;

/**
 * Error codes for {@link InputOutputException}, each formatting its own
 * message.
 */
public enum InputOutputExceptionCode {
	
	IO000010 {
		/** @See {@link #getMessage()} */
		@Override
		public String getMessage(Object... messageParams) {
			// This pattern has no slots, so any parameters passed are ignored.
			return "CODE " + this + ": " + MessageFormat.format(
				"The _file parameter is null.",
				 messageParams
			);
		}
	},
	IO000011 {
		/** @See {@link #getMessage()} */
		@Override
		public String getMessage(Object... messageParams) {
			// {0} is the file; if no parameter is passed, MessageFormat leaves the literal {0} in
			// the text.
			return "CODE " + this + ": " + MessageFormat.format(
				"The _file parameter does not exist: \"{0}\".",
				 messageParams
			);
		}
	},
	IO000012 {
		/** @See {@link #getMessage()} */
		@Override
		public String getMessage(Object... messageParams) {
			return "CODE " + this + ": " + MessageFormat.format(
				"The _file parameter is not readable: \"{0}\".",
				 messageParams
			);
		}
	},
	IO000013 {
		/** @See {@link #getMessage()} */
		@Override
		public String getMessage(Object... messageParams) {
			return "CODE " + this + ": " + MessageFormat.format(
				"The _file parameter is not writable: \"{0}\".",
				 messageParams
			);
		}
	},
	IO000014 {
		/** @See {@link #getMessage()} */
		@Override
		public String getMessage(Object... messageParams) {
			return "CODE " + this + ": " + MessageFormat.format(
				"The _file parameter is not a directory: \"{0}\".",
				 messageParams
			);
		}
	},
	IO000015 {
		/** @See {@link #getMessage()} */
		@Override
		public String getMessage(Object... messageParams) {
			return "CODE " + this + ": " + MessageFormat.format(
				"The _file parameter is not a file: \"{0}\".",
				 messageParams
			);
		}
	},
	IO000016  {
		/** @See {@link #getMessage()} */
		@Override
		public String getMessage(Object... messageParams) {
			// Expects two parameters in this order: the IOException's message, then the file, as
			// CanonicalFile passes them.
			return "CODE " + this + ": " + MessageFormat.format(
				"An IOException with message \"{0}\" was thrown " +
				"trying to get the canonical file of \"{1}\".",
				 messageParams
			);
		}
	},
	IO000017  {
		/** @See {@link #getMessage()} */
		@Override
		public String getMessage(Object... messageParams) {
			return "CODE " + this + ": " + MessageFormat.format(
				"The _fileCountInSubDirectory parameter has value \"{0}\" but cannot be negative.",
				 messageParams
			);
		}
	},
	IO000018  {
		/** @See {@link #getMessage()} */
		@Override
		public String getMessage(Object... messageParams) {
			return "CODE " + this + ": " + MessageFormat.format(
				"The sub-directory \"{0}\" already exists.",
				 messageParams
			);
		}
	},
	IO000019  {
		/** @See {@link #getMessage()} */
		@Override
		public String getMessage(Object... messageParams) {
			return "CODE " + this + ": " + MessageFormat.format(
				"The _sequence parameter is null.",
				 messageParams
			);
		}
	},
	/**
	 * This semicolon ends the constant list, which Java requires before the abstract method that
	 * each constant overrides.
	 */
	;
	
	/**
	 * @return The message for this error code, formatted with the
	 * specified parameters.
	 */
	public abstract String getMessage(Object... messageParams);
}
