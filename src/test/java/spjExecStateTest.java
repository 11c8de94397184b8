/*
 * Checks how spjExecState finds, creates or refuses the file SPJstat.dat in a work folder under
 * the temporary home, with the first state value as each result. A new work code gets its folder
 * and a written file at once. A folder without the file asks before writing one. An unreadable
 * file, or a folder that cannot be made, ends with a fatal box. A refused question or a failure
 * gives -1.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;

import org.junit.BeforeClass;
import org.junit.Test;

/** The state file under the user's home, and each way of having no state. */
public class spjExecStateTest {

	@BeforeClass
	public static void init() throws Exception {
		Gui.init();
	}

	static FutureTask<Integer> state(String wrkCode) {
		// The constructor can open a modal box, so it runs on a worker; only the first value of
		// the first row comes back.
		return Gui.async(() -> new spjExecState("T", wrkCode).getState()[0][0]);
	}

	@Test
	public void newCodeWritesTheFileAndAPresentOneIsRead() throws Exception {
		assertEquals(0, (int) Gui.done(state("New1")));
		// The expected bytes are built in the same form: title, code and first tag as chars, 100
		// after that tag, 0 after each of the others and a closing newline.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bytes);
		d.writeChars("T\nNew1\nAS");
		d.writeInt(100);
		for (char tag : "DEC".toCharArray()) { d.writeChar(tag); d.writeInt(0); }
		d.writeChar('\n');
		File file = new File(Gui.home, "New1/SPJstat.dat");
		assertArrayEquals(bytes.toByteArray(), Files.readAllBytes(file.toPath()));
		assertEquals(0, (int) Gui.done(state("New1")));
	}

	@Test
	public void folderWithoutFileAsks() throws Exception {
		File file = new File(Gui.home, "Ask1/SPJstat.dat");
		// Only the folder is made, so the code must ask before writing the file.
		file.getParentFile().mkdir();
		FutureTask<Integer> f = state("Ask1");
		assertTrue(Gui.text(Gui.window("T")).startsWith("Status file not found!\nInitialize it?"));
		Gui.press(Gui.window("T"), "Cancel");
		assertEquals(-1, (int) Gui.done(f));
		assertFalse(file.exists());

		f = state("Ask1");
		Gui.press(Gui.window("T"), "OK");
		assertEquals(0, (int) Gui.done(f));
		assertTrue(file.exists());
	}

	@Test
	public void unreadableFileOrFolderGivesNoState() throws Exception {
		File file = new File(Gui.home, "Bad1/SPJstat.dat");
		file.getParentFile().mkdir();
		// A two-byte file is far shorter than the record written in the first test.
		Files.write(file.toPath(), new byte[] {0, 'T'});
		FutureTask<Integer> f = state("Bad1");
		assertTrue(Gui.close("T").startsWith("FATAL: can not read the execution state file"));
		assertEquals(-1, (int) Gui.done(f));

		// The parent folder Missing does not exist, so the deeper folder cannot be made.
		f = state("Missing/Deep");
		assertTrue(Gui.close("T").startsWith("FATAL: can not create execution directory"));
		assertEquals(-1, (int) Gui.done(f));
	}
}
