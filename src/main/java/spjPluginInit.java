import ij.IJ;
import ij.ImageJ;
import ij.ImagePlus;
import ij.gui.ImageCanvas;
import ij.gui.ImageWindow;
import ij.process.ImageProcessor;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Locale;

/*
 * This is an initialization class to :
 *  Set the locale and initialize common variables
 */

public class spjPluginInit implements MouseListener
{
 	volatile boolean   stay  =true;	
	String  iniErr00="FATAL: unknown language code parsed by arg to plugin: "; 
   String  staMess =" argument parsed: [";
	private String runLanguage = "en";
	private String runCountry  = "US";
	private String argGr = "gr";
	private String argEn = "en";
	Locale runLocale;
	ImagePlus imp1;
	ImageProcessor ipr1;
	double i1min, i1max;
	ImageWindow    imw1;
	ImageCanvas    imc1;
	Cursor         icrs1;
	String  dpath  = System.getProperty("user.dir")+"/plugins/SpectrJ/Fits/";
	String  fpath1 = dpath+"smc6.fits";
	String  err01  = "Null Image Processor\nCheck the path!\nClick OK to exit the test!";	
	String  title1;
	//                     areas A, B and C
	int xOrig=20, yOrig=5, objAx1=153, objAx2=173, objAy1=355, objAy2=375,
	                       objBx1=439, objBx2=459, objBy1=340, objBy2=360,
	                       objCx1=461, objCx2=481, objCy1=330, objCy2=350;
	
	/**
	 * Sets the locale from arg, then shows the image and blocks until one of the squares is
	 * clicked.
	 */
	public spjPluginInit(String spjTitle, String arg) 
	{
      IJ.showStatus(spjTitle+staMess+arg+"]");
		// Language tricks!!
		if(arg.equalsIgnoreCase(argEn)) // Default is en-US English anyway
		{ runLanguage = argEn; runCountry  = "US";   }
		else if(arg.equalsIgnoreCase(argGr)) // Set to Greek(Greece)
		{ runLanguage = argGr; runCountry  = "GR";   }
		else if(!(arg.equals(""))) // print message and return
		{ IJ.error(iniErr00+arg+"]"); return; }
		// Reached only for en or gr in any case, or an empty arg, which keeps en-US. An unknown
		// arg returns earlier, leaving runLocale and getLocale null.
		runLocale = new Locale(runLanguage,runCountry);		
      IJ.beep();IJ.wait(1000);IJ.showStatus("");	

		// The heart of the matter !! Image stuff !!
		// Get the ImageJ Frames to align accordingly
		ImageJ    ijRef = IJ.getInstance(); ijRef.setLocation(0,0);
		Rectangle bRect = ijRef.getBounds(); yOrig+=bRect.height;
		
		// Draw the three selectable squares on the image	
		imp1 = new ImagePlus(fpath1); ipr1 = imp1.getProcessor(); 
		// A missing image leaves no processor: the message shows and no locale is left, so the
		// run ends.
		if(ipr1 == null) { IJ.showMessage(err01); runLocale = null; return; }
		// Borders are drawn with 1000, the low end of the fixed 1000 to 10000 display window set
		// below, whatever the image's own range.
		i1min = ipr1.getMin(); i1max = ipr1.getMax(); i1min = 1000.0; i1max = 10000.0;
		// Each square spans 20 pixels; for A the horizontal edges run x 153 to 172 at y 355 and
		// 375.
		for(int i=objAx1;i<objAx2;i++){     // area A, horizontal edges
			ipr1.putPixel(i,objAy1,(int) i1min); ipr1.putPixel(i,objAy2,(int) i1min); }
		for(int i=objAy1;i<objAy2;i++){     // area A, vertical edges
			ipr1.putPixel(objAx1,i,(int) i1min); ipr1.putPixel(objAx2,i,(int) i1min); }
		for(int i=objBx1;i<objBx2;i++){ // area B, horizontal edges
			ipr1.putPixel(i,objBy1,(int) i1min); ipr1.putPixel(i,objBy2,(int) i1min); }
		for(int i=objBy1;i<objBy2;i++){ // area B, vertical edges
			ipr1.putPixel(objBx1,i,(int) i1min); ipr1.putPixel(objBx2,i,(int) i1min); }
		for(int i=objCx1;i<objCx2;i++){ // area C, horizontal edges
			ipr1.putPixel(i,objCy1,(int) i1min); ipr1.putPixel(i,objCy2,(int) i1min); }
		for(int i=objCy1;i<objCy2;i++){ // area C, vertical edges
			ipr1.putPixel(objCx1,i,(int) i1min); ipr1.putPixel(objCx2,i,(int) i1min); }
		ipr1.setMinAndMax(i1min, i1max);
		ImageWindow.centerNextImage(); imw1 = new ImageWindow(imp1); imw1.setLocation(xOrig,yOrig);		
		imc1 = imw1.getCanvas(); icrs1 = new Cursor(Cursor.HAND_CURSOR); imc1.addMouseListener(this); 
		// Spins on this thread until a click inside a square clears stay.
		while(stay) // this is to wait next step ...
		{ imc1.setCursor(icrs1);	}	
		// Hidden here, once the loop has stopped setting the cursor on the canvas that hide disposes.
		imp1.hide();
	} // End constructor

	Locale getLocale() { return(runLocale); }
	
	// mouse methods 
	public void mouseClicked(MouseEvent e) 
	{
	int x = imc1.offScreenX(e.getX()); int y = imc1.offScreenY(e.getY());
	// Strict bounds accept only the interior: for A, x 154 to 172 and y 356 to 374. The canvas
	// coordinates are turned into image pixels, so a zoomed image takes the same squares.
	if((x>objAx1&&x<objAx2&&y>objAy1&&y<objAy2) || (x>objBx1&&x<objBx2&&y>objBy1&&y<objBy2) || (x>objCx1&&x<objCx2&&y>objCy1&&y<objCy2)){ 
		stay=false; } else { IJ.showMessage("Press on a squared area continue"); }; }
	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	
} //End class spjPluginInit
