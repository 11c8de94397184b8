/*
 * Runs the classification step. A clickable chart of standard spectra sits at the left, and beside
 * it a grid of two columns and three rows pairs each plain spectrum image with its D variant. The
 * constructor loads all twenty-four band images up front and builds the windows. It then spins on
 * the stay flag while mouseClicked, running on the AWT event thread, swaps images. A click in one
 * of the chart's six horizontal bands puts that band's two pairs into the top two rows; a click
 * outside the chart either cycles the bottom row or, if low enough, ends the wait, after which the
 * shown images are hidden.
 */
import ij.IJ;
import ij.ImageJ;
import ij.ImagePlus;
import ij.gui.ImageCanvas;
import ij.gui.ImageWindow;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Locale;

public class spjClassify implements MouseListener {

	String spjTitle;
	/**
	 * volatile lets the spinning constructor see the write made by mouseClicked on the event
	 * thread; without it the loop could keep reading a cached true.
	 */
	volatile boolean stay = true; /* variable to pause until a mouse click ends the classification */
	ImagePlus impS;
	ImagePlus impS1, impS1d;
	ImagePlus impS2, impS2d;
	ImagePlus impS3, impS3d;
	ImageCanvas imcS;
	ImageWindow imwS, imwS1, imwS1d, imwS2, imwS2d, imwS3, imwS3d;

	/**
	 * Paths resolve against the JVM working directory, so the images are found when ImageJ is
	 * started from its own folder.
	 */
	String dpath = System.getProperty("user.dir") + "/plugins/SpectrJ/Gif/";
	String fpathS = dpath + "standard-all.gif";
	String fpathSb1 = dpath + "standard-b1.gif";
	String fpathSb1d = dpath + "standardD-b1.gif";
	String fpathSb2 = dpath + "standard-b2.gif";
	String fpathSb2d = dpath + "standardD-b2.gif";
	String fpathSa1 = dpath + "standard-a1.gif";
	String fpathSa1d = dpath + "standardD-a1.gif";
	String fpathSa2 = dpath + "standard-a2.gif";
	String fpathSa2d = dpath + "standardD-a2.gif";
	String fpathSf1 = dpath + "standard-f1.gif";
	String fpathSf1d = dpath + "standardD-f1.gif";
	String fpathSf2 = dpath + "standard-f2.gif";
	String fpathSf2d = dpath + "standardD-f2.gif";
	String fpathSg1 = dpath + "standard-g1.gif";
	String fpathSg1d = dpath + "standardD-g1.gif";
	String fpathSg2 = dpath + "standard-g2.gif";
	String fpathSg2d = dpath + "standardD-g2.gif";
	String fpathSk1 = dpath + "standard-k1.gif";
	String fpathSk1d = dpath + "standardD-k1.gif";
	String fpathSk2 = dpath + "standard-k2.gif";
	String fpathSk2d = dpath + "standardD-k2.gif";
	String fpathSm1 = dpath + "standard-m1.gif";
	String fpathSm1d = dpath + "standardD-m1.gif";
	String fpathSm2 = dpath + "standard-m2.gif";
	String fpathSm2d = dpath + "standardD-m2.gif";
	String fpathSno = dpath + "standard-no.gif";
	String fpathSnod = dpath + "standardD-no.gif";
	String fpathS02 = dpath + "spectr-02.gif";
	String fpathS02d = dpath + "spectrD-02.gif";
	String fpathS07 = dpath + "spectr-07.gif";
	String fpathS07d = dpath + "spectrD-07.gif";
	String fpathS10 = dpath + "spectr-10.gif";
	String fpathS10d = dpath + "spectrD-10.gif";
	String err01 = "Null Image Processor\nCheck the path!\nClick OK to exit the test!";
	String title1, title2;

	/**
	 * Windows are laid out from this origin; yOrig grows by the ImageJ bar height in the
	 * constructor so the spectrum rows start below that bar.
	 */
	int xOrig = 0;
	int yOrig = 5;
	Dimension normWin, normSpe;
	String newFpath, newFdpath;
	boolean change = false;

	ImagePlus impSb1, impSb1d;
	ImagePlus impSb2, impSb2d;
	ImagePlus impSa1, impSa1d;
	ImagePlus impSa2, impSa2d;
	ImagePlus impSf1, impSf1d;
	ImagePlus impSf2, impSf2d;
	ImagePlus impSg1, impSg1d;
	ImagePlus impSg2, impSg2d;
	ImagePlus impSk1, impSk1d;
	ImagePlus impSk2, impSk2d;
	ImagePlus impSm1, impSm1d;
	ImagePlus impSm2, impSm2d;
	/**
	 * Selects which of three spectra the bottom row shows: 0 for spectr-02, 1 for spectr-07, 2 for
	 * spectr-10; each qualifying outside click advances it and wraps from 2 back to 0.
	 */
	int specNum = 0;

