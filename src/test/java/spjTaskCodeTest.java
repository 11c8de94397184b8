import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.FutureTask;

import javax.swing.JRadioButton;

import org.junit.BeforeClass;
import org.junit.Test;

/** The task dialog: preselection, task codes and the refusals of tasks whose step before is not done. */
public class spjTaskCodeTest {

	@BeforeClass
	public static void init() throws Exception {
		Gui.init();
	}

	static int[][] none() {
		return new int[][] {{0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0}, {0, 0, 0}, {0}};
	}

	static FutureTask<Integer> task(int[][] state) {
		return Gui.async(() -> new spjTaskCode("T", "W", state, Locale.US).getTask());
	}

	@Test
	public void refusalsKeepTheDialogAndClosingItGivesZero() throws Exception {
		FutureTask<Integer> f = task(none());
		Window w = Gui.window("T - Task selection");
		List<JRadioButton> radios = Gui.all(w, JRadioButton.class);
		assertTrue(radios.get(0).isSelected());
		// Extract AS, Classify AS, Analyze A and Results, each before its step is done.
		int[] refused = {6, 12, 18, 21};
		String[] message = {
			"The extraction needs the detection of this field first.",
			"The classification needs the extraction of this field first.",
			"The analysis needs both classifications of this object.",
			"The results need the analysis of all three objects."};
		for (int i = 0; i < refused.length; i++) {
			radios.get(refused[i]).setSelected(true);
			Gui.press(w, "RUN");
			assertEquals(message[i], Gui.close("T - Task refused"));
			assertTrue(w.isShowing());
		}
		// Closed with its window button after a refusal, the dialog runs no task.
		EventQueue.invokeLater(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
		assertEquals(0, (int) Gui.done(f));
	}

	@Test
	public void firstUnfinishedTaskIsPreselectedAndRunGivesItsCode() throws Exception {
		int[][] state = none();
		for (int t = 0; t < 3; t++) state[t][0] = state[t][1] = 100;
		FutureTask<Integer> f = task(state);
		Window w = Gui.window("T - Task selection");
		assertTrue(Gui.all(w, JRadioButton.class).get(18).isSelected());
		Gui.press(w, "RUN");
		assertEquals(410, (int) Gui.done(f));
	}
}
