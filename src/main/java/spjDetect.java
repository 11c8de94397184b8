/*
 * Runs the detection step on two FITS images, a plate and a spectrum. Each is shown scaled to 450
 * pixels square, with a 100-pixel zoom window below it filled from the unscaled original. The
 * constructor then spins on the stay flag while mouseClicked alternates between two states tracked
 * by zoomEvent, moving its listener between the spectrum view and the spectrum zoom canvas. A
 * first click centres the spectrum zoom on the clicked point; a second click on the zoom window
 * either ends detection or returns to picking the next object.
 */
import ij.IJ;
import ij.ImageJ;
import ij.ImagePlus;
import ij.gui.ImageCanvas;
import ij.gui.ImageWindow;
import ij.process.ImageProcessor;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Locale;

public class spjDetect implements MouseListener {

	String spjTitle;
	/**
	 * volatile so the spinning constructor sees the write mouseClicked makes on the event thread.
	 */
	volatile boolean stay = true; /* variable to pause until a mouse click ends the detection */
	ImagePlus imp1, imp1z;
	ImagePlus imp2, imp2z;
	ImageProcessor iprDir, ipr1, ipr1z, iprSpe, ipr2, ipr2z;
	ImageWindow imw1, imw1z;
	ImageWindow imw2, imw2z;
	ImageCanvas imc1, imc1z;
	ImageCanvas imc2, imc2z;

	String dpath = System.getProperty("user.dir") + "/plugins/SpectrJ/Fits/";
	String fpath1 = dpath + "A_plate.fits";
	String fpath2 = dpath + "A_spect.fits";
	String err01 = "Null Image Processor\nCheck the path!\nClick OK to exit the test!";
	String title1, title2;

	/**
	 * Multiplies a click position on the 450-pixel spectrum view before it becomes a zoom offset
	 * in mouseClicked.
	 */
	double imScale = 3.111111111111111;
	int normSize = 450;
	int zoomSize = 100;
	int xOrig = 20;
	int yOrig = 5;
	boolean zoomEvent = false;
	Dimension normWin, zoomWin;

	/* Constructor: shows the plate and spectrum images with their zoom windows */
	public spjDetect(String spjTitle, String wrkCode, Locale runLocale) {

		this.spjTitle = spjTitle;

		int normXpos = 0;
		int normYpos = 0;
		int zoomXpos = 0;
		int zoomYpos = 0;

		ImageJ ijRef = IJ.getInstance();
		ijRef.setLocation(0, 0);
		Rectangle boundsRef = ijRef.getBounds();
		// Windows go below the ImageJ bar, which is first moved to the top-left so that its height
		// is the only vertical offset.
		yOrig += boundsRef.height;

		imp1 = new ImagePlus (fpath1);
		iprDir = imp1.getProcessor();
		if (iprDir == null) {
			IJ.showMessage(err01);
			// Returning early skips the wait loop below, so the caller continues without waiting
			// for a click.
			return;
		}
		title1 = imp1.getTitle();

		ipr1 = iprDir.resize(normSize, normSize);
		imp1 = new ImagePlus (title1, ipr1);
		ImageWindow.centerNextImage();
		imw1 = new ImageWindow (imp1);
		imw1.setLocation(xOrig, yOrig);
		normWin = imw1.getSize();

		ipr1z = iprDir.createProcessor (zoomSize, zoomSize);
		if (ipr1z == null) {
			IJ.showMessage(err01);
			return;
		}
		// The plate zoom shows the original's top-left 100-pixel corner; mouseClicked never moves
		// it.
		ipr1z.insert(iprDir, normXpos, normYpos);

		imp1z = new ImagePlus (title1 + " copy", ipr1z);
		imc1z = new ImageCanvas(imp1z);
		imc1z.setDrawingSize(zoomSize, zoomSize);
		ImageWindow.centerNextImage();
		imw1z = new ImageWindow (imp1z, imc1z);
		imw1z.setLocation(xOrig, yOrig + normWin.height);
		imp1z.show();
		zoomWin = imw1z.getSize();

		imp2 = new ImagePlus (fpath2);
		iprSpe = imp2.getProcessor();
		if (iprSpe == null) {
			IJ.showMessage(err01);
			return;
		}
		title2 = imp2.getTitle();

		ipr2 = iprSpe.resize(normSize, normSize);
		imp2 = new ImagePlus(title2, ipr2);
		ImageWindow.centerNextImage();
		imw2 = new ImageWindow (imp2);
		imw2.setLocation(xOrig + normWin.width, yOrig);
		imc2 = imw2.getCanvas();
		// Only the spectrum view listens at first; the plate view takes no clicks.
		imc2.addMouseListener(this);

		ipr2z = iprSpe.createProcessor(zoomSize, zoomSize);
		if (ipr2z == null) {
			IJ.showMessage(err01);
			return;
		}
		ipr2z.insert(iprSpe, zoomXpos, zoomYpos);

		imp2z = new ImagePlus (title2 + " copy", ipr2z);
		imc2z = new ImageCanvas(imp2z);
		imc2z.setDrawingSize(zoomSize, zoomSize);
		ImageWindow.centerNextImage();
		imw2z = new ImageWindow (imp2z, imc2z);
		imw2z.setLocation(xOrig+zoomWin.width, yOrig+normWin.height);
		imp2z.show();

		/* Loop to stay in this plugin until a mouse click ends the detection */
        while (stay) {
			/* Do nothing */
        }
	}

	/* MouseListener Methods */
	public void mouseClicked(MouseEvent e) {

		int x = e.getX();
		int y = e.getY();

		if (!zoomEvent) {

			// Example: a click at x 90 becomes 50 − (int)(90 × 3.111) = 50 − 280 = −230, so
			// inserting the spectrum at −230 puts its column 280 at the zoom window's centre
			// column 50.
			int offScrX = imc2z.offScreenX(x);
			int offScrY = imc2z.offScreenY(y);

			/* Magnify the image w.r.t. the zoom window */
			x = 50 - (int)(offScrX * imScale);
			y = 50 - (int)(offScrY * imScale);

			// The zoom image is hidden and shown again in a new window at the same place so the
			// redrawn pixels appear.
			imp2z.hide();
			ipr2z.insert(iprSpe, x, y);
			imc2z = new ImageCanvas(imp2z);
			imc2z.setDrawingSize(zoomSize, zoomSize);
			ImageWindow.centerNextImage();
			imw2z = new ImageWindow(imp2z, imc2z);
			imw2z.setLocation(xOrig+zoomWin.width, yOrig+normWin.height);
			imp2z.updateAndDraw();
			zoomEvent = true;

			// The listener moves to the zoom canvas, so the next click is read in zoom-window
			// coordinates.
			imc2.removeMouseListener(this);
			imc2z.addMouseListener(this);
		}

		else {

			// The anti-diagonal splits the 100-pixel zoom window: a click at 70,40 (sum 110) ends
			// detection and hides the four images, while 30,20 (sum 50) re-arms the spectrum view
			// for the next object.
			if ((x+y) > zoomSize) {
				IJ.error("SpectrJ - DETECT\nPress OK to continue!");
				imp2.hide();
				imp1.hide();
				imp2z.hide();
				imp1z.hide();
				stay = false;
			}

			else {
				imc2z.removeMouseListener(this);
				IJ.showMessage("Detect the next object!");
				imc2.addMouseListener(this);
				zoomEvent = false;
			}
		}
	}
	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
}
