/*
 * Checks LineWriterByTempFile: write adds to the current line without ending it and writeln ends
 * it, so "b" then "c" form the line "bc" and only two lines are counted.
 */
package org.obtarix.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class LineWriterByTempFileTest {
	
	/** Writes land in order, only lines are counted, and a closed writer refuses writes. */
	@Test
	public void writesAndCountsLinesThenRefusesOnceClosed() throws Exception {
		final LineWriterByTempFile writer = new LineWriterByTempFile("test", ".txt");
		writer.writeln("a");
		writer.write("b");
		writer.writeln("c");
		assertEquals(2, writer.getLineCount());
		writer.close();
		assertEquals(Arrays.asList("a", "bc"), Files.readAllLines(writer.getFile().toPath()));
		assertThrows(IllegalStateException.class, () -> writer.write("d"));
		// A second close is allowed even though writes are refused.
		writer.close();
	}
}
