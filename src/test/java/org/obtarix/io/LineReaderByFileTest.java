/*
 * Checks LineReaderByFile on a two-line file: lines come back in order with a 1-based line number,
 * and the end of the file gives null. After close the reader still returns null, its line number
 * is -1, and a second close is allowed.
 */
package org.obtarix.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LineReaderByFileTest {
	
	/** Where each test makes its files. */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	/** Reads each line with its number, then reads as empty once closed. */
	@Test
	public void readsLinesThenEmptyOnceClosed() throws Exception {
		File file = Files.write(this.folder.newFile().toPath(), Arrays.asList("a", "b")).toFile();
		LineReader reader = new LineReaderByFile(file);
		assertEquals("a", reader.readLine());
		assertEquals(1, reader.getLineNumber());
		assertEquals("b", reader.readLine());
		assertEquals(2, reader.getLineNumber());
		// The end of the file reads as null while the reader is still open.
		assertNull(reader.readLine());
		reader.close();
		assertNull(reader.readLine());
		assertEquals(-1, reader.getLineNumber());
		reader.close();
	}
}
