package org.obtarix.io;

import org.obtarix.util.sequence.Sequence;

/** The caller's sequence handed in by the tests: "1", "2", "3"... */
public class CountingSequence implements Sequence<String> {
	
	/** The last value given. */
	private int count;
	
	/** Returns the next count as a string. */
	public String getNext() {
		// The increment comes first, so the first value is "1", not "0".
		return String.valueOf(++this.count);
	}
}
