/*
 * Splits the files that a directory listing with FileFilterForFiles returns into batches, and
 * moves each batch into a new subdirectory of that same directory. Each subdirectory is named by
 * the next value from a Sequence. The constructor must call its setters in a fixed order, because
 * the subdirectory names depend on the sequence, the directory, the file count and the batch size.
 * The names are checked against the existing subdirectories before move() creates any of them.
 * move() then renames the files into the new subdirectories in listing order and counts each
 * rename that succeeds.
 */
package org.obtarix.io;

import java.io.File;

import org.apache.log4j.Logger;
import org.obtarix.util.sequence.Sequence;

public class MoveFilesIntoSubDirectories {
  
  private Logger log = Logger.getLogger(getClass());
  private File directory;
  private int fileCountInSubDirectory;
  private File[] files;
  private File[] subDirectories;
  private Sequence<String> sequence;
  /**
   * Counts only the renames that succeed, so after move() it can be less than
   * getNumberOfFilesToMove().
   */
  private int moved;
  
  /**
   * @pre _sequence!=null
   * @post getSequence()==_sequence
   */
  private MoveFilesIntoSubDirectories setSequence(Sequence<String> _sequence) {
    if(_sequence==null) {
      throw new InputOutputException(InputOutputExceptionCode.IO000019);
    }
    sequence = _sequence;
    return this;
  }
  
  /**
   * @pre #
   * @post $return==sequence
   */
  private Sequence<String> getSequence() {
    return sequence;
  }
  
  /**
   * @pre _directory!=null
   * @pre _directory.exists()
   * @pre _directory.isDirectory()   
   */
  private MoveFilesIntoSubDirectories setDirectory(File _directory) {
    directory = CanonicalFile.directoryInstance(_directory);
    log.info("Move files in directory \"" + directory + "\"");
    return this;
  }
  
  private File getDirectory() {
    return directory;
  }
  
  private MoveFilesIntoSubDirectories setFileCountInSubDirectory(int _fileCountInSubDirectory) {
    // Rejecting zero also keeps the ceiling division in getNumberOfSubDirectoriesNeeded from
    // dividing by zero.
    if(_fileCountInSubDirectory<=0) {
      throw new InputOutputException(InputOutputExceptionCode.IO000017, _fileCountInSubDirectory);
    }
    fileCountInSubDirectory = _fileCountInSubDirectory;
    log.info("File count per subdirectory: " + fileCountInSubDirectory);
    return this;
  }
  
  private MoveFilesIntoSubDirectories setFiles() {
    files = getDirectory().listFiles(new FileFilterForFiles());
    // listFiles returns null when the directory can't be read, so this is treated as having
    // nothing to move, which leads to zero subdirectories.
    if(files==null) {
      files = new File[0];
    }
    log.info("Number of files to move: " + files.length);
    if(log.isDebugEnabled()) {
      for(int fileIndex=0; fileIndex<files.length; fileIndex++) {
        log.debug(fileIndex + ") " + files[fileIndex]);
      }
    }
    return this;    
  }
       
  /**
   * @pre getFiles()!=null
  */                   
  private File[] getFiles() {
    return files;
  }       
  
  /**
   * @pre #
  */  
  private int getNumberOfSubDirectoriesNeeded() {
    double numberOfFiles = getNumberOfFilesToMove();
    double countPerDirectory = getFileCountInSubDirectory();
    // The division is done in double so that it is not truncated: for example, 25 files at 10 per
    // directory gives ceil(2.5)=3, and 0 files gives 0.
    int subDirectoryCount = (int)Math.ceil(numberOfFiles/countPerDirectory);
    log.info("Number of subdirectories needed: ceil(" + numberOfFiles + "/" + countPerDirectory + ")=" + subDirectoryCount);
    return subDirectoryCount;
  }
  
