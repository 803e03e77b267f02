/*
 * Tests MoveFilesIntoSubDirectories on the temporary folder: five plain files are moved at two per
 * sub-directory, and construction is refused with its code for a name clash, a count of 0 and a
 * null sequence. Sub-directory names come from CountingSequence, so they are "1", "2" and "3".
 */
package org.obtarix.io;

import static org.junit.Assert.assertEquals;
import static org.obtarix.io.CanonicalFileTest.assertRefused;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MoveFilesIntoSubDirectoriesTest {
	
	/** Where each test makes its files. */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	/** Five files, two to a sub-directory, end in three new sub-directories. */
	@Test
	public void movesFilesIntoNewSubDirectories() throws Exception {
		for(int i = 0; i < 5; i++) {
			this.folder.newFile("f" + i);
		}
		File dir = this.folder.getRoot();
		MoveFilesIntoSubDirectories mover = new MoveFilesIntoSubDirectories(dir, 2, new CountingSequence()).move();
		assertEquals(5, mover.getNumberOfFilesMoved());
		assertEquals(0, dir.listFiles(new FileFilterForFiles()).length);
		assertEquals(3, dir.listFiles(new FileFilterForDirectories()).length);
		// Five files at two each fill "1" and "2" and leave one file for "3", so three
		// sub-directories are made.
		assertEquals(2, new File(dir, "1").list().length);
		assertEquals(2, new File(dir, "2").list().length);
		assertEquals(1, new File(dir, "3").list().length);
	}
	
	/** An existing sub-directory name, a count of 0 and a null sequence are refused. */
	@Test
	public void refusesWithCode() throws Exception {
		final File dir = this.folder.getRoot();
		this.folder.newFile("f");
		this.folder.newFolder("1");
		// The folder already holds "1", the first name the sequence gives, so the constructor
		// refuses and move is never reached.
		assertRefused(InputOutputExceptionCode.IO000018, () -> new MoveFilesIntoSubDirectories(dir, 2, new CountingSequence()));
		assertRefused(InputOutputExceptionCode.IO000017, () -> new MoveFilesIntoSubDirectories(dir, 0, new CountingSequence()));
		assertRefused(InputOutputExceptionCode.IO000019, () -> new MoveFilesIntoSubDirectories(dir, 2, null));
	}
}
