import ij.IJ;

import java.awt.Color;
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

/*
 * This is the "spectraJ end" dialog window that close the workchain
 *  User closes it by pressing the END button
 */
public class spjPluginEnd implements ActionListener 
{
	ResourceBundle runResource;
	String  staPlgEnd="staPlgEnd"; // Status bar message i18
	String  fraPlgEnd="fraPlgEnd"; // Frame title i18
	String  lblWrkNam="lblWrkNam"; // i18 for int "Work Name:"
	String  lblSavNam="lblSavNam"; // i18 for int saved plot name
	String  lblBtnEnd="lblBtnEnd"; // i18 for END button
 	JDialog wrkFrame;

	public spjPluginEnd(String spjTitle, String wrkCode, Locale runLocale) 
	{
		// Get resource[i18n] bundle instance for the given locale
		runResource = ResourceBundle.getBundle("spjBundle",runLocale);
		
		IJ.beep();		
   	// Every key used below must exist in spjBundle for this locale or its fallback, or getString
   	// throws.
   	IJ.showStatus(spjTitle+runResource.getString(staPlgEnd));
		String frameTitle = 		  spjTitle+runResource.getString(fraPlgEnd);
		boolean frameModal=true; 
		wrkFrame=new JDialog(IJ.getInstance(), frameTitle, frameModal); 
		Container paneSpectr = wrkFrame.getContentPane(); 
		addComponentsToPane(wrkCode, paneSpectr); 
		wrkFrame.pack(); setCenter(wrkFrame);  
		// The dialog is modal, so this call blocks until END disposes it.
		wrkFrame.setVisible(true);
		
	} // end constructor

	// Use the size-object properly to center of dialog windows on the screen
	private static void setCenter(Window w) 
	{
		Dimension screen=Toolkit.getDefaultToolkit().getScreenSize();
		Dimension window=w.getSize();
		// A zero width means the window was not packed, so it is left where it is.
		if (window.width==0)
			return;
		int left=screen.width/2-window.width/2;
		// The top edge sits a quarter of the spare height down: on a 1080-pixel screen a 200-pixel
		// dialog sits at 220. A taller dialog is clamped to 0.
		int top=(screen.height-window.height)/4;
		if (top<0) top=0;
		w.setLocation(left, top);
	}
	
	// Use insets and GridBagConstrains properly
	private void addComponentsToPane(String wrkCode, Container pane) 
	{
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill=GridBagConstraints.HORIZONTAL; 
		JLabel runLBL=new JLabel(runResource.getString(lblWrkNam)); 
		// One constraints object is reused for every component, so each field keeps its value
		// until reset. This 10-pixel top inset holds through the separator.
		c.insets=new Insets(10,5,5,5); 
		c.gridx=0;
		c.gridy=0;  
		c.gridheight=1;
		c.gridwidth=1;
		pane.add(runLBL,c);
		JLabel wrkValue=new JLabel(wrkCode); 
		c.gridx+=c.gridwidth;
		c.gridwidth=1;
		wrkValue.setBorder(BorderFactory.createLoweredBevelBorder());
		pane.add(wrkValue,c);
		// Row 1 spans both columns, under the label and work code of row 0.
		JLabel endMES=new JLabel(runResource.getString(lblSavNam)); 
		endMES.setForeground(new Color(0xff0000));
		c.gridwidth=2;
		c.gridx=0;
		c.gridy+=c.gridheight;  
		pane.add(endMES,c);
		JSeparator runSEP=new JSeparator(JSeparator.HORIZONTAL);
		c.gridwidth=2;
		c.gridx=0;
		c.gridy+=c.gridheight;  
		pane.add(runSEP,c);
		// END button
		String bEND="END"; 
		c.insets=new Insets(15,5,5,5); 
		c.gridwidth=2;
		c.gridx=0;
		c.gridy+=c.gridheight;  
		JButton runEND=new JButton(runResource.getString(lblBtnEnd)); 
		runEND.addActionListener(this); 
		runEND.setActionCommand(bEND);
		pane.add(runEND,c);
	}
	
	// What to do when a button is pressed.
	public void actionPerformed(ActionEvent e) 
	{ 
		// This compares references, so the command must stay the same literal that was passed to
		// setActionCommand.
		if(e.getActionCommand()=="END") 
		{  
			IJ.beep();IJ.wait(1000);IJ.showStatus(""); 
			if(wrkFrame.isVisible()) { wrkFrame.setVisible(false); wrkFrame.dispose(); } 
		} 
	}	// End actionPerformed()
} //End class spjPluginEnd