  /**
   * @pre #
  */  
  private MoveFilesIntoSubDirectories setSubDirectories() {
    //Create appropriate File objects
    if(getNumberOfSubDirectoriesNeeded()==0) {
      subDirectories = new File[0];
    } else {
      subDirectories = new File[getNumberOfSubDirectoriesNeeded()];
      for(int subDirectoryIndex=0, count=subDirectories.length; subDirectoryIndex<count; subDirectoryIndex++) {
        // Each call takes the next sequence value, so the subdirectory names come out in sequence
        // order. These values are used up even if the clash check below throws.
        subDirectories[subDirectoryIndex] = new File(getDirectory(), getSequence().getNext());
        if(log.isDebugEnabled()) {
          log.debug(subDirectoryIndex + ") " + subDirectories[subDirectoryIndex]);
        }
      }
    }
    
    //Check if any of the directories exist already, if so throw an exception
    File[] existingSubDirectories = getDirectory().listFiles(new FileFilterForDirectories());
    if(existingSubDirectories==null) {
      existingSubDirectories = new File[0];
    }
    for(int subDirectoryIndex=0, count=subDirectories.length; subDirectoryIndex<count; subDirectoryIndex++) {
      for(int existingIndex=0, existingCount=existingSubDirectories.length; existingIndex<existingCount; existingIndex++) {
        // Names are compared only against the existing directories. Any clash aborts the
        // constructor before move() can create or fill a directory.
        if(existingSubDirectories[existingIndex].getName().equals(subDirectories[subDirectoryIndex].getName())) {
          throw new InputOutputException(InputOutputExceptionCode.IO000018, subDirectories[subDirectoryIndex]);
        }        
      }
    }
    
    return this;
  }
    
 
  /**
   * Given a directory which contains a number of files and a "fileCountInSubDirectory", this code
   * will create a list of folders named by the given sequence. The number of folders
   * will be the ceiling( numberOfFiles / fileCountInSubDirectory ). The files will then be moved into the 
   * folders created. 
   * 
   * @param _directory The parent directory of the files to move. Note this will also be the parent folder of the new subdirectories.
   */
  public MoveFilesIntoSubDirectories(File _directory, int _fileCountInSubDirectory, Sequence<String> _sequence) {
    setSequence(_sequence);
    setDirectory(_directory);
    setFileCountInSubDirectory(_fileCountInSubDirectory);
    setFiles();
    setSubDirectories();    
  }
  
  /**
   * @pre getSubDirectories()!=null
  */                                           
  public File[] getSubDirectories() {
    return subDirectories;
  }
  
  /**
   * @pre #
  */  
  public int getFileCountInSubDirectory() {
    return fileCountInSubDirectory;
  }
  
  /**
   * @pre #
  */  
  public int getNumberOfFilesToMove() {
    return getFiles().length;
  }
  
  /**
   * @pre #
  */  
  public int getNumberOfFilesMoved() {
    return moved;
  }
  
  /**
   * @pre #
   * @post $return==getNumberOfFilesMoved()
  */  
  public int incrementNumberOfFilesMoved() {
    // Returns the updated total, so callers don't need a separate getNumberOfFilesMoved() call.
    moved++;
    return moved;
  }
     
  /**
   * @pre log!=null
  */
  public MoveFilesIntoSubDirectories move() {
    // fileIndex carries on across batches. With 25 files at 10 per directory, the directories get
    // files 0-9, 10-19 and 20-24.
    int fileIndex = 0;
    for(int subDirectoryIndex=0; subDirectoryIndex<getSubDirectories().length; subDirectoryIndex++) {
      File subDirectory = getSubDirectories()[subDirectoryIndex];
      // If the directory can't be made, the renames into it return false and go to the failure
      // branch below.
      subDirectory.mkdir();
      // The local moved counts the slots used in this batch, failed renames included, and hides
      // the field of the same name. The field changes only through incrementNumberOfFilesMoved().
      for(int moved=0; moved<getFileCountInSubDirectory() && fileIndex<getNumberOfFilesToMove(); moved++,fileIndex++) {
        log.debug("Moving \""+getFiles()[fileIndex].getName() + "\" to \""+"/"+subDirectory.getName()+"\"");
        // renameTo reports failure by returning false rather than throwing, so a failed file still
        // uses up one slot in this batch.
        boolean rename = getFiles()[fileIndex].renameTo(new File(subDirectory, getFiles()[fileIndex].getName()));        
        if(rename) {
          incrementNumberOfFilesMoved();
        } else {
          log.debug("FAILED Moving \""+getFiles()[fileIndex].getName()+"\" to \""+"/"+subDirectory.getName()+"\"");
        }
              
      }
      log.debug("Moved " + getNumberOfFilesMoved() + " of " + getNumberOfFilesToMove() + " files.");
    }
    return this;
  }    
}
