package org.obtarix.util.sequence;

/**
 * A sequence of values, such as the numbers "1", "2", "3"... as strings.
 * The caller hands in its own implementation.
 */
public interface Sequence<T> {
	
	/** Returns the next value of the sequence, one further each call. */
	public abstract T getNext();
}
