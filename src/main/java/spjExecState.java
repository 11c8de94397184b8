import ij.IJ;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/*
 * Constructor creates the necessary file(s) used to exchange info  
 * between the plugins executed in the workchain (tasks).
 * The state file lives in a directory named after the workcode
 * inside the user home directory.
 */

public class spjExecState { 
	
//  state variables  
	boolean spjDEBUG  = false;
	/**
	 * Messages are plain strings shown with the failing path appended.
	 */
	String  exeErr00  = "FATAL: can not create execution directory\n"; 
	String  exeErr01  = "FATAL: can not create execution state file\n"; 
	String  exeErr02  = "FATAL: can not read the execution state file\n"; 	
	String  exeMess   = "Status file not found!\nInitialize it?\n"; 
   String  staMess   = " execution state in file ";
	String  exeState  = "";
	String  exeSname  = "SPJstat.dat";
	File    exeDir, exeFile;
	String   exeFsep;
	String   exePath;
   char     lineSep;
	/**
	 * Five rows of 6, 6, 6, 3 and 1 zeros. Nothing in this class fills them from the file.
	 */
	int[][] taskStat = {{0,0,0,0,0,0},{0,0,0,0,0,0},{0,0,0,0,0,0},{0,0,0},{0}};
   public spjExecState(String spjTitle, String wrkCode) 
   {
		// Line separator and file separator appropriate in this platform
		lineSep = System.getProperty("line.separator").charAt(0);
		exeFsep = System.getProperty("file.separator");
 		// Complete by-platform filename working path from user.home property 	
		exePath  = System.getProperty("user.home")+exeFsep+wrkCode;
		exeDir  = new File(exePath);	
		// This turns the bare file name into the full path, so exePath must be set first. The
		// field holds the full path from here on.
		exeSname = exePath+exeFsep+exeSname;	
		exeFile = new File(exeSname);

  		if (exeDir.exists()) {  		
         if(spjDEBUG) IJ.showMessage(spjTitle,"DEBUG: Directory exists!\n"+exePath);
			// Directory exists 
			if(exeFile.exists() ) { 				
				// State file exists; just read it
				exeState = readStateFile(spjTitle);  // execution state string
			} else { 
				// If the user cancels, no file is written and exeState stays empty.
				if(IJ.showMessageWithCancel(spjTitle,exeMess+exeSname)) { 
					exeState = initStateFile(spjTitle, wrkCode);
				}
			}
		} else {
         if(spjDEBUG) IJ.showMessage(spjTitle,"DEBUG: Directory not found!\n" +exePath);
			// mkdir creates only the last level, so the home directory must already exist. On
			// failure the constructor returns before the status message.
			if (exeDir.mkdir()) {
            if(spjDEBUG) IJ.showMessage(spjTitle,"DEBUG: Directory created!\n"  +exePath);
				exeState = initStateFile(spjTitle, wrkCode);
			}
  			else { IJ.showMessage(spjTitle, exeErr00+exePath); return; }	
		}
      IJ.showStatus(spjTitle+staMess+exePath); IJ.beep(); IJ.wait(1000); IJ.showStatus("");
	}

 	// Initialize the binary state file
 	private String initStateFile(String spjTitle, String wrkCode) {	
		try {
			DataOutputStream exeWrite = new DataOutputStream(
			                    new FileOutputStream(exeSname));
 			// writeChars puts out each char as two big-endian bytes. Each line ends with only the
 			// first char of the platform line separator, so a file written where that char differs
 			// cannot be read back.
 			exeWrite.writeChars(spjTitle); exeWrite.writeChar(lineSep);	
 			exeWrite.writeChars(wrkCode);  exeWrite.writeChar(lineSep);	
			exeWrite.writeChar('A');//'A' = fully initialized but not executed 			
			// Tagged ints follow: S is 100, and D, E and C are 0. Each tag is 2 bytes plus 4, so
			// after the second separator the record is 2 + 4*6 + 2 = 28 bytes.
			exeWrite.writeChar('S'); exeWrite.writeInt(100);
			exeWrite.writeChar('D'); exeWrite.writeInt(0); 			
			exeWrite.writeChar('E'); exeWrite.writeInt(0); 			
			exeWrite.writeChar('C'); exeWrite.writeInt(0);
			exeWrite.writeChar(lineSep);
			exeWrite.close();
		} catch(IOException e) 
		  { IJ.showMessage(spjTitle,exeErr01+exeSname); return("");} 
		if(spjDEBUG) IJ.showMessage(spjTitle,"DEBUG: State file initialized!\n"+exeSname);
 		return("OK");
 	} // end initStateFile()

 	// Read the title and workcode lines of the binary state file
 	private String readStateFile(String spjTitle) {	
		if(spjDEBUG) IJ.showMessage(spjTitle,"DEBUG: Status file exists!\n" +exeSname);
		char ch;  
		StringBuffer sTitle, wCode;
		// The stream is closed however the read ends, a short file included.
		try (DataInputStream exeRead = new DataInputStream(
                               new FileInputStream(exeSname))) {
 			sTitle = new StringBuffer(20);
			while((ch=exeRead.readChar()) != lineSep) sTitle.append(ch);	
 			wCode  = new StringBuffer(20);
			while((ch=exeRead.readChar()) != lineSep) wCode.append(ch);	 			
			// Only the two text lines are read; the tagged fields after them are left unread.
		} catch(IOException e) 
		  { IJ.showMessage(spjTitle,exeErr02+exeSname); return("");} 
		if(spjDEBUG) IJ.showMessage(spjTitle,"DEBUG: Status read!\n"+sTitle.toString()+"\n"+wCode.toString());
 		return("OK");
 	} // end readStateFile()	
 	   // This is the "read member" that exposes 
 	   // the state array above
	// A -1 in the first cell tells the caller that no state file was written or read.
	int[][] getState() 
	{ if(!exeState.equals("OK")) taskStat[0][0] = -1; return(taskStat); }
} // End class spjExecState
