import ij.IJ;
import ij.ImageJ;
import ij.ImagePlus;
import ij.gui.ImageCanvas;
import ij.gui.ImageWindow;
import ij.process.ImageProcessor;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

/*
 * Shows the resized B spectrum image and the A reference image
 * side by side below the ImageJ frame
 */

public class spjExtract implements ActionListener
{
	String    spjTitle;
	boolean   stay = true;
 	ImagePlus imp1, imp2;
 	ImageProcessor  iprDir;
	ImageProcessor ipr1, iprSpe, ipr2;
	ImageWindow    imw1, imw2;
	ImageCanvas    imc1, imc2;
	/**
	 * Images are looked up below the working directory, with "/" separators that every system takes.
	 */
	String  dpath  = System.getProperty("user.dir")+"/plugins/SpectrJ/Fits/";
	String  fpath1 = dpath+"B_spectAtmp.fits";
	String  fpath2 = dpath+"A_spect.fits";
	String  err01  = "Null Image Processor\nCheck the path!\nClick OK to exit the test!";	
	String  title1, title2;	
	int normSize = 450,   // "Normalized size of the windows"
			 spSizeX = 256, spSizeY = 350, 	// Spectra sizes
			 xOrig   = 20, yOrig = 5;
	Dimension normWin;
	
	public spjExtract(String spjTitle, String wrkCode, Locale runLocale)
	{
		this.spjTitle=spjTitle;
		// Get the ImageJ Frames to align accordingly
		ImageJ    ijRef = IJ.getInstance(); ijRef.setLocation(0,0);
		// Windows start below the ImageJ main frame, which is first moved to the screen origin.
		Rectangle bRect = ijRef.getBounds(); yOrig+=bRect.height;
		
		// Manipulate B_spectrum	
		imp1 = new ImagePlus(fpath1); iprDir = imp1.getProcessor(); // No processing, just detect presence
		// An image that could not be opened leaves no processor, and the constructor stops with no
		// window shown.
		if(iprDir == null) { IJ.showMessage(err01); return; }
		// B is shown resized to 256 by 350 in a new ImagePlus.
		title1 = imp1.getTitle(); ipr1 = iprDir.resize(spSizeX, spSizeY); imp1 = new ImagePlus(title1, ipr1);
		ImageWindow.centerNextImage(); imw1 = new ImageWindow(imp1); imw1.setLocation(xOrig,yOrig);
		normWin = imw1.getSize(); 
		
		// Manipulate A_spectrum (upper reference spectrum)
		imp2 = new ImagePlus(fpath2); iprSpe = imp2.getProcessor(); // No processing, just detect presence
		if(iprSpe == null) { IJ.showMessage(err01); return; }
		title2 = imp2.getTitle(); ipr2 = iprSpe.resize(normSize, normSize); imp2 = new ImagePlus(title2, ipr2);
		// A, resized to 450 by 450, sits to the right of B, offset by B's window width.
		ImageWindow.centerNextImage(); imw2 = new ImageWindow(imp2); imw2.setLocation(xOrig+normWin.width, yOrig);
		imc2 = imw2.getCanvas(); 

		// The modal error box holds the constructor here. Both windows are hidden once it is
		// dismissed.
		IJ.error("SpectrJ - EXTRACT\nPress OK to continue!");		
		
		imp2.hide(); imp1.hide();	
	} // end constructor()


		// "OK" button
	public void actionPerformed(ActionEvent e) 
	{ stay = false; }
		
} //End class spjExtract
