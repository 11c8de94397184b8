import ij.IJ;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

/*
 * This is the "work code definition" dialog window
 *  User responds by 
 *                  giving a string value to wrkValue (i.e. "SpJDemo")
 *                  pressing OK
 *                  using HELP
 *                  pressing QUIT 
 */
public class spjWorkCode implements ActionListener 
{
	String lblError="lblError"; // Status alert message i18
	String wrkErr00="wrkErr00"; // Illegal length message i18
	String wrkErr01="wrkErr01"; // Type must start with letter message i18
	String wrkErr02="wrkErr02"; // Follows only alphanumeric message i18
	String staPlgSta ="staPlgSta"; // Status bar message i18
	String staPlgCnc ="staPlgCnc"; // Status bar message i18
	String staWrkNam="staWrkNam"; // Status bar message i18
	String fraPlgSta="fraPlgSta"; // Frame title i18
	String lblWrkNam="lblWrkNam"; // i18 for int "Work Name:"
	String tipWrkNam="tipWrkNam"; // i18 for Tool tips
	String lblBtnOk  ="lblBtnOk";   // i18 for run "OK" button
	String lblBtnQuit="lblBtnQuit"; // i18 for run "QUIT" button
	String lblBtnHelp="lblBtnHelp"; // i18 for run "HELP" button
	String tipBtnOk  ="tipBtnOk"; // i18 for run "OK" tip   
	String tipBtnQuit="tipBtnQuit"; // i18 for run "QUIT" tip
	String tipBtnHelp="tipBtnHelp"; // i18 for run "HELP" tip
 	ResourceBundle runResource;
 	String wrkTitle;
 	int wrkLength;
  	String wrkName = "";
 	JDialog wrkFrame;
	JTextField wrkValue;
	
	/**
	 * Shows the modal dialog. The constructor returns only once the dialog is closed.
	 */
	public spjWorkCode(String spjTitle, Locale runLocale) 
	{
		// Get resource[i18n] bundle instance for the given locale
		runResource = ResourceBundle.getBundle("spjBundle",runLocale);
		wrkTitle = spjTitle;
		IJ.beep();		
   	IJ.showStatus(spjTitle+runResource.getString(staPlgSta));
		String frameTitle = 		  spjTitle+runResource.getString(fraPlgSta);
		boolean frameModal=true; 
		wrkFrame=new JDialog(IJ.getInstance(), frameTitle, frameModal); 
		Container paneSpectr = wrkFrame.getContentPane(); 
		addComponentsToPane(paneSpectr); 
		wrkFrame.pack(); setCenter(wrkFrame);  
		wrkFrame.setVisible(true);
		
	} // end constructor

	// Use the size-object properly to center of dialog windows on the screen
	private static void setCenter(Window w) 
	{
		Dimension screen=Toolkit.getDefaultToolkit().getScreenSize();
		Dimension window=w.getSize();
		if (window.width==0)
			return;
		int left=screen.width/2-window.width/2;
		// The dialog is centred across and set a quarter of the spare height down, never above 0.
		int top=(screen.height-window.height)/4;
		if (top<0) top=0;
		w.setLocation(left, top);
	}

