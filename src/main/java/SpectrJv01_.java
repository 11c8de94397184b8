/*
 * Runs the SpectrJ workflow. First, setup objects supply a locale, a work code and an
 * execution-state table. The plugin then keeps asking spjTaskCode for a three-digit task code,
 * runs the step that code selects, and sets that step's cell in the table to 100 before asking
 * again. A task code of 0, or the result step, ends the loop, and only after that loop is
 * spjPluginEnd created.
 */
import ij.IJ;
import ij.plugin.PlugIn;

import java.util.Locale;

public class SpectrJv01_ implements PlugIn {

	private String spjTitle = "SpectrJ v.01a";
	private boolean runTask = true;
	private String wrkCode;
	private int tskCode;
	private Locale runLocale;
	private int[][] exeState;

	public void run(String arg) {
		spjPluginInit pin = new spjPluginInit(spjTitle, arg);
		if (pin == null) return;

		runLocale = pin.getLocale();
		if (runLocale == null) {
			IJ.error("Debug!");
			return;
		}
		spjWorkCode wcd = new spjWorkCode(spjTitle, runLocale);
		if (wcd == null) return;

		wrkCode = wcd.getName();
		if (wrkCode == "") return;

		spjExecState est = new spjExecState(spjTitle, wrkCode);
		if (est == null) return;

		exeState = est.getState();
		// A -1 in the first cell of the state table stops the plugin before any task is offered.
		if (exeState[0][0] == -1) return;

		while (runTask) {
			spjTaskCode tcd = new spjTaskCode(spjTitle, wrkCode, exeState, runLocale);
			if (tcd == null) return;

			tskCode = tcd.getTask();
			if (tskCode == 0) runTask = false;
			else {
				/* Task code digits: task number, object number, frame number */
				int nTask = tskCode / 100 - 1;
				// Example: code 312 gives task index 2, object index 0 and frame 2*0+2-1 = 1, so
				// the classify step marks exeState[2][1]; each object owns two frame columns.
				int nObject = (tskCode / 10) % 10 - 1;
				int nFrame = 2 * nObject + (tskCode % 100) % 10 - 1;

				switch (nTask) {
					case 0:
						spjDetect spdet = new spjDetect(spjTitle, wrkCode, runLocale);
						if (spdet == null) return;
						exeState[nTask][nFrame] = 100;
						break;

					case 1:
						spjExtract spext = new spjExtract(spjTitle, wrkCode, runLocale);
						if (spext == null) return;
						exeState[nTask][nFrame] = 100;
						break;

					case 2:
						spjClassify spcla = new spjClassify(spjTitle, wrkCode, runLocale);
						if (spcla == null) return;
						exeState[nTask][nFrame] = 100;
						break;

					case 3:
						spjAnalyze spana = new spjAnalyze(spjTitle, wrkCode, runLocale);
						if (spana == null) return;
						// The analyze step is tracked per object, not per frame.
						exeState[nTask][nObject] = 100;
						break;

					case 4:
						spjResult spres = new spjResult(spjTitle, wrkCode, runLocale);
						if (spres == null) return;
						exeState[nTask][0] = 100;
						runTask = false;
						break;

					default:
				}
			}
		}

		new spjPluginEnd(spjTitle, wrkCode, runLocale);
	}
}
