import ij.IJ;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

/*
 * Presents the results
 *  User continues by pressing OK
 */

public class spjResult implements ActionListener
{
	String    spjTitle;
	boolean   stay = true;
	
	public spjResult(String spjTitle, String wrkCode, Locale runLocale)
	{
		this.spjTitle=spjTitle;
		// The modal error box holds the constructor until the user presses OK.
		IJ.error("SpectrJ - RESULT\nPress OK to continue!");
	} // end constructor()
	
		// "OK" button
	public void actionPerformed(ActionEvent e) 
	{ stay = false; }
		
} //End class spjResult
