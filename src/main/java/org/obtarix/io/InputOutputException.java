/*
 * Unchecked exception whose message is produced by an InputOutputExceptionCode from the given
 * parameters; it keeps the code so that callers can branch on it instead of parsing the text.
 */
package org.obtarix.io;

/**
 * Runtime exception carrying an {@link InputOutputExceptionCode}.
 */
public class InputOutputException extends RuntimeException {

  //=========================================================================
  // CONSTANTS
  //=========================================================================
  private final static long serialVersionUID = 79347697369894985L;
  
  //=========================================================================
  // MEMBERS
  //=========================================================================
  /** See this.getCode().*/
  private InputOutputExceptionCode code;

  //=========================================================================
  // ACCESSORS
  //=========================================================================
  /** 
   * Returns {@link #code}.
   */
  public InputOutputExceptionCode getCode() {
    return this.code;
  }

  //=========================================================================
  // CONSTRUCTORS
  //=========================================================================
  /** 
   * Class constructor for InputOutputException.
   * @param messageParams Used to format the err message.
   */
  public InputOutputException(
    InputOutputExceptionCode code, Object... messageParams
  ) {
    // messageParams become the format arguments; a null code throws NullPointerException here,
    // before the exception exists.
    super(code.getMessage(messageParams));
    this.code = code;
  }
  
	public InputOutputException(
		InputOutputExceptionCode code,
		Throwable throwable,
		Object... messageParams
	) {
		// Same as above but keeps throwable as the cause; the message still comes only from the
		// code and its parameters.
		super(code.getMessage(messageParams), throwable);
		this.code = code;
	}
}
