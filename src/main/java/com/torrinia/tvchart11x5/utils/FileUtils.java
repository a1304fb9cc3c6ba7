/*
 * Builds paths under a fixed folder on external storage, with one subfolder for each kind of file.
 * Saves and loads lists of IssueItem as JSON through the Gson from JSONUtils. It also maps a
 * server message to the local path and the download URL of its picture or video attachment. Local
 * names come from the text after the last slash of the attachment URL, so a URL and its saved file
 * share a name.
 */
package com.torrinia.tvchart11x5.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrinia.tvchart11x5.app.ApiUrls;
import com.torrinia.tvchart11x5.vo.IssueItem;
import com.torrinia.tvchart11x5.vo.SVRMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class FileUtils {
	/**
	 * These values index Subdir, so the two must stay in the same order.
	 */
	public static final int APK=0, PIC=1, Video=2, Data=3;
	public static final String[] Subdir={"apk","pic","video","data"};
	
	public static String StorageDir="/tvchart11x5/";

	public static String getDefaultPath(){
		return Environment.getExternalStorageDirectory()+StorageDir;
	}
	
	public static String getSubDir(int subdir){
		// subdir must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException.
		return getDefaultPath()+Subdir[subdir];
	}
	
	public static String getFileName(int subdir, String fileName){
		 return getDefaultPath()+Subdir[subdir]+"/"+fileName;  
	}
	
	/**
	 * For "/upload/pic/a.jpg" the result is "a.jpg". A string with no slash comes back whole,
	 * because lastIndexOf gives -1 and substring(0) keeps everything.
	 */
	public static String extractFileName(String urlorpath) 
	{  
		return urlorpath.substring(urlorpath.lastIndexOf("/") + 1); // keep only the part after the last slash
    }  

	public static String getLocalFileName(int subdir, String url)
	{  
		return getFileName(subdir,extractFileName(url));  
    }  

    //从路径中获取Bitmap  
    public static Bitmap getLoacalBitmap(String url) {  
        //此处做个说明，使用BitmapFactory.decodeFile(String path)和下面的效果是类似的  
        try (FileInputStream fis = new FileInputStream(url)) {  //把流转化为Bitmap图片          
            // Returns null when the file is missing or cannot be read. decodeStream also returns
            // null when the data is not an image.
            return BitmapFactory.decodeStream(fis);  
        } catch (IOException e) {  
            e.printStackTrace();  
            return null;  
        }  
    }  
    
    /**
     * Returns false when the file could not be written.
     */
    public static boolean saveData (String fn, final ArrayList<IssueItem> isslist){
    	Gson g=JSONUtils.newGson();
		String json=g.toJson(isslist);
		// Creates the data folder first; without it, FileOutputStream fails when the directory
		// does not exist.
		File ff=new File(getSubDir(Data));
		if (!ff.exists()) ff.mkdirs();
    	// fn is a bare name and is placed inside the data subfolder.
    	try (FileOutputStream fout=new FileOutputStream(getFileName(Data,fn))) {
			fout.write(json.getBytes());
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}   	
    }
    
    /**
     * Unlike saveData, fn is opened exactly as given, so the caller passes a full path.
     */
    public static ArrayList<IssueItem> loadData(String fn){
        try (FileInputStream fin= new FileInputStream(fn)) {
        	// Sizes the buffer from available() and fills it with a single read call.
        	int length = fin.available();   
        	byte [] buffer = new byte[length];  
            fin.read(buffer);     
        	String json = new String (buffer, "UTF-8");
        	if (json!=null){
	        	Gson g=JSONUtils.newGson(); 
	        	// The TypeToken keeps the generic element type, so Gson builds IssueItem objects
	        	// rather than generic maps.
	        	return g.fromJson(json, new TypeToken<ArrayList<IssueItem>>() {}.getType());
        	}
        } catch (Exception e) {
            e.printStackTrace();
        }  
        // Reached after any exception, so callers get null for a missing or unparsable file.
        return null;
    }
    
    // MsgPic: picture attachment, MsgVideo: video attachment
    public static String getAttFileName(SVRMessage msg){
		String result = null;
		String fn;
		// Categories other than MsgPic and MsgVideo give null.
		if (msg.Category == SVRMessage.MsgPic) {
			fn = FileUtils.extractFileName(msg.PicUrl);
			result = FileUtils.getFileName(PIC, fn);
		} else if (msg.Category == SVRMessage.MsgVideo) {
			fn = FileUtils.extractFileName(msg.VideoUrl);
			result = FileUtils.getFileName(Video, fn);
		}
		return result;
    }
    
    public static String getFileUrl(SVRMessage msg){
    	// A picture URL is appended to the host as is. A video URL is URL-encoded first, so any
    	// slashes in it become %2F. Other categories give null.
    	return msg.Category == SVRMessage.MsgPic ? ApiUrls.getServerHost()+msg.PicUrl
        		: (msg.Category == SVRMessage.MsgVideo ? ApiUrls.getServerHost()+ URLEncoder.encode(msg.VideoUrl): null);  
    }
    
}
