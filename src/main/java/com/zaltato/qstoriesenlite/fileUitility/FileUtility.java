/*
 * Copies, deletes and unpacks files on the device. copyFile and copyDir stream bytes through a
 * 512-byte buffer, copyDir walking a folder tree by recursion, and copyToExternal prepares a
 * target under StorageDetector's external path before handing off to one of them. delFile removes
 * a path and everything under it. unzip writes each entry of a zip stream below a target folder
 * after checking that the entry's canonical path stays inside it.
 */
package com.zaltato.qstoriesenlite.fileUitility;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtility {
	/**
	 * Creates or overwrites targetLocation with the bytes of sourcePath; it returns true on
	 * completion, and failures are thrown as IOException instead of returning false.
	 */
	public static boolean copyFile(String sourcePath, String targetLocation)
			throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(sourcePath);
			out = new FileOutputStream(targetLocation);

			byte[] buf = new byte[512];
			int len;
			while ((len = in.read(buf)) != -1){
				out.write(buf, 0, len);
			}
			
		}
		finally {
			// A stream that failed to open is still null here; out is closed even if in.close throws.
			try {
				if(in != null) in.close();
			} finally {
				if(out != null) out.close();
			}
		}
		return true;
	}

	/**
	 * A target folder is made with mkdir, which needs its parent to exist, then each child is
	 * copied into the same-named child of the target. Example: a/ holding x.txt and sub/y.txt
	 * copied to b/ gives b/x.txt and b/sub/y.txt.
	 */
	public static boolean copyDir(File sourceLocation , File targetLocation)
			throws IOException {

		if (sourceLocation.isDirectory()) {
			if (!targetLocation.exists()) {
				targetLocation.mkdir();
			}

			String[] children = sourceLocation.list();
			for (int i=0; i<children.length; i++) {
				copyDir(new File(sourceLocation, children[i]),
						new File(targetLocation, children[i]));
			}
			return true;
		} else {
			InputStream in = null;
			OutputStream out = null;
			try{
				in = new FileInputStream(sourceLocation);
				out = new FileOutputStream(targetLocation);

				byte[] buf = new byte[512];
				int len;
				while ((len = in.read(buf)) > 0){
					out.write(buf, 0, len);
				}
			}
			finally {
				try {
					if(in != null) in.close();
				} finally {
					if(out != null) out.close();
				}
			}	
		}
		return true;
	}
	public static boolean delFile(String sourcePath){
		File f = new File(sourcePath);
		return recursiveDelete(f);
	}
	/**
	 * Children go first because File.delete fails on a non-empty directory; only the outcome of
	 * deleting f itself is returned, and a path that does not exist gives false.
	 */
	private static boolean  recursiveDelete(File f) {
		boolean success = false;
		if(f.exists()){
		    if (f.isDirectory()) {
		        for (File child : f.listFiles())
		        	recursiveDelete(child);
		        success = f.delete();
		    } else {
		        success = f.delete();
		    }
		}
	    return success;
	}
	
	
	/**
	 * Returns false without copying when external storage is not writable; relLoc is appended to
	 * the external path as is, so "/a/b" gives <external path>/a/b.
	 */
	public static boolean copyToExternal(String source , String relLoc) throws IOException{
		boolean result = false;
		if(StorageDetector.isStorageWritable()){
			File fDir = new File(StorageDetector.getExternalStoragePath()+relLoc);
			// A folder is copied into the target as a folder, a file to the target path itself.
			if(new File(source).isDirectory())
				fDir.mkdirs();
			else
				fDir.getParentFile().mkdirs();

			String targetLoc = fDir.getAbsolutePath();
			
			if(new File(source).isFile()){
				result = copyFile(source , targetLoc);
			}
			else if(fDir.isDirectory()){
				result = copyDir(new File(source) , fDir);
			}
		}
		
		return result;
	}
	
	public static void unzip(InputStream source , String targetFolderPath) throws IOException{
			final int BUFFER = 512;
    		try 
    		{
    			FileOutputStream dest = null;
    			File dir = new File(targetFolderPath);
				if(!dir.isDirectory())
				 	dir.mkdirs();
				// basePath is the canonical target folder, given a trailing separator when the
				// caller's path was empty or ended in one; entries are checked against it.
				String dirPath = dir.getCanonicalPath();
				String basePath = dirPath;
				if ((targetFolderPath.length() == 0 || targetFolderPath.endsWith("/")
						|| targetFolderPath.endsWith(File.separator))
						&& !basePath.endsWith(File.separator))
					basePath = basePath + File.separator;
	    		ZipInputStream zis = new ZipInputStream(source);
	    		try
	    		{
	    		ZipEntry entry;
	    		while((entry = zis.getNextEntry()) != null) {
	    			
	           int count;
	           byte data[] = new byte[BUFFER];
	           
	           // Entry names are joined by plain concatenation, so target "/x/out/" and entry
	           // "a/b.txt" give "/x/out/a/b.txt".
	           String path=targetFolderPath+entry.getName();
	           File unzipFile = new File(path);
	           String unzipPath = unzipFile.getCanonicalPath();
	           // Canonical paths resolve ".." parts: entry "../c.txt" under "/x/out/" becomes
	           // "/x/c.txt", which does not start with "/x/out/", so the unzip stops with an
	           // IOException before writing it.
	           if(!unzipPath.startsWith(basePath) && !unzipPath.equals(dirPath))
	           {
	                throw new IOException("Zip entry outside target folder: " + entry.getName());
	           }
	           
	           if(entry.isDirectory())
	           {
	                unzipFile.mkdirs();
	                continue;
	           }
	           else
	           {
	              // Parent folders are created because an archive may list a file before, or
	              // without, its folder entry.
	              if(!unzipFile.exists())
	              {
	                   unzipFile.getParentFile().mkdirs();
	                   unzipFile.createNewFile();
	              }

	              dest = new FileOutputStream(unzipFile);
	              try
	              {
	                 // read returns -1 at the end of the current entry, not of the archive;
	                 // closeEntry then lets getNextEntry move on.
	                 while ((count = zis.read(data, 0, BUFFER)) != -1) 
	                 {
	                	 dest.write(data, 0, count);
	                 }
	                 zis.closeEntry();
	              }
	              finally 
	              {
	                  // Each entry's output is flushed and closed even when reading fails, before
	                  // the exception leaves the loop.
	                  dest.flush();
		   		  	  dest.close();
	              }
	          }
	      }
	    		}
	    		finally
	    		{
	      zis.close();
	    		}
	         
	  } 
	  catch (Exception e) 
	  {
		  // Every failure, including the rejected entry above, is logged and passed on to the caller.
		  Log.e("", "Unzip exception", e);
		  throw e;
	  }
	}
}