 	// Use insets and GridBagConstrains properly
	private void addComponentsToPane(Container pane) 
	{
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill=GridBagConstraints.HORIZONTAL; 
		JLabel runLBL=new JLabel(runResource.getString(lblWrkNam)); 
		c.insets=new Insets(10,5,5,5); 
		c.gridx=0; c.gridy=0;  
		// The label spans columns 0 and 1 and the field takes column 2. The separator and the
		// button row use all three columns.
		c.gridheight=1; c.gridwidth=2;
		pane.add(runLBL,c);
		String bVA="VAL"; 
		// Starts with SpJDemo. The 6 is the display width in columns, not a length limit. Pressing
		// Enter in the field sends VAL, which is handled like OK.
		wrkValue=new JTextField("SpJDemo", 6); wrkValue.setToolTipText(runResource.getString(tipWrkNam)); 
		wrkValue.addActionListener(this); wrkValue.setActionCommand(bVA);
		c.gridx+=c.gridwidth;  
		c.gridwidth=1;
		wrkValue.setBorder(BorderFactory.createLoweredBevelBorder());
		pane.add(wrkValue,c);
		JSeparator runSEP=new JSeparator(JSeparator.HORIZONTAL);
		c.gridwidth=3; 
		c.gridx=0;
		c.gridy+=c.gridheight;  
		pane.add(runSEP,c);
		// Buttons lay-out
		String bOK="OK"; 
		c.insets=new Insets(15,5,5,5); 
		c.gridwidth=1; 
		c.gridx=0; 
		c.gridy+=c.gridheight;  
		JButton runOK=new JButton(runResource.getString(lblBtnOk));
		runOK.setToolTipText(runResource.getString(tipBtnOk));
		runOK.addActionListener(this);
		runOK.setActionCommand(bOK);
		pane.add(runOK,c);
		c.gridx+=c.gridwidth; 
		String bQU="QUIT"; 
		JButton runQU=new JButton(runResource.getString(lblBtnQuit)); 
		runQU.setToolTipText(runResource.getString(tipBtnQuit)); 
		runQU.addActionListener(this); 
		runQU.setActionCommand(bQU);
		pane.add(runQU,c);
		c.gridx+=c.gridwidth; 
		String bHE="HELP"; 
		JButton runHE=new JButton(runResource.getString(lblBtnHelp)); 
		runHE.setToolTipText(runResource.getString(tipBtnHelp)); 
		runHE.addActionListener(this); 
		runHE.setActionCommand(bHE);pane.add(runHE,c);
	}
	
	// What to do when a button is pressed.
	public void actionPerformed(ActionEvent e) 
	{ 
		// HELP does nothing and leaves the dialog open. Commands are compared by reference with
		// the literals given to setActionCommand.
		if(e.getActionCommand()=="HELP") { return ; } 
		if(e.getActionCommand()=="VAL"||e.getActionCommand()=="OK") 
		{  
			// wrkName is set before the checks and cleared when one fails, so a rejected entry is
			// not returned if the dialog is then closed; the dialog stays open for another try.
			wrkName= wrkValue.getText(); wrkLength = wrkName.length();
			// Accepted lengths are 3 to 10; SpJDemo has 7.
			if (wrkLength > 10 || wrkLength < 3 ) 
			{ wrkName = ""; IJ.showMessage(wrkTitle+runResource.getString(lblError),runResource.getString(wrkErr00)); return ; 	} 
		   // isLetter and isLetterOrDigit accept any Unicode letter or digit, not only ASCII. 9abc
		   // fails here, and Ab_1 fails below at the underscore.
		   if (!Character.isLetter(wrkName.charAt(0))) 
		   { wrkName = ""; IJ.showMessage(wrkTitle+runResource.getString(lblError),runResource.getString(wrkErr01)); return ; 	} 
			for(int i=1;i<wrkLength;i++) 
			{ if(!Character.isLetterOrDigit(wrkName.charAt(i))) 
			  { wrkName = ""; IJ.showMessage(wrkTitle+runResource.getString(lblError),runResource.getString(wrkErr02)); return ; 	} 
			} 
  			IJ.showStatus(wrkTitle+runResource.getString(staWrkNam)+wrkName); 
		} // end if("VAL"||"OK")
		if(e.getActionCommand()=="QUIT") 
		{ wrkName = ""; IJ.showStatus(wrkTitle+runResource.getString(staPlgCnc)); } 
		IJ.beep();IJ.wait(1000);IJ.showStatus("");  
		// A valid name and QUIT both reach here and close the dialog, which unblocks the
		// constructor.
		if(wrkFrame.isVisible()) { wrkFrame.setVisible(false); wrkFrame.dispose(); } 
	}	// End actionPerformed()
			 	
	// Return the instance value of the String wrkName
	String getName() { return(wrkName); } 
} //End class spjWorkCode
