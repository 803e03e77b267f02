package org.obtarix.io;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileFilterTest {
	
	/** Where each test makes its files. */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	/** Each filter lets through just its own kind. */
	@Test
	public void filtersByKind() throws Exception {
		File file = this.folder.newFile("a.txt");
		File dir = this.folder.newFolder("sub");
		// The root holds one file and one directory, so each filter gives a one-element array and
		// listing order cannot matter.
		assertArrayEquals(new File[]{file}, this.folder.getRoot().listFiles(new FileFilterForFiles()));
		assertArrayEquals(new File[]{dir}, this.folder.getRoot().listFiles(new FileFilterForDirectories()));
	}
}
