import ij.IJ;
import ij.ImageJ;
import ij.gui.ImageCanvas;
import ij.gui.ImageWindow;
import ij.gui.MultiLineLabel;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

/** Test helper: one ImageJ for all tests, and the user's part: finding windows, clicking, reading. */
class Gui {
	static File home;

	/** Starts ImageJ unshown, with user.home in a temporary folder. */
	static synchronized void init() throws Exception {
		if (IJ.getInstance() != null) return;
		home = Files.createTempDirectory("spjHome").toFile();
		System.setProperty("user.home", home.getPath());
		// The tests make mouse events off the AWT threads; the class is set up before any window
		// gets events, as its set-up and the X event thread can wait on each other.
		Class.forName(MouseEvent.class.getName());
		new ImageJ(ImageJ.NO_SHOW);
	}

	/** Runs a step on a worker thread, as ImageJ runs a plug-in: its constructor blocks. */
	static <T> FutureTask<T> async(Callable<T> step) {
		FutureTask<T> f = new FutureTask<>(step);
		Thread t = new Thread(f);
		t.setDaemon(true);
		t.start();
		return f;
	}

	static <T> T done(FutureTask<T> f) throws Exception {
		return f.get(30, TimeUnit.SECONDS);
	}

	static Window find(String title) {
		for (Window w : Window.getWindows())
			if (w.isShowing() && title.equals(w instanceof Frame ? ((Frame) w).getTitle()
					: w instanceof Dialog ? ((Dialog) w).getTitle() : null)) return w;
		return null;
	}

	static Window window(String title) {
		for (int i = 0; i < 600; i++, IJ.wait(50)) {
			Window w = find(title);
			if (w != null) return w;
		}
		throw new AssertionError("no window " + title);
	}

	/** The canvas of an image window, once a step listens to it. */
	static ImageCanvas canvas(String title) {
		for (int i = 0; i < 600; i++, IJ.wait(50)) {
			Window w = find(title);
			if (w != null) for (MouseListener l : ((ImageWindow) w).getCanvas().getMouseListeners())
				if (l.getClass().getName().startsWith("spj")) return ((ImageWindow) w).getCanvas();
		}
		throw new AssertionError("no step listens to " + title);
	}

	static void click(Component c, int x, int y) {
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new MouseEvent(c,
				MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	static void press(Window w, String label) {
		EventQueue.invokeLater(() -> {
			for (AbstractButton b : all(w, AbstractButton.class))
				if (b.getText().equals(label)) b.doClick();
			for (Button b : all(w, Button.class))
				if (b.getLabel().trim().equals(label))
					for (ActionListener l : b.getActionListeners())
						l.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, label));
		});
	}

	/** Presses OK on a message box and returns its text once it is gone. */
	static String close(String title) throws Exception {
		Window w = window(title);
		String text = text(w);
		// As a user's, the press comes once the box is fully open: a modal box hidden while it
		// opens can leave its caller waiting.
		IJ.wait(200);
		press(w, "OK");
		for (int i = 0; i < 200 && w.isShowing(); i++) IJ.wait(50);
		return text;
	}

	static String text(Container c) throws Exception {
		Field lines = MultiLineLabel.class.getDeclaredField("lines");
		lines.setAccessible(true);
		List<String> text = new ArrayList<>();
		for (MultiLineLabel l : all(c, MultiLineLabel.class)) text.add(String.join("\n", (String[]) lines.get(l)));
		for (JLabel l : all(c, JLabel.class)) text.add(l.getText());
		return String.join("\n", text);
	}

	static <T> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component k : c.getComponents()) {
			if (type.isInstance(k)) found.add(type.cast(k));
			if (k instanceof Container) found.addAll(all((Container) k, type));
		}
		return found;
	}
}
