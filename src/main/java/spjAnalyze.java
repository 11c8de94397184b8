/*
 * Shows a modal ImageJ message for the ANALYZE step and returns once the user presses OK; the
 * action handler only clears the stay flag.
 */
import ij.IJ;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

public class spjAnalyze implements ActionListener {

	String spjTitle;
	boolean stay = true;

	public spjAnalyze(String spjTitle, String wrkCode, Locale runLocale) {
		this.spjTitle = spjTitle;
		IJ.error("SpectrJ - ANALYZE\nPress OK to continue!");
	}

	/* Actionevent handler */
	public void actionPerformed(ActionEvent e) {
		stay = false;
	}
}