	/* Constructor: shows the standard spectra and waits for the user */
	public spjClassify(String spjTitle, String wrkCode, Locale runLocale) {

		this.spjTitle = spjTitle;

		// Band images are loaded once here and reused by mouseClicked, so switching bands only
		// wraps existing images in new windows rather than reading the files again.
		impSb1 = new ImagePlus (fpathSb1);
		impSb1d = new ImagePlus (fpathSb1d);
		impSb2 = new ImagePlus (fpathSb2);
		impSb2d = new ImagePlus (fpathSb2d);
		impSa1 = new ImagePlus (fpathSa1);
		impSa1d = new ImagePlus (fpathSa1d);
		impSa2 = new ImagePlus (fpathSa2);
		impSa2d = new ImagePlus (fpathSa2d);
		impSf1 = new ImagePlus (fpathSf1);
		impSf1d = new ImagePlus (fpathSf1d);
		impSf2 = new ImagePlus (fpathSf2);
		impSf2d = new ImagePlus (fpathSf2d);
		impSg1 = new ImagePlus (fpathSg1);
		impSg1d = new ImagePlus (fpathSg1d);
		impSg2 = new ImagePlus (fpathSg2);
		impSg2d = new ImagePlus (fpathSg2d);
		impSk1 = new ImagePlus (fpathSk1);
		impSk1d = new ImagePlus (fpathSk1d);
		impSk2 = new ImagePlus (fpathSk2);
		impSk2d = new ImagePlus (fpathSk2d);
		impSm1 = new ImagePlus (fpathSm1);
		impSm1d = new ImagePlus (fpathSm1d);
		impSm2 = new ImagePlus (fpathSm2);
		impSm2d = new ImagePlus (fpathSm2d);

		ImageJ ijRef = IJ.getInstance();
		// The ImageJ bar moves right to x 490, clear of the chart window at the left edge, and
		// goes back to 0,0 after the wait.
		ijRef.setLocation(490, 0);
		Rectangle boundsRef = ijRef.getBounds();
		yOrig += boundsRef.height;

		impS = new ImagePlus (fpathS);
		imcS = new ImageCanvas (impS);
		ImageWindow.centerNextImage();
		imwS = new ImageWindow (impS, imcS);
		imwS.setLocation(xOrig, 19);
		normWin = imwS.getSize();
		// Only the chart canvas listens, so clicks on the spectrum windows are ignored.
		imcS.addMouseListener(this);

		impS1 = new ImagePlus (fpathSno);
		ImageWindow.centerNextImage();
		imwS1 = new ImageWindow (impS1);
		imwS1.setLocation(xOrig + normWin.width, yOrig);
		// The first spectrum window's size sets the grid pitch for every other cell, so the
		// spectrum images are expected to share one size.
		normSpe = imwS1.getSize();

		impS1d = new ImagePlus (fpathSnod);
		ImageWindow.centerNextImage();
		imwS1d = new ImageWindow (impS1d);
		imwS1d.setLocation(xOrig + normWin.width + normSpe.width, yOrig);

		impS2 = new ImagePlus (fpathSno);
		ImageWindow.centerNextImage();
		imwS2 = new ImageWindow (impS2);
		imwS2.setLocation(xOrig + normWin.width, yOrig + normSpe.height);

		impS2d = new ImagePlus (fpathSnod);
		ImageWindow.centerNextImage();
		imwS2d = new ImageWindow (impS2d);
		imwS2d.setLocation(xOrig + normWin.width + normSpe.width, yOrig + normSpe.height);

		impS3 = new ImagePlus (fpathS02);
		ImageWindow.centerNextImage();
		imwS3 = new ImageWindow (impS3);
		imwS3.setLocation(xOrig + normWin.width, yOrig + 2 * normSpe.height);

		impS3d = new ImagePlus (fpathS02d);
		ImageWindow.centerNextImage();
		imwS3d = new ImageWindow (impS3d);
		imwS3d.setLocation(xOrig + normWin.width + normSpe.width, yOrig + 2 * normSpe.height);

		/* Loop to stay in this plugin until a mouse click ends the classification */
        while (stay) {
			/* Do nothing */
		}

		// Reached only after mouseClicked clears stay; the message blocks until OK, then the seven
		// currently shown images are hidden and the ImageJ bar returns to the top-left corner.
		IJ.error("SpectrJ - CLASSIFY\nPress OK to continue!");
		impS.hide();
		impS1.hide();
		impS1d.hide();
		impS2.hide();
		impS2d.hide();
		impS3.hide();
		impS3d.hide();
		ijRef.setLocation(0, 0);
	}

