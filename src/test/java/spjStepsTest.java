/*
 * Runs each step class on its own, outside the work chain, with title T and work code W. Each test
 * checks which images the step shows, how it answers clicks and that it closes its windows at the
 * end. Every step constructor blocks until the step ends, so it runs on a worker while the test
 * thread drives it through Gui and then collects it. Titles are the only handle on the images, so
 * assertGone checks by title that none is still showing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ij.gui.ImageCanvas;
import ij.gui.ImageWindow;

import java.awt.Window;
import java.util.Locale;
import java.util.concurrent.FutureTask;

import org.junit.BeforeClass;
import org.junit.Test;

/** The steps that the task dialog starts: Detect, Extract, Classify, Analyze and Results. */
public class spjStepsTest {

	@BeforeClass
	public static void init() throws Exception {
		Gui.init();
	}

	/**
	 * The title is the assertion message, so a failure names the window left open.
	 */
	static void assertGone(String... titles) {
		for (String title : titles) assertNull(title, Gui.find(title));
	}

	@Test
	public void detectZoomsAsksForTheNextObjectAndEnds() throws Exception {
		FutureTask<Object> f = Gui.async(() -> new spjDetect("T", "W", Locale.US));
		Window plate = Gui.window("A_plate.fits");
		// The plate is shown 450 pixels wide.
		assertEquals(450, ((ImageWindow) plate).getImagePlus().getWidth());
		Gui.window("A_plate.fits copy");
		Window zoom = Gui.window("A_spect.fits copy");
		// A click on the spectrum rebuilds the zoom; canvas then waits until the new zoom listens.
		Gui.click(Gui.canvas("A_spect.fits"), 200, 200);
		// The zoom is drawn anew in a new window.
		assertTrue(Gui.canvas("A_spect.fits copy").getParent() != zoom);
		Gui.click(Gui.canvas("A_spect.fits copy"), 10, 10);
		// A first object clicked on the zoom brings the request for the next one, not the end.
		assertEquals("Detect the next object!", Gui.close("Message"));
		Gui.click(Gui.canvas("A_spect.fits"), 300, 100);
		Gui.click(Gui.canvas("A_spect.fits copy"), 60, 60);
		// The second object ends the step with its closing box.
		assertTrue(Gui.close("ImageJ").startsWith("SpectrJ - DETECT"));
		Gui.done(f);
		assertGone("A_plate.fits", "A_plate.fits copy", "A_spect.fits", "A_spect.fits copy");
	}

	@Test
	public void extractShowsBothSpectraResized() throws Exception {
		FutureTask<Object> f = Gui.async(() -> new spjExtract("T", "W", Locale.US));
		Window b = Gui.window("B_spectAtmp.fits");
		Window a = Gui.window("A_spect.fits");
		// Both spectra come up resized, one 350 pixels high and the other 450 wide.
		assertEquals(350, ((ImageWindow) b).getImagePlus().getHeight());
		assertEquals(450, ((ImageWindow) a).getImagePlus().getWidth());
		assertTrue(Gui.close("ImageJ").startsWith("SpectrJ - EXTRACT"));
		Gui.done(f);
		assertGone("B_spectAtmp.fits", "A_spect.fits");
	}

	@Test
	public void classifySwapsStandardsCyclesSpectraAndEnds() throws Exception {
		FutureTask<Object> f = Gui.async(() -> new spjClassify("T", "W", Locale.US));
		Gui.window("standard-no.gif");
		Gui.window("spectr-02.gif");
		ImageCanvas chart = Gui.canvas("standard-all.gif");
		Gui.click(chart, 100, 50);
		// This chart click shows two standards in place of standard-no, which is closed.
		Gui.window("standard-b1.gif");
		Gui.window("standardD-b2.gif");
		assertNull(Gui.find("standard-no.gif"));
		// Each click at 465,316 moves to the next spectrum pair, and after 10 the cycle goes back
		// to 02.
		for (String next : new String[] {"07", "10", "02"}) {
			Gui.click(chart, 465, 316);
			Gui.window("spectr-" + next + ".gif");
			Gui.window("spectrD-" + next + ".gif");
		}
		// One pixel lower, at 465,317, the click ends the step instead.
		Gui.click(chart, 465, 317);
		assertTrue(Gui.close("ImageJ").startsWith("SpectrJ - CLASSIFY"));
		Gui.done(f);
		assertGone("standard-all.gif", "standard-b1.gif", "spectr-02.gif", "spectrD-02.gif");
	}

	@Test
	public void analyzeAndResultsGoOnAfterOk() throws Exception {
		FutureTask<Object> f = Gui.async(() -> new spjAnalyze("T", "W", Locale.US));
		// These two steps only show their closing box; once it is pressed the step returns.
		assertTrue(Gui.close("ImageJ").startsWith("SpectrJ - ANALYZE"));
		Gui.done(f);
		f = Gui.async(() -> new spjResult("T", "W", Locale.US));
		assertTrue(Gui.close("ImageJ").startsWith("SpectrJ - RESULT"));
		Gui.done(f);
	}
}
