/*
 * Command-line utility holding routines that rename the files of a directory; main runs foo3. foo2
 * rewrites time-stamped names into a year-first, 24-hour, zero-padded form. foo1 moves each file
 * into a sibling "combined" directory under a name built from its last-modified time. Both work on
 * fixed directories and print each old and new name.
 */
package org.obtarix.io;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Foo {
	
	public static void main(String[] args) throws Exception {
		foo3();
	}
	
	private static void foo3() throws Exception {
		
	}
	
	private static void foo2() throws Exception {
		String theDirStr = "R:\\Pictures\\Sample Album Scanned";
		File theDir = new File(theDirStr);
		File[] imageFiles = theDir.listFiles(new FileFilterForFiles());
		
		for(int i = 0; i < imageFiles.length; i++) {
			File imageFile = imageFiles[i];
			// Names are expected to have three space-separated fields: a dash-separated month, day
			// and year, then a semicolon-separated hour, minute and second, then AM or PM; a name
			// with fewer fields throws ArrayIndexOutOfBoundsException.
			String[] filenameParts = imageFile.getName().split(" ");
			
			//===========================================
			String yyyy = filenameParts[0].split("-")[2]; //mm-dd-yyyy
			String mm = filenameParts[0].split("-")[0]; //mm-dd-yyyy
			if(mm.length() == 1) { //add a preceeding 0
				mm = "0" + mm;
			}
			String dd = filenameParts[0].split("-")[1]; //mm-dd-yyyy
			if(dd.length() == 1) { // add a preceiding 0
				dd = "0" + dd;
			}
			
			//===========================================
			String ampm = filenameParts[2]; //AM or PM
			System.out.print(ampm + ": ");
			String hh = filenameParts[1].split(";")[0];  //hh;mm;ss 
			
			// PM hours below 12 gain 12, so 3 becomes 15, while 12 stays 12; AM hours are left
			// unchanged.
			if(ampm.toUpperCase().startsWith("PM")) {
				int k = Integer.parseInt(hh);
				if(k < 12) {
					hh = String.valueOf(k + 12);					
				}
				else {
					hh = String.valueOf(k);
				}
			}
			
			if(hh.length() == 1) { //add a preceeding 0
				hh = "0" + hh;
			}
			
			//===========================================
			String min = filenameParts[1].split(";")[1]; //hh;mm;ss 
			if(min.length() == 1) { //add a preceeding 0
				min = "0" + min;
			}
			
			//===========================================
			String ss = filenameParts[1].split(";")[2]; //hh;mm;ss 
			if(ss.length() == 1) { //add a preceeding 0
				ss = "0" + ss;
			}
			
			// Every component has already been padded to two digits, so the new names sort by time
			// as plain strings; the extension is always .jpg.
			String newFileName = yyyy + "-" + mm + "-" + dd + " " + hh + ";" + min + ";" + ss + ".jpg";
			System.out.println(imageFile.getName() + " ==> " + newFileName);
			imageFile.renameTo(new File(imageFile.getParentFile(), newFileName));
		}
	}
	
	private static void foo1() throws Exception {
		//====================================
		String d1 = "C:\\Documents and Settings\\sampleuser\\Desktop\\d";
		File f1 = new File(d1);
		File f2 = new File(f1.getParentFile(), "combined");
		f2.mkdir();
		//====================================
		
		File[] originals = f1.listFiles();
		// kk is the hour of day from 1 to 24, and the trailing ';' separates the time from the
		// counter that is appended below.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_kk;mm;ss;");
		Map<Date, Map<Integer, File>> map = new HashMap<Date, Map<Integer,File>>();
		
		for(File file : originals) {
			if(file.isFile()) {
				
				System.out.println(file.getName());
				Date lastModified = new Date(file.lastModified());
				Integer i = 1;
				File newFileName = new File(f2, sdf.format(lastModified) + i + ".jpg");
				// The counter starts at 1 and rises until the name is free, so two files modified
				// in the same second get ";1" and ";2".
				while(newFileName.exists()) {
					//so that files with the same time (hh;mm;ss) are given 
					//unique names.
					newFileName = new File(f2, sdf.format(lastModified) + (++i) + ".jpg");
				}
				newFileName = new File(newFileName.getParentFile(), newFileName.getName());
				System.out.println(newFileName.getName());
				
				if(newFileName.exists()) {
					System.out.println("EXISTS!!! exiting");
					System.exit(1);
				}
				else {
					file.renameTo(newFileName);
				}
				System.out.println();
			}
		}
		System.out.println("DONE");
	}
	
}
