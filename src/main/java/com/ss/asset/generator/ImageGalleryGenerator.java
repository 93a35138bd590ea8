/*
 * Picks image files at random from a folder and builds two lists from them: chosenFiles, up to
 * genCount files, and displayFiles, minCount of those in a second random order. configure drives
 * every step: it checks the counts and the folder, scanFolder lists matching files, allocate trims
 * genCount to the file count, assignFiles fills chosenFiles, and assignDisplay fills displayFiles
 * and slotIndex. Errors land in the public status field, and the decode methods load a downsampled
 * Bitmap from either list by position.
 */
package com.ss.asset.generator;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.ss.asset.error.ImageFolderException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageGalleryGenerator {
	/**
	 * genCount is the requested number of chosen files, cut to the file count by allocate;
	 * minCount is the least number of files the folder must hold and the length of displayFiles.
	 */
	private int genCount=0,minCount=0;
	private String folder;
	
	private File[] displayFiles, chosenFiles;
	/**
	 * Indexed like chosenFiles: the displayFiles slot each chosen file occupies, or -1 when it is
	 * not displayed.
	 */
	private int[] slotIndex;
	
	private int totalFiles=0;
	public String status="";
	
	/**
	 * Defaults the folder to the public DCIM directory; configure replaces it.
	 */
	public ImageGalleryGenerator() {
		this.folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).
			getAbsolutePath();

	} // ctor		
	
	/**
	 * Takes files at the first count positions of a shuffled index list, so the chosen files are
	 * distinct and in random order.
	 */
	private void assignFiles(File[] files, int count) {
		int i;
		int n;
		List<Integer> ranList = this.shuffledIndices(files.length);	
		
		for (i=0;i<count;i++) {
			if (i>=files.length) {
				this.chosenFiles[i] = files[ranList.get(0)];				
			}
			else {
				n = ranList.get(i);
				this.chosenFiles[i] = files[n];		
			}
		} // for i
	} // assignFiles()	
	
	private boolean isValidDir(String path) {
		if (path==null || path.length()==0) return false;
		
        File dir = new File(path);
        if (!dir.isDirectory()) return false;            
        
        return true;
	} // isValidDir()
	
	/**
	 * Shrinking genCount here lets later steps size their arrays and loops by it; e.g. genCount 10
	 * with 6 files gives 6-slot chosenFiles and slotIndex, all slots starting at -1.
	 */
	private void allocate(int totalFiles) {
		if (totalFiles<this.genCount) {
			this.genCount = totalFiles;					
		}				
		
		this.chosenFiles = new File[this.genCount];
        this.slotIndex = new int[this.genCount];
        for (int i=0;i<this.genCount;i++) this.slotIndex[i] = -1;		
	} // allocate()
	
	private void scanFolder(String folder) throws ImageFolderException
    { 
		if (folder==null || folder.length()==0) 
        	throw new ImageFolderException("invalid.folder");		

        File dir = new File(folder);
        if(!dir.isDirectory()) 
        	throw new ImageFolderException("invalid.folder");

        // listFiles returns null when the directory cannot be read, which is reported as its own
        // error.
        File[] files = dir.listFiles(new ImageFileNameFilter());
        
        if (files==null)
        	throw new ImageFolderException("files is null, permission?");          
                
        totalFiles = files.length;
        // This check runs before allocate, and configure already holds minCount at or below
        // genCount, so minCount never exceeds the trimmed genCount that assignDisplay loops over.
        if (files.length<minCount) {
        	throw new ImageFolderException("At least "+minCount+" photo(s) is needed in "+folder);
        }                       
                  
        allocate(totalFiles);
        assignFiles(files, this.genCount);
        assignDisplay(this.minCount);
    } //scanFolder()
	
	private void assignDisplay(int numOfChoices)
	{ int i;        
		
		// e.g. 4 chosen files, numOfChoices 2 and ranList [2,0,3,1] give displayFiles {chosen[2],
		// chosen[0]} and slotIndex [1,-1,0,-1].
		List<Integer> ranList = this.shuffledIndices(this.chosenFiles.length);		
		Log.d("ObjectImageGenerator", "ranList.size()="+ranList.size());
		
		for (i = 0; i <numOfChoices; i++) 
		{
			// this.slotIndex[i] tells that i-th item is in which slot
			this.slotIndex[ranList.get(i)] = i;
			this.displayFiles[i] = this.chosenFiles[ranList.get(i)];
		} // for i         
	}	// assignDisplay()	

	/**
	 * get list of shuffled index 0-(listSize-1)
	 */
	private ArrayList<Integer> shuffledIndices(int listSize) {
		ArrayList<Integer> ranList = new ArrayList<Integer>();
		for (int i=0;i<listSize;i++) {
			ranList.add(i);
		}
		
		Collections.shuffle(ranList);
		
		return ranList;
	} // shuffledIndices()
	
	public int getTotalFiles() {
		return this.totalFiles;
	} // getTotalFiles()
	
	/**
	 * Valid only after a successful configure; an unshown chosen file yields -1.
	 */
	public int getSlotIndex(int chosenIndex) {
		return this.slotIndex[chosenIndex];
	} // getSlotIndex()
	
	/**
	 * Decodes a chosen file downsampled by a power of two toward width and height.
	 */
	public Bitmap decodeChosen(int index, int width, int height) {
		return BitmapSampler.BL.decodeSampled(
				this.chosenFiles[index].getAbsolutePath(), 
				width, height);
	} // decodeChosen()
	
	/**
	 * Errors surface only through status, which is empty on success and otherwise the exception
	 * message, or the count message when minCnt exceeds genCnt. displayFiles is sized to minCnt
	 * before scanning.
	 */
	public void configure(int genCnt, int minCnt, String folder) {
		this.status = "";
		
		// Returning here leaves genCount, minCount, the folder and every earlier selection
		// untouched.
		if (minCnt>genCnt) {
			this.status = "lstCnt cannot smaller than genCount";
			return;
		}		
		
		this.genCount = genCnt;
		this.minCount = minCnt;
		
		this.folder = folder;
		this.displayFiles = new File[this.minCount];
 
        
        try {        	
			// An empty path or a non-directory fails here with the same message scanFolder would
			// give.
			if (!isValidDir(this.folder)) throw new ImageFolderException("invalid.folder");
			scanFolder(this.folder);
		} catch (ImageFolderException e) {		
			this.status = e.getMessage();
		}                      
	} // configure()
	
	/**
	 * index runs over displayFiles, from 0 to minCount-1.
	 */
	public Bitmap decodeDisplay(int index, int width, int height) {
		return BitmapSampler.BL.decodeSampled(
				this.displayFiles[index].getAbsolutePath(), 
				width, height);
	} // decodeDisplay()
		
} // ImageGalleryGenerator()