	/* MouseListener Methods */
	public void mouseClicked(MouseEvent e) {

		// Cleared on every click so a click outside the chart does not rebuild the top two rows.
		change = false;
		// Canvas coordinates are turned into chart pixels, so a zoomed chart takes the same rows.
		int x = imcS.offScreenX(e.getX());
		int y = imcS.offScreenY(e.getY());

		// The chart area spans x 29 to 457 and y 8 to 616; each band is about 102 pixels tall, so
		// a click at y 250 falls in 211 to 312 and shows the f images.
		if (x > 28 && x < 458 && y > 7 && y < 617) {

			change = true;
			// The current images are hidden before their fields are repointed, since afterwards
			// they would no longer be reachable to hide.
			impS1.hide();
			impS1d.hide();
			impS2.hide();
			impS2d.hide();

			if (y > 7 && y < 109) {
				impS1 = impSb1;
				impS1d = impSb1d;
				impS2 = impSb2;
				impS2d = impSb2d;
			}
			else if (y > 108 && y < 211) {
				impS1 = impSa1;
				impS1d = impSa1d;
				impS2 = impSa2;
				impS2d = impSa2d;
			}
			else if (y > 210 && y < 313) {
				impS1 = impSf1;
				impS1d = impSf1d;
				impS2 = impSf2;
				impS2d = impSf2d;
			}
			else if (y > 312 && y < 415) {
				impS1 = impSg1;
				impS1d = impSg1d;
				impS2 = impSg2;
				impS2d = impSg2d;
			}
			else if (y > 414 && y < 517) {
				impS1 = impSk1;
				impS1d = impSk1d;
				impS2 = impSk2;
				impS2d = impSk2d;
			}
			else if (y > 516 && y < 619) {
				impS1 = impSm1;
				impS1d = impSm1d;
				impS2 = impSm2;
				impS2d = impSm2d;
			}
			else {
				change = false;
			}
		}
		else {
			// Outside the chart, y below 317 cycles the bottom row; a click at x 10, y 400 instead
			// clears stay and lets the constructor finish.
			if (y < 317) {
				impS3.hide();
				impS3d.hide();
				if (specNum == 0) {
					// Bottom-row images are read from disk again on each cycle, unlike the band
					// images, which were preloaded.
					impS3 = new ImagePlus (fpathS07);
					impS3d = new ImagePlus (fpathS07d);
					specNum = 1;
				}
				else if (specNum == 1) {
					impS3 = new ImagePlus (fpathS10);
					impS3d = new ImagePlus (fpathS10d);
					specNum = 2;
				}
				else if (specNum == 2) {
					impS3 = new ImagePlus (fpathS02);
					impS3d = new ImagePlus (fpathS02d);
					specNum = 0;
				}
				// New windows are built because hide closed the previous ones; both keep the
				// bottom-row grid positions.
				ImageWindow.centerNextImage();
				imwS3 = new ImageWindow (impS3);
				imwS3.setLocation(xOrig + normWin.width, yOrig + 2 * normSpe.height);

				ImageWindow.centerNextImage();
				imwS3d = new ImageWindow (impS3d);
				imwS3d.setLocation(xOrig + normWin.width + normSpe.width, yOrig + 2 * normSpe.height);
			}
			else stay = false;
		}

		// Rebuilds the top two rows from the newly chosen band in the same grid cells the
		// constructor used.
		if (change) {
			ImageWindow.centerNextImage();
			imwS1 = new ImageWindow (impS1);
			imwS1.setLocation(xOrig + normWin.width, yOrig);

			ImageWindow.centerNextImage();
			imwS1d = new ImageWindow (impS1d);
			imwS1d.setLocation(xOrig + normWin.width + normSpe.width, yOrig);

			ImageWindow.centerNextImage();
			imwS2 = new ImageWindow (impS2);
			imwS2.setLocation(xOrig + normWin.width, yOrig + normSpe.height);

			ImageWindow.centerNextImage();
			imwS2d = new ImageWindow (impS2d);
			imwS2d.setLocation(xOrig + normWin.width + normSpe.width, yOrig + normSpe.height);
    	}
	}
	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
}
