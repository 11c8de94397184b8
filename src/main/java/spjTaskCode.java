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
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

class spjTaskCode implements ActionListener 
{
// dictionary labels name to Locale
//
String  fraTitle    = "fraTitle";
String  lblWrkNme   = "lblWrkNme";
String  lblObject   = "lblObject";
String  lblField    = "lblField";
String  lblTskDet   = "lblTskDet";
String  lblTskExt   = "lblTskExt";
String  lblTskCla   = "lblTskCla";
String  lblTskAna   = "lblTskAna";
String  lblTskRes   = "lblTskRes";

/**
 * Together with the numeric suffix these form the keys barTsk0 to barTsk100, which must all exist
 * in spjBundle.
 */
String  barTsk      = "barTsk";
String  barTsk0     = "barTsk0";
String  barTsk25    = "barTsk25";
String  barTsk50    = "barTsk50";
String  barTsk75    = "barTsk75";
String  barTsk100   = "barTsk100";

String  lblBtnRun   = "lblBtnRun";
String  lblBtnStop  = "lblBtnStop";
String  lblBtnInfo  = "lblBtnInfo";
String  tipBtnRun   = "tipBtnRun";	// Tool Tip
String  tipBtnStop  = "tipBtnStop";	// Tool Tip
String  tipBtnInfo  = "tipBtnInfo";	// Tool Tip

String  tskError    = "tskError";
String  tskErr00    = "tskErr00";
String  tskErr01    = "tskErr01";
String  tskErr02    = "tskErr02";
String  tskErr03    = "tskErr03";

ResourceBundle  runResource;

// task, object and field codes combined into setTask
String  strTask[] ={"Det", "Ext", "Cla", "Ana", "Res"};
/**
 * Task, object and field codes must each stay a single digit, or the decimal packing into setTask
 * overlaps.
 */
int     tskDet  = 1;
int     tskExt  = 2;
int     tskCla  = 3;
int     tskAna  = 4;
int     tskRes  = 5;

int     objA    = 1;
int     objB    = 2;
int     objC    = 3;

int     fldStar = 1;
int     fldField= 2;

/**
 * The value stays 0 if STOP is pressed or no task is accepted.
 */
int     setTask = 0;
int     [][] taskStat;

JDialog myFrame;
String  spjTitle;
String  SPJtask = "";

JRadioButton rbDetAS;		JRadioButton rbDetAF;
JRadioButton rbDetBS;		JRadioButton rbDetBF;
JRadioButton rbDetCS;		JRadioButton rbDetCF;

JRadioButton rbExtAS;		JRadioButton rbExtAF;
JRadioButton rbExtBS;		JRadioButton rbExtBF;
JRadioButton rbExtCS;		JRadioButton rbExtCF;

JRadioButton rbClaAS;		JRadioButton rbClaAF;
JRadioButton rbClaBS;		JRadioButton rbClaBF;
JRadioButton rbClaCS;		JRadioButton rbClaCF;

JRadioButton rbAnaAX;		JRadioButton rbAnaBX;
JRadioButton rbAnaCX;

JRadioButton rbResXX;

// builds and shows the modal task selection dialogue
//
public spjTaskCode(String spjTitle, String wrkCode, int [][] taskStat, Locale runLocale)
{
	this.spjTitle = spjTitle;
	// taskStat must have rows 0-2 with at least six entries (object A star, A field, B star, B
	// field, C star, C field), row 3 with three (objects A-C) and row 4 with one. Each value must
	// be 0, 25, 50, 75 or 100, because it is also used as part of a resource key.
	this.taskStat = taskStat;
  // JRE : locale - language code : en = English : US English, fr = French , de = German, etc
  runResource = ResourceBundle.getBundle("spjBundle", runLocale);
  // pass spjTitle to SPJ dialogue
	String frameTitle = (spjTitle + runResource.getString(fraTitle));

	// The SPJ window: make sure dialog created is modal
	boolean frameModal = true; // make sure modal
  myFrame = new JDialog(IJ.getInstance(), frameTitle, frameModal);

	// All components go straight onto the content pane in a single GridBagLayout.
	Container paneSpectr = myFrame.getContentPane();

	addComponentsToPane(wrkCode, paneSpectr);

	// now build the dialogue and show the window instance to user
  	myFrame.pack();
	setCenter(myFrame);
  	// The dialog is modal, so this call blocks until a button disposes it. When the constructor
  	// returns, getTask already holds the choice.
  	myFrame.setVisible(true);
}



// place the window centred horizontally, a quarter down the screen
//
public static void setCenter(Window w)
{
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension window = w.getSize();
    // A zero width means the window has not been packed yet, so it is left where it is. This is
    // why pack runs before setCenter.
    if (window.width == 0)
			return;
    int left = screen.width / 2 - window.width / 2;
    // Example: a 1080 high screen and a 280 high window give top = 200. Only top is clamped; left
    // goes negative when the window is wider than the screen.
    int top = (screen.height - window.height) / 4;
    if (top < 0)
			top = 0;
    w.setLocation(left, top);
}

// basic frame construction and builder
//
private void addComponentsToPane(String code, Container pane)
{
	// One GridBagConstraints object is shared by every panel. Each panel sets the gridx, gridy,
	// width and height it needs, because the previous panel leaves them changed.
	pane.setLayout(new GridBagLayout());

  GridBagConstraints c = new GridBagConstraints();
	c.fill = GridBagConstraints.HORIZONTAL;
  // padding : top, left, bottom, right
	c.insets = new Insets(10,5,5,5); // top padding
  addRunNamePanel( code, pane, c );

	// padding : top, left, bottom, right
	c.insets = new Insets(5,5,5,5);
	addTaskSetPanel( pane, c );

	// padding : top, left, bottom, right
	c.insets = new Insets(15,5,5,5);
  addDialogFinishPanel( pane, c );
}

// add Run Name at top of dialogue
//
private void addRunNamePanel( String code, Container pane, GridBagConstraints c )
{
	int cxStart = 0;
	int cyStart = 0;

	// make the Run labels for the user
	JLabel runLBL      = new JLabel(runResource.getString(lblWrkNme));
	JLabel runVAL      = new JLabel(code);
	JSeparator runSEP	 = new JSeparator(SwingConstants.HORIZONTAL);

	// The label takes columns 0-1 and the run code takes columns 2-11, 12 columns in all to match
	// the task grid.
	c.gridx = cxStart; c.gridy = cyStart; c.gridheight = 1;
	c.gridwidth = 2;
	pane.add(runLBL, c);

	c.gridx += c.gridwidth; c.gridwidth = 10;
	// lowered bevel border around the run code
	runVAL.setBorder( BorderFactory.createLoweredBevelBorder() );
	pane.add(runVAL, c);

	// add in the separator row
	c.gridwidth = 12;
	c.gridx = cxStart; c.gridy++;
	pane.add(runSEP, c );
}

// Task selection panel : same format as dialog add
//
private void addTaskSetPanel(Container pane, GridBagConstraints c)
{
	JSeparator taskSEP = new JSeparator(SwingConstants.HORIZONTAL);

  // Grid rows: 0 run name, 1 separator, 2 task headers, 3-8 the six object/field rows, 9
  // separator, 10 buttons.
  c.gridx = 0;  c.gridy = 2;
  addTaskLabelSubpanel( pane, c );

  // Progress bars take the even columns 2, 4, 6, 8 and 10. Radio buttons take the odd column to
  // their right, so each task header (width 2) sits over both.
  c.gridx = 2;  c.gridy = 3;
  addTaskProgressSubpanel( pane, c );

  c.gridx = 3;  c.gridy = 3;
  addTaskSelectSubpanel( pane, c );

  // add a separator row at the bottom, one row high again after the six-row radio buttons
  c.gridwidth = 12; c.gridheight = 1;
  // Row 9 sits below the six task rows (3-8) and above the buttons.
  c.gridx = 0;  c.gridy = 9;
  pane.add(taskSEP, c );
}

// Run, Stop and Info buttons at the bottom of the dialogue
//
private void addDialogFinishPanel(Container pane, GridBagConstraints c)
{
	String bOK = "RUN";
	String bQU = "STOP";
	String bHE = "HELP";

	int cxStart = 0;
	// Row 10 is below the separator at row 9.
	int cyStart = 10;

		JButton runOK = new JButton(runResource.getString(lblBtnRun));
		runOK.setToolTipText(runResource.getString(tipBtnRun));
		runOK.addActionListener(this); runOK.setActionCommand(bOK);
		//
		JButton runQU = new JButton(runResource.getString(lblBtnStop));
		runQU.setToolTipText(runResource.getString(tipBtnStop));
		runQU.addActionListener(this); runQU.setActionCommand(bQU);
		//
		JButton runHE = new JButton(runResource.getString(lblBtnInfo));
		runHE.setToolTipText(runResource.getString(tipBtnInfo));
		runHE.addActionListener(this); runHE.setActionCommand(bHE);

		c.gridwidth = 2;

		c.gridx = 2; c.gridy = cyStart;
	  pane.add(runOK, c);

		c.gridx = 4;
		pane.add(runQU, c);

		c.gridx = 6;
		pane.add(runHE, c);
}

// row labels (objects and fields) and column labels (tasks) of the task grid
//
private void addTaskLabelSubpanel(Container pane, GridBagConstraints c)
{
	JLabel objAA;
	JLabel objBB;
	JLabel objCC;

	JLabel fldAS;		JLabel fldAF;
	JLabel fldBS;		JLabel fldBF;
	JLabel fldCS;		JLabel fldCF;

  JLabel detXX;		JLabel extXX;
	JLabel claXX;		JLabel anaXX;
	JLabel resXX;

	// --------------------- start the panel building placement
	//
	int cxStart = c.gridx; int cyStart = c.gridy;

	objAA = new JLabel(runResource.getString(lblObject) + "A");
	objBB = new JLabel(runResource.getString(lblObject) + "B");
	objCC = new JLabel(runResource.getString(lblObject) + "C");

	fldAS = new JLabel(runResource.getString(lblField) + "AS");
	fldAF	= new JLabel(runResource.getString(lblField) + "AF");

	fldBS	= new JLabel(runResource.getString(lblField) + "BS");
	fldBF	= new JLabel(runResource.getString(lblField) + "BF");

	fldCS	= new JLabel(runResource.getString(lblField) + "CS");
	fldCF	= new JLabel(runResource.getString(lblField) + "CF");

	detXX	= new JLabel(runResource.getString(lblTskDet));
	extXX	= new JLabel(runResource.getString(lblTskExt));
	claXX	= new JLabel(runResource.getString(lblTskCla));
	anaXX	= new JLabel(runResource.getString(lblTskAna));
	resXX	= new JLabel(runResource.getString(lblTskRes));

	// uses grid cell geometry to align label info
	//
	c.gridheight = 2;   	 c.gridwidth = 1;
	// Object labels span two rows, one for the star row and one for the field row. Starting at
	// cyStart + 1 lines them up with the bars, which start one row below the headers.
	c.gridx = cxStart; 	 c.gridy = cyStart + 1;
	pane.add(objAA, c);
	c.gridy += c.gridheight;
	pane.add(objBB, c);
	c.gridy += c.gridheight;
	pane.add(objCC, c);

	c.gridheight = 1; 	 c.gridwidth = 1;
	c.gridx++; 					 c.gridy = cyStart + 1;
	pane.add(fldAS, c); 	c.gridy++;
	pane.add(fldAF, c);
	c.gridy++;
	pane.add(fldBS, c); 	c.gridy++;
	pane.add(fldBF, c);
	c.gridy++;
	pane.add(fldCS, c); 	c.gridy++;
	pane.add(fldCF, c);

	// from the left column, make a 2 column offset
	c.gridheight = 1;  		c.gridwidth = 2;
	// Headers start at column 2 and step by 2 to match the bar and radio pairs.
	c.gridx++; 						c.gridy = cyStart;
	pane.add(detXX, c);
	c.gridx += 2;					c.gridy = cyStart;
	pane.add(extXX, c);
	c.gridx += 2; 				c.gridy = cyStart;
	pane.add(claXX, c);
	c.gridx += 2; 				c.gridy = cyStart;
	pane.add(anaXX, c);
	c.gridx += 2; 				c.gridy = cyStart;
	pane.add(resXX, c);
}

// subpanel for the task progress bars
//
private void addTaskProgressSubpanel(Container pane, GridBagConstraints c)
{
	JProgressBar detAS;		JProgressBar detAF;
	JProgressBar detBS;		JProgressBar detBF;
	JProgressBar detCS;		JProgressBar detCF;

	JProgressBar extAS;		JProgressBar extAF;
	JProgressBar extBS;		JProgressBar extBF;
	JProgressBar extCS;		JProgressBar extCF;

	JProgressBar claAS;		JProgressBar claAF;
	JProgressBar claBS;		JProgressBar claBF;
	JProgressBar claCS;		JProgressBar claCF;

	JProgressBar anaAX;		JProgressBar anaBX;
	JProgressBar anaCX;

	JProgressBar resXX;

	int val;
	// -------------------- start the panel building placement
	//
	int cxStart = c.gridx; int cyStart = c.gridy;

	// The key is "barTsk" plus the value, e.g. 25 gives "barTsk25". Any other value has no bundle
	// entry, and getString throws MissingResourceException.
	val = taskStat[0][0]; detAS = pBar(runResource.getString(barTsk+val), val);
	val = taskStat[0][1]; detAF = pBar(runResource.getString(barTsk+val), val);

	val = taskStat[0][2]; detBS = pBar(runResource.getString(barTsk+val), val);
	val = taskStat[0][3]; detBF = pBar(runResource.getString(barTsk+val), val);

	val = taskStat[0][4]; detCS = pBar(runResource.getString(barTsk+val), val);
	val = taskStat[0][5]; detCF = pBar(runResource.getString(barTsk+val), val);

	val = taskStat[1][0]; extAS = pBar(runResource.getString(barTsk+val), val);
	val = taskStat[1][1]; extAF = pBar(runResource.getString(barTsk+val), val);

	val = taskStat[1][2]; extBS = pBar(runResource.getString(barTsk+val), val);
	val = taskStat[1][3]; extBF = pBar(runResource.getString(barTsk+val), val);

	val = taskStat[1][4]; extCS = pBar(runResource.getString(barTsk+val), val);
	val = taskStat[1][5]; extCF = pBar(runResource.getString(barTsk+val), val);

	val = taskStat[2][0]; claAS = pBar(runResource.getString(barTsk+val), val);
	val = taskStat[2][1]; claAF = pBar(runResource.getString(barTsk+val), val);

	val = taskStat[2][2]; claBS = pBar(runResource.getString(barTsk+val), val);
	val = taskStat[2][3]; claBF = pBar(runResource.getString(barTsk+val), val);

	val = taskStat[2][4]; claCS = pBar(runResource.getString(barTsk+val), val);
	val = taskStat[2][5]; claCF = pBar(runResource.getString(barTsk+val), val);

	val = taskStat[3][0]; anaAX = pBar(runResource.getString(barTsk+val), val);
	val = taskStat[3][1]; anaBX = pBar(runResource.getString(barTsk+val), val);
	val = taskStat[3][2]; anaCX = pBar(runResource.getString(barTsk+val), val);

	val = taskStat[4][0]; resXX = pBar(runResource.getString(barTsk+val), val);

	// progress bar placement, one column per task
	//
	c.gridheight = 1;  	c.gridwidth = 1;
	c.gridx = cxStart; 	c.gridy = cyStart;
	pane.add(detAS, c); 	c.gridy++;
	pane.add(detAF, c);
	c.gridy++;
	pane.add(detBS, c); 	c.gridy++;
	pane.add(detBF, c);
	c.gridy++;
	pane.add(detCS, c); 	c.gridy++;
	pane.add(detCF, c);

	c.gridx += 2;				c.gridy = cyStart;
	pane.add(extAS, c);
	c.gridy++;
	pane.add(extAF, c);

	c.gridy++;
	pane.add(extBS, c);
	c.gridy++;
	pane.add(extBF, c);

	c.gridy++;
	pane.add(extCS, c);
	c.gridy++;
	pane.add(extCF, c);

	c.gridx += 2; 				c.gridy = cyStart;
	pane.add(claAS, c);
	c.gridy++;
	pane.add(claAF, c);

	c.gridy++;
	pane.add(claBS, c);
	c.gridy++;
	pane.add(claBF, c);

	c.gridy++;
	pane.add(claCS, c);
	c.gridy++;
	pane.add(claCF, c);

	// Analysis is per object, so each bar spans that object's star and field rows.
	c.gridheight = 2;  		c.gridx += 2; 				c.gridy = cyStart;
	pane.add(anaAX, c);
	c.gridy += c.gridheight;
	pane.add(anaBX, c);
	c.gridy += c.gridheight;
	pane.add(anaCX, c);

	// Results is a single bar spanning all six rows.
	c.gridheight = 6;  		c.gridx += 2; 				c.gridy = cyStart;
	pane.add(resXX, c);
}

// array selection radio buttons for the task selection side of things
//
private void addTaskSelectSubpanel(Container pane, GridBagConstraints c)
{
	// --------------------- horizontal positioning thing again ...
	int cxStart = c.gridx; int cyStart = c.gridy;

	rbDetAS = new JRadioButton();	rbDetAF = new JRadioButton();
	rbDetBS = new JRadioButton();	rbDetBF = new JRadioButton();
	rbDetCS = new JRadioButton();	rbDetCF = new JRadioButton();

	rbExtAS = new JRadioButton();	rbExtAF = new JRadioButton();
	rbExtBS = new JRadioButton();	rbExtBF = new JRadioButton();
	rbExtCS = new JRadioButton();	rbExtCF = new JRadioButton();

	rbClaAS = new JRadioButton();	rbClaAF = new JRadioButton();
	rbClaBS = new JRadioButton();	rbClaBF = new JRadioButton();
	rbClaCS = new JRadioButton();	rbClaCF = new JRadioButton();

	rbAnaAX = new JRadioButton();	rbAnaBX = new JRadioButton();
	rbAnaCX = new JRadioButton();

	rbResXX = new JRadioButton();

	// one group, so only one task can be selected at a time
	//
	ButtonGroup group = new ButtonGroup();

	group.add(rbDetAS);		group.add(rbDetAF);
	group.add(rbDetBS);		group.add(rbDetBF);
	group.add(rbDetCS);		group.add(rbDetCF);

	group.add(rbExtAS);		group.add(rbExtAF);
	group.add(rbExtBS);		group.add(rbExtBF);
	group.add(rbExtCS);		group.add(rbExtCF);

	group.add(rbClaAS);		group.add(rbClaAF);
	group.add(rbClaBS);		group.add(rbClaBF);
	group.add(rbClaCS);		group.add(rbClaCF);

	group.add(rbAnaAX);		group.add(rbAnaBX);
	group.add(rbAnaCX);

	group.add(rbResXX);

	// preselect the first task not yet complete, object by object;
	// Results when everything else is done
	if(taskStat[0][0]	!= 100)	{		rbDetAS.setSelected(true);
			}else if (taskStat[1][0]!=100){			rbExtAS.setSelected(true);
			}else if (taskStat[2][0]!=100){			rbClaAS.setSelected(true);
			}else if (taskStat[0][1]!=100){			rbDetAF.setSelected(true);
			}else if (taskStat[1][1]!=100){			rbExtAF.setSelected(true);
			}else if (taskStat[2][1]!=100){			rbClaAF.setSelected(true);
			}else if (taskStat[3][0]!=100){			rbAnaAX.setSelected(true);
			}else if (taskStat[0][2]!=100){			rbDetBS.setSelected(true);
			}else if (taskStat[1][2]!=100){			rbExtBS.setSelected(true);
			}else if (taskStat[2][2]!=100){ 		rbClaBS.setSelected(true);
			}else if (taskStat[0][3]!=100){			rbDetBF.setSelected(true);
			}else if (taskStat[1][3]!=100){			rbExtBF.setSelected(true);
			}else if (taskStat[2][3]!=100){ 		rbClaBF.setSelected(true);
			}else if (taskStat[3][1]!=100){			rbAnaBX.setSelected(true);
			}else if (taskStat[0][4]!=100){			rbDetCS.setSelected(true);
			}else if (taskStat[1][4]!=100){			rbExtCS.setSelected(true);
			}else if (taskStat[2][4]!=100){ 		rbClaCS.setSelected(true);
			}else if (taskStat[0][5]!=100){			rbDetCF.setSelected(true);
			}else if (taskStat[1][5]!=100){			rbExtCF.setSelected(true);
			}else if (taskStat[2][5]!=100){ 		rbClaCF.setSelected(true);
			}else if (taskStat[3][2]!=100){			rbAnaCX.setSelected(true);
			}else{							 		rbResXX.setSelected(true);
	}

	// uses grid cell geometry to place radio info
	//
	c.gridheight = 1;
	c.gridwidth = 1;

	c.gridx = cxStart; 	 c.gridy = cyStart;
	pane.add(rbDetAS, c);
	c.gridy++;
	pane.add(rbDetAF, c);

	c.gridy++;
	pane.add(rbDetBS, c);
	c.gridy++;
	pane.add(rbDetBF, c);

	c.gridy++;
	pane.add(rbDetCS, c);
	c.gridy++;
	pane.add(rbDetCF, c);

	c.gridx += 2;  		    c.gridy = cyStart;
	pane.add(rbExtAS, c);
	c.gridy++;
	pane.add(rbExtAF, c);

	c.gridy++;
	pane.add(rbExtBS, c);
	c.gridy++;
	pane.add(rbExtBF, c);

	c.gridy++;
	pane.add(rbExtCS, c);
	c.gridy++;
	pane.add(rbExtCF, c);

	c.gridx += 2; 			 	c.gridy = cyStart;
	pane.add(rbClaAS, c);
	c.gridy++;
	pane.add(rbClaAF, c);

	c.gridy++;
	pane.add(rbClaBS, c);
	c.gridy++;
	pane.add(rbClaBF, c);

	c.gridy++;
	pane.add(rbClaCS, c);
	c.gridy++;
	pane.add(rbClaCF, c);

	// These must keep the same spans as the analysis and results bars so the radios line up with
	// them.
	c.gridheight = 2; 	c.gridx += 2;  	c.gridy = cyStart;
	pane.add(rbAnaAX, c);
	c.gridy += c.gridheight;
	pane.add(rbAnaBX, c);
	c.gridy += c.gridheight;
	pane.add(rbAnaCX, c);

	// The results radio spans all six rows, matching its bar.
	c.gridheight = 6; 	c.gridx += 2;  	c.gridy = cyStart;
	pane.add(rbResXX, c);
}

// one fixed-size progress bar (0..100) with its tool tip
//
public static JProgressBar pBar(String label, int part)
{
	Dimension celSize = new Dimension(50, 10);
	JProgressBar pbar = new JProgressBar(0, 100);
	// JProgressBar limits the value to the 0..100 model range. The tool tip is the only text
	// shown.
	pbar.setValue(part);
	pbar.setToolTipText(label);
	pbar.setBorder( BorderFactory.createLoweredBevelBorder() );
	pbar.setMaximumSize(celSize);
	pbar.setPreferredSize(celSize);
	//
	return pbar;
}


// when button pressed, this returns with the selection code
//
public void actionPerformed (ActionEvent e)
{
  IJ.showStatus ("Button " + e.getActionCommand () + " pressed");

	// check help and stop
	if ( e.getActionCommand() == "HELP" ){
		// HELP only shows the status message; the dialog stays open.
		return;
	}
	//
	if ( e.getActionCommand() == "STOP" ){
			// STOP clears the choice, so getTask returns 0 and SPJtask is empty after the dialog
			// closes.
			SPJtask =  ""; setTask = 0;
			IJ.beep(); IJ.wait(1000);
			IJ.showStatus("");
			if(myFrame.isVisible()) { myFrame.setVisible(false);}
			myFrame.dispose();
			return;
	}

	// encode the selected task; refuse it while its prerequisites are incomplete
	//
	if(rbDetAS.isSelected()){
			 SPJtask = "rbDetAS";
			 // The code is task*100 + object*10 + field, so every code is three decimal digits.
			 // Example: Ext, object B, field gives 2*100 + 2*10 + 2 = 222.
			 setTask = tskDet*100 + objA*10 + fldStar;
	}else if(rbDetAF.isSelected()){
			SPJtask = "rbDetAF";
			setTask = tskDet*100 + objA*10 + fldField;

	}else if(rbDetBS.isSelected()){
			SPJtask = "rbDetBS";
			setTask = tskDet*100 + objB*10 + fldStar;

	}else if(rbDetBF.isSelected()){
			SPJtask = "rbDetBF";
			setTask = tskDet*100 + objB*10 + fldField;

	}else if(rbDetCS.isSelected()){
			SPJtask = "rbDetCS";
			setTask = tskDet*100 + objC*10 + fldStar;

	}else if(rbDetCF.isSelected()){
			SPJtask = "rbDetCF";
			setTask = tskDet*100 + objC*10 + fldField;

		}else if(rbExtAS.isSelected()){
				SPJtask = "rbExtAS";
				setTask = tskExt*100 + objA*10 + fldStar;
				// A refused task returns without dispose, so the dialog stays open for another
				// choice, and showTaskError clears the code. Each check requires the entry that the
				// preselection order visits just before it, so a preselected entry always passes.
				if(taskStat[0][0]!=100){showTaskError( tskErr03); return;}

		}else if(rbExtAF.isSelected()){
				SPJtask = "rbExtAF";
				setTask = tskExt*100 + objA*10 + fldField;
				if(taskStat[0][1]!=100){showTaskError( tskErr03); return;}

		}else if(rbExtBS.isSelected()){
				SPJtask = "rbExtBS";
				setTask = tskExt*100 + objB*10 + fldStar;
				if(taskStat[0][2]!=100){showTaskError( tskErr03); return;}

		}else if(rbExtBF.isSelected()){
				SPJtask = "rbExtBF";
				setTask = tskExt*100 + objB*10 + fldField;
				if(taskStat[0][3]!=100){showTaskError( tskErr03); return;}

		}else if(rbExtCS.isSelected()){
				SPJtask = "rbExtCS";
				setTask = tskExt*100 + objC*10 + fldStar;
				if(taskStat[0][4]!=100){showTaskError( tskErr03); return;}

		}else if(rbExtCF.isSelected()){
				SPJtask = "rbExtCF";
				setTask = tskExt*100 + objC*10 + fldField;
				if(taskStat[0][5]!=100){showTaskError( tskErr03); return;}

			}else if(rbClaAS.isSelected()){
					SPJtask = "rbClaAS";
					setTask = tskCla*100 + objA*10 + fldStar;
					if(taskStat[1][0]!=100){showTaskError( tskErr02); return;}

			}else if(rbClaAF.isSelected()){
					SPJtask = "rbClaAF";
					setTask = tskCla*100 + objA*10 + fldField;
					if(taskStat[1][1]!=100){showTaskError( tskErr02); return;}

			}else if(rbClaBS.isSelected()){
					SPJtask = "rbClaBS";
					setTask = tskCla*100 + objB*10 + fldStar;
					if(taskStat[1][2]!=100){showTaskError( tskErr02); return;}

			}else if(rbClaBF.isSelected()){
					SPJtask = "rbClaBF";
					setTask = tskCla*100 + objB*10 + fldField;
					if(taskStat[1][3]!=100){showTaskError( tskErr02); return;}

			}else if(rbClaCS.isSelected()){
					SPJtask = "rbClaCS";
					setTask = tskCla*100 + objC*10 + fldStar;
					if(taskStat[1][4]!=100){showTaskError( tskErr02); return;}

			}else if(rbClaCF.isSelected()){
					SPJtask = "rbClaCF";
					setTask = tskCla*100 + objC*10 + fldField;
					if(taskStat[1][5]!=100){showTaskError( tskErr02); return;}

				}else if(rbAnaAX.isSelected()){
						SPJtask = "rbAnaAX";
						// The analysis covers both fields of an object, so the field digit stays
						// 0, e.g. object C gives 430.
						setTask = tskAna*100 + objA*10;
						// check that the prerequisites are complete
						int val = taskStat[2][0] + taskStat[2][1];
						// The sum is 200 only when the star and the field classification of this
						// object are both 100, given that values never exceed 100.
						if(val!=200){showTaskError( tskErr01 ); return;}

				}else if(rbAnaBX.isSelected()){
						SPJtask = "rbAnaBX";
						setTask = tskAna*100 + objB*10;
						// check that the prerequisites are complete
						int val = taskStat[2][2] + taskStat[2][3];
						if(val!=200){showTaskError( tskErr01 ); return;}

				}else if(rbAnaCX.isSelected()){
						SPJtask = "rbAnaCX";
						setTask = tskAna*100 + objC*10;
						// check that the prerequisites are complete
						int val = taskStat[2][4] + taskStat[2][5];
						if(val!=200){showTaskError( tskErr01 ); return;}

				}else if(rbResXX.isSelected()){
						SPJtask = "rbResXX";
						// Results is not tied to an object or field, so the code is always 500.
						setTask = tskRes*100;
						// check that the requests are ready: all [object][field]
						int val = taskStat[3][0] + taskStat[3][1] + taskStat[3][2];
						// Results needs all three analyses at 100, e.g. 100 + 100 + 100 = 300.
						if(val!=300)			{showTaskError( tskErr00 ); return;}

					}
					//
			IJ.showStatus(" RadioButton " + SPJtask);

    // Disposing ends the modal wait in the constructor, which then returns to the caller.
    if(myFrame.isVisible()) { myFrame.setVisible(false); }
    myFrame.dispose();
}

// show the error message for the given resource key
//
public  void showTaskError( String err )
{
	// The refused task is cleared, so closing the dialog now returns 0 as STOP does.
	SPJtask = ""; setTask = 0;
	// The title is the run title followed by the localized error heading; the body comes from the
	// given key.
	IJ.showMessage( spjTitle + runResource.getString(tskError), runResource.getString(err));
}

// return the setting code
//
int getTask(){return setTask;}

} // end of spjTaskCode.java
