/*
 * Drives the plug-in through its dialogs as a user would. Each run starts on a worker thread,
 * while the test thread waits for windows by title, clicks on image canvases, presses buttons and
 * reads the message boxes. All tests share one ImageJ and one temporary home set up once by
 * Gui.init, so work folders and state files written by one test stay for the others. A run blocks
 * until its last dialog closes, so each test collects its task with Gui.done, which fails after
 * thirty seconds.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.util.Locale;
import java.util.concurrent.FutureTask;

import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/** The work chain as ImageJ starts it, and its first steps: language, plate, work code, end. */
public class SpectrJv01_Test {

	/**
	 * Every test opens ImageJ windows, so ImageJ must be up first; a second call finds the running
	 * instance and returns at once.
	 */
	@BeforeClass
	public static void init() throws Exception {
		Gui.init();
	}

	/**
	 * The plug-in's run call blocks until the chain ends, so it goes to a daemon worker; the
	 * returned task lets a test wait for it or check whether it is still running. The argument is
	 * the language code.
	 */
	static FutureTask<Object> run(String arg) {
		return Gui.async(() -> { new SpectrJv01_().run(arg); return null; });
	}

	@Test
	public void wholeRunFromPlateToEnd() throws Exception {
		FutureTask<Object> f = run("en");
		// Gui.canvas waits until a step's mouse listener is on the plate, so the click is not lost
		// before the plug-in listens; this point lies inside a square, so the run goes on.
		Gui.click(Gui.canvas("smc6.fits"), 163, 365);
		// OK keeps the name already in the field; the end dialog and the state file checked below
		// show it is SpJDemo.
		Gui.press(Gui.window("SpectrJ v.01a - Work name"), "OK");
		Window task = Gui.window("SpectrJ v.01a - Task selection");
		// With no state yet for this work code, the first radio button is the one preselected.
		assertTrue(Gui.all(task, JRadioButton.class).get(0).isSelected());
		Gui.press(task, "RUN");
		// The spectrum listens before its zoom is built; a click waits for the zoom, as a user's does.
		Gui.window("A_spect.fits copy");
		Gui.click(Gui.canvas("A_spect.fits"), 200, 200);
		Gui.click(Gui.canvas("A_spect.fits copy"), 90, 90);
		// The detect step's closing box must be pressed before the task dialog comes back.
		assertTrue(Gui.close("ImageJ").startsWith("SpectrJ - DETECT"));

		task = Gui.window("SpectrJ v.01a - Task selection");
		JProgressBar detectAS = Gui.all(task, JProgressBar.class).get(0);
		assertEquals(100, detectAS.getValue());
		assertEquals("Done", detectAS.getToolTipText());
		// Extract of the same field comes next.
		assertTrue(Gui.all(task, JRadioButton.class).get(6).isSelected());
		// STOP leaves the task dialog for the end dialog instead of running another step.
		Gui.press(task, "STOP");
		Window end = Gui.window("SpectrJ v.01a - End");
		assertTrue(Gui.text(end).contains("SpJDemo"));
		Gui.press(end, "END");
		Gui.done(f);
		// The state file is checked only after the run has ended, in the folder named after the
		// work code under the temporary home.
		assertTrue(new File(Gui.home, "SpJDemo/SPJstat.dat").isFile());
	}

	@Test
	public void greekTextsAndQuitEndsTheRun() throws Exception {
		FutureTask<Object> f = run("gr");
		// A point inside a different square also lets the run go on.
		Gui.click(Gui.canvas("smc6.fits"), 449, 350);
		Window w = Gui.window("SpectrJ v.01a - \u038c\u03bd\u03bf\u03bc\u03b1 \u03b5\u03c1\u03b3\u03b1\u03c3\u03af\u03b1\u03c2");
		// Pressing this button instead of OK quits: the run finishes and no task dialog is ever
		// shown.
		Gui.press(w, "\u0395\u039e\u039f\u0394\u039f\u03a3");
		Gui.done(f);
		assertNull(Gui.find("SpectrJ v.01a - Task selection"));
	}

	@Test
	public void unknownLanguageEndsTheRun() throws Exception {
		FutureTask<Object> f = run("fr");
		// An unknown code gives a fatal box and then a second one, both titled ImageJ; each must
		// be pressed before the run returns.
		assertEquals("FATAL: unknown language code parsed by arg to plugin: fr]", Gui.close("ImageJ"));
		assertEquals("Debug!", Gui.close("ImageJ"));
		Gui.done(f);
	}

	@Test
	public void missingPlateImageEndsTheRunWithItsMessage() throws Exception {
		String dir = System.getProperty("user.dir");
		// user.dir points at the temporary home, where no plate image is stored; the finally block
		// restores it even if the assertion fails, so later tests do not look in the wrong folder.
		System.setProperty("user.dir", Gui.home.getPath());
		FutureTask<Object> f;
		try {
			f = run("en");
			assertTrue(Gui.close("Message").startsWith("Null Image Processor"));
		} finally {
			System.setProperty("user.dir", dir);
		}
		assertEquals("Debug!", Gui.close("ImageJ"));
		Gui.done(f);
	}

	@Test
	public void plateGoesOnOnlyInsideASquare() throws Exception {
		// The constructor blocks until a click is accepted, so getLocale runs only after that;
		// with an empty argument the result is Locale.US.
		FutureTask<Locale> f = Gui.async(() -> new spjPluginInit("T", "").getLocale());
		// The square's own border is outside.
		Gui.click(Gui.canvas("smc6.fits"), 153, 365);
		assertEquals("Press on a squared area continue", Gui.close("Message"));
		// A refused click leaves the constructor waiting, so the task has not finished.
		assertFalse(f.isDone());
		Gui.click(Gui.canvas("smc6.fits"), 471, 340);
		assertEquals(Locale.US, Gui.done(f));
		// Once a click is accepted, the plate window is closed.
		assertNull(Gui.find("smc6.fits"));
	}

	@Test
	public void workCodeRules() throws Exception {
		FutureTask<String> f = Gui.async(() -> new spjWorkCode("T", Locale.US).getName());
		Window w = Gui.window("T - Work name");
		JTextField field = Gui.all(w, JTextField.class).get(0);
		// Two and eleven characters test both ends of the three-to-ten rule.
		String[][] refused = {
			{"ab", "The work name must have 3 to 10 characters."},
			{"Abcdefghijk", "The work name must have 3 to 10 characters."},
			{"9abc", "The work name must begin with a letter."},
			{"Ab_1", "After its first letter, the work name may hold only letters and digits."}};
		// Each refused name shows an error box and leaves the name dialog open for another try.
		for (String[] r : refused) {
			field.setText(r[0]);
			Gui.press(w, "OK");
			assertEquals(r[1], Gui.close("T - Error"));
			assertTrue(w.isShowing());
		}
		// Pressing HELP between tries still leaves the dialog able to accept the name that
		// follows.
		Gui.press(w, "HELP");
		field.setText("Abc");
		// Enter in the field, as OK.
		EventQueue.invokeLater(field::postActionEvent);
		assertEquals("Abc", Gui.done(f));
	}

	@Test
	public void endDialogShowsTheWorkCode() throws Exception {
		// The end dialog's constructor blocks until END is pressed, so it runs on a worker.
		FutureTask<Object> f = Gui.async(() -> { new spjPluginEnd("T", "Code9", Locale.US); return null; });
		Window w = Gui.window("T - End");
		assertTrue(Gui.text(w).contains("Code9"));
		Gui.press(w, "END");
		Gui.done(f);
		assertFalse(w.isShowing());
	}
}
