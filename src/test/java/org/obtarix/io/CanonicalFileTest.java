package org.obtarix.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.rules.TemporaryFolder;

/**
 * Checks the CanonicalFile factories: that ".." is resolved, and which code each refusal carries.
 */
public class CanonicalFileTest {
	
	/** Where each test makes its files. */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	/** Asserts that the call is refused with the code. */
	static InputOutputException assertRefused(InputOutputExceptionCode code, ThrowingRunnable call) {
		// The exception is returned so that a caller can also check its message.
		InputOutputException e = assertThrows(InputOutputException.class, call);
		assertEquals(code, e.getCode());
		return e;
	}
	
	/** A path holding ".." gives back its canonical file or directory. */
	@Test
	public void givesCanonicalForm() throws Exception {
		File file = this.folder.newFile("a.txt");
		File dir = this.folder.newFolder("sub");
		// The path goes down into "sub" and back up, so it must equal the canonical form of a.txt.
		assertEquals(file.getCanonicalFile(), CanonicalFile.fileInstance(new File(dir, "../a.txt")));
		assertEquals(this.folder.getRoot().getCanonicalFile(), CanonicalFile.directoryInstance(new File(dir, "..")));
	}
	
	/** Null, missing and wrong-kind files are refused, each with its code. */
	@Test
	public void refusesWithCode() throws Exception {
		final File file = this.folder.newFile("a.txt");
		final File missing = new File(this.folder.getRoot(), "missing.txt");
		assertRefused(InputOutputExceptionCode.IO000010, () -> CanonicalFile.fileInstance(null));
		InputOutputException e = assertRefused(InputOutputExceptionCode.IO000011, () -> CanonicalFile.fileInstance(missing));
		// The message must name the missing path, not just carry the code.
		assertTrue(e.getMessage(), e.getMessage().contains(missing.getPath()));
		// The wrong kind is refused both ways, each with its own code: IO000014 for a file given
		// as a directory, IO000015 for a directory given as a file.
		assertRefused(InputOutputExceptionCode.IO000014, () -> CanonicalFile.directoryInstance(file));
		assertRefused(InputOutputExceptionCode.IO000015, () -> CanonicalFile.fileInstance(this.folder.getRoot()));
	}
}
