/*
 * Tests FileSplitterAsText against a twenty-line source file made in the temporary folder. It
 * checks splitting into parts of at most 30 bytes, copying the file whole when the size equals its
 * length, and refusing bad constructor arguments. Part names come from a CountingSequence, so
 * parts are expected as prefix, count, dot and extension, in the order they were made.
 */
package org.obtarix.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.rules.TemporaryFolder;

public class FileSplitterAsTextTest {
	
	/** Where each test makes its files. */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	/** Makes a source file of twenty lines. */
	private File source() throws Exception {
		List<String> lines = new ArrayList<String>();
		// Twenty lines of seven or more bytes each make the file far larger than the 30-byte limit
		// used below, so the split must give several parts.
		for(int i = 1; i <= 20; i++) {
			lines.add("line " + i);
		}
		return Files.write(this.folder.newFile("src.txt").toPath(), lines).toFile();
	}
	
	/** A larger file is split by lines into numbered parts within the size. */
	@Test
	public void splitsIntoNumberedParts() throws Exception {
		File source = this.source();
		File out = this.folder.newFolder("out");
		FileSplitter splitter = new FileSplitterAsText(source, out, "part-", "txt", 30, new CountingSequence());
		splitter.split();
		List<String> lines = new ArrayList<String>();
		File[] parts = splitter.getParts().toArray(new File[0]);
		assertTrue(parts.length > 1);
		for(int i = 0; i < parts.length; i++) {
			// The sequence starts at 1, so the part at index i must be named part-(i+1).txt inside
			// the canonical form of the output directory.
			assertEquals(new File(out.getCanonicalFile(), "part-" + (i + 1) + ".txt"), parts[i]);
			assertTrue(parts[i].length() <= 30);
			lines.addAll(Files.readAllLines(parts[i].toPath()));
		}
		// Joining the lines of all parts in order must give back the source lines exactly, so no
		// line is lost, repeated or cut across two parts.
		assertEquals(Files.readAllLines(source.toPath()), lines);
	}
	
	/** A file no larger than the size is copied whole into one part. */
	@Test
	public void copiesSmallFile() throws Exception {
		File source = this.source();
		// Passing the file's own length as the size puts the file exactly at the limit, the
		// boundary case that must still give a single part.
		FileSplitter splitter = new FileSplitterAsText(source, this.folder.getRoot(), "part-", "txt", source.length(), new CountingSequence());
		splitter.split();
		assertEquals(1, splitter.getParts().size());
		File part = splitter.getParts().iterator().next();
		assertEquals("part-1.txt", part.getName());
		assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(part.toPath()));
	}
	
	/** The constructor refuses each bad parameter. */
	@Test
	public void refusesBadParameters() throws Exception {
		final File source = this.source();
		final File dir = this.folder.getRoot();
		final File missing = new File(dir, "missing");
		final CountingSequence seq = new CountingSequence();
		// Each call breaks one rule: a size of 0 or below, a blank prefix or extension, a missing
		// source or directory, or a null sequence.
		for(ThrowingRunnable call : Arrays.<ThrowingRunnable>asList(
			() -> new FileSplitterAsText(source, dir, "p", "txt", 0, seq),
			() -> new FileSplitterAsText(source, dir, "p", "txt", -1, seq),
			() -> new FileSplitterAsText(source, dir, " ", "txt", 10, seq),
			() -> new FileSplitterAsText(source, dir, "p", " ", 10, seq),
			() -> new FileSplitterAsText(missing, dir, "p", "txt", 10, seq),
			() -> new FileSplitterAsText(source, missing, "p", "txt", 10, seq),
			() -> new FileSplitterAsText(source, dir, "p", "txt", 10, null)
		)) {
			assertThrows(IllegalArgumentException.class, call);
		}
	}
}
