/*
 * Static helper that gives native game code Android device facts, app metadata, file moves and
 * bitmap decoding. init(Activity) must run first: it stores the Application in mApp, which every
 * system query reads. On its first run only, guarded by inited, it computes the device token and
 * creates a private temp directory. It also creates a save directory on external storage, or on
 * the data directory when no card is mounted, then hands those paths to the native init. The token
 * is cached in m_szUniqueID, so getAndroidToken computes it at most once.
 */
package com.game.Arrow.htc0802;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class AndroidHelper
{
	/**
	 * Name bytes of the app-private directory that init creates with getDir; new String decodes
	 * them with the platform default charset.
	 */
	public static final byte[] BASE_DIR = {0x53,0x6f,0x6e,0x6e,0x65,0x6e,0x62,0x6c,0x75,0x6d,0x65};
	/**
	 * Set after the first full init, so later init calls only replace mApp.
	 */
	private static boolean inited = false;	
	/**
	 * Paint with SRC transfer mode, so drawing replaces destination pixels, alpha included,
	 * instead of blending over them; the static block below configures it once.
	 */
	private static Paint sPaintCopy;	
	/**
	 * Frame rate value, 30 until setFps changes it.
	 */
	public static int mGameFps = 30;
	
	static
	{
		sPaintCopy = new Paint();
		sPaintCopy.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));		
	}
	
	/**
	 * Cached token; null until calcAndroidToken first runs.
	 */
	private static String m_szUniqueID = null;	
	/**
	 * Application stored by init; every method that asks the system for a service or package info
	 * reads it, so those methods require init to have run.
	 */
	private static Application mApp;
	
	/**
	 * Builds the token from three parts: the device id text, then "35" plus one digit per Build
	 * field (its length mod 10), then ANDROID_ID. It MD5-hashes that string to 32 hex digits,
	 * appends the package name and upper-cases the whole. Example: a BOARD of length 12
	 * contributes the digit 2. It also stores the result in m_szUniqueID.
	 */
	private static String calcAndroidToken()
	{   
		final TelephonyManager tm = (TelephonyManager) mApp.getSystemService(Context.TELEPHONY_SERVICE);
	    final String tmDevice, androidId;   
	    // Concatenating with "" turns a null device id into the text "null" instead of throwing.
	    tmDevice = "" + tm.getDeviceId(); 
	     
    
	    
	    String text = "35" +   
	    		Build.BOARD.length()%10 + Build.BRAND.length()%10 +    
	    	    Build.CPU_ABI.length()%10 + Build.DEVICE.length()%10 +    
	    	    Build.DISPLAY.length()%10 + Build.HOST.length()%10 +   
	    	    Build.ID.length()%10 + Build.MANUFACTURER.length()%10 +    
	    	    Build.MODEL.length()%10 + Build.PRODUCT.length()%10 +    
	    	    Build.TAGS.length()%10 + Build.TYPE.length()%10 +   
	    	    Build.USER.length()%10 ; //13 digits
	    
		androidId = Settings.Secure.getString(mApp.getContentResolver(), Settings.Secure.ANDROID_ID);     	     
		text = tmDevice + text + androidId;
		MessageDigest m = null;
		try
		{
			m = MessageDigest.getInstance("MD5");
			
		} catch (NoSuchAlgorithmException e)
		{			
			e.printStackTrace();
		}   
			m.update(text.getBytes(), 0, text.length());
			byte p_md5Data[] = m.digest();
			m_szUniqueID = "";
			for(int i = 0; i < p_md5Data.length; ++i)
			{
				// Masking gives 0..255, and values up to 15 get a leading zero so each byte yields
				// two hex digits: 0x0a becomes "0a", keeping the hash part 32 characters.
				int b = p_md5Data[i] & 0xff;
				if(b <= 0xf)
			 {
					m_szUniqueID += "0";
			}
				m_szUniqueID += Integer.toHexString(b); 
		}  
		m_szUniqueID += getPackageID();
		// Locale.ENGLISH keeps the upper-casing the same whatever the device locale.
		m_szUniqueID = m_szUniqueID.toUpperCase(Locale.ENGLISH);
		return m_szUniqueID;
	}
	
	/**
	 * Moves the contents of src into des. It creates des, copies each plain file in 5 KB chunks
	 * and recurses into subdirectories. Only after the loop does it delete src, using deleteFile
	 * or deleteDirectory. It stops early and leaves src in place when a listed entry has vanished,
	 * a nested move kept its source, or an exception occurs.
	 */
	public static void copyFolder(String src, String des) 
    { 
    	try   
    	{  
    		(new File(des)).mkdirs();  
    		String[] file = (new File(src)).list();
    		for(int i = 0; i < file.length; ++i)
    		{
    			File f;
    			if (src.endsWith(File.separator))
    			{
    				f = new File(src + file[i]);              
    			}    
    			else                
    			{
    		    	f = new File(src + File.separator + file[i]); 
    		    }
    			// An entry listed a moment ago but gone now ends the whole move without deleting
    			// anything.
    			if (!f.exists())
    			{    
    				return; 
    		    }
    			if (f.isFile()) 
    			{         
    				// try-with-resources closes both streams even when a read or write throws; the
    				// exception then reaches the outer catch.
    				try (FileInputStream input = new FileInputStream(f);  
    				FileOutputStream output = new FileOutputStream(des+"/"+f.getName()))
    				{
    				byte[] b = new byte[1024 * 5];         
    				int len; 
    				while ((len = input.read(b)) != -1)        
    				{ 
    					output.write(b, 0, len);
    				}            
    				output.flush();     
    				}
    			}
    			if (f.isDirectory())
    			{
    				// Recurses with "/" joins; the source is removed by the deleting step at the
    				// end of that call, or kept when that copy failed, and then src is kept too.
    				copyFolder(src+"/"+file[i],des+"/"+file[i]);    
    				if (f.exists())
    				{
    					return;
    				}
    			}     
    		}
    	} 
    	catch (Exception e)
    	{ 
    		System.out.println("");     
    		e.printStackTrace();
    		// A failed copy keeps the source.
    		return;
    	}
    	// Reached only when every entry was copied or moved.
    	File fi = new File(src);
    	if(fi.exists())
    	{
    		if(fi.isFile())
    		{
    			deleteFile(src);
    		}
    		else
    		{
    			deleteDirectory(src);
    		}    		
    	}
    }
    
	/**
	 * Deletes a tree depth first: files through deleteFile, subdirectories recursively, then the
	 * directory itself. It returns false when the path is missing or is not a directory, and it
	 * stops at the first failed deletion, leaving the remaining entries in place.
	 */
	public static boolean deleteDirectory(String sPath)
    {
        // 如果sPath不以文件分隔符结尾，自动添加文件分隔符
        if (!sPath.endsWith(File.separator))
        {
            sPath = sPath + File.separator;
        }
        File dirFile = new File(sPath);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory())
        {
            return false;
        }
        boolean flag = true;
        // 删除文件夹中的所有文件包括子目录
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++)
        {
            // 删除子文件
            if (files[i].isFile())
            {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag)
                {
                    break;
                }
            }
            // 删除子目录
            else
            {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag)
                {
                    break;
                }
            }
        }
        // Any failure inside the loop keeps the directory itself, since it is not empty.
        if (!flag)
        {
            return false;
        }
        // 删除当前目录
        if (dirFile.delete())
        {
            return true;
        }
        else
        {
            return false;
        }
    } 
	
	/**
	 * Returns true only when sPath is an existing regular file and deleting it succeeds;
	 * directories and missing paths give false.
	 */
	public static boolean deleteFile(String sPath)
    {
        boolean flag = false;
        File file = new File(sPath);
        // 路径为文件且不为空则进行删除
        if (file.isFile() && file.exists())
        {
            flag = file.delete();
        }
        return flag;
    }
		
	public static String getAndroidToken()
	{
	   // Computes on the first call and returns the cached string afterwards; init normally fills
	   // the cache already.
	   if(m_szUniqueID == null)
	   {
	       return calcAndroidToken();
	   }
	   return m_szUniqueID;
	}
	
	public static String getAppID()
	{
		// Reads one string from the application's manifest meta-data by key; returns "" when the
		// package lookup fails.
		try
		{
			return mApp.getPackageManager().getApplicationInfo(mApp.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("com.snowfish.appid");  
		}
		catch(PackageManager.NameNotFoundException  e)   
		{    
			e.printStackTrace();   
		}
		return "";
	}

	public static String getChannelID()
	{
		System.out.println("getChannelID");
		// Same lookup as getAppID, with a different meta-data key.
		try
		{
			return mApp.getPackageManager().getApplicationInfo(mApp.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("com.snowfish.channel");  
		}
		catch(PackageManager.NameNotFoundException  e)   
		{    
			e.printStackTrace();   
		}
		return "";		
	}
	
	public static long getCurThreadID()
	{
		return Thread.currentThread().getId();
	}
	
	public static long getFreeMem()
	{
		// Returns availMem, the available memory in bytes reported by ActivityManager.
		ActivityManager activityManager = (ActivityManager) mApp.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();  
	    activityManager.getMemoryInfo(mi);  
		return mi.availMem;
	}

	public static String getPackageID()
	{
	    return mApp.getPackageName();
	}

    /**
     * 获取内存总量
     * 
     * @return 内存总量
     */
    public static long getTotalMem()
    {
        // Reads only the first line of /proc/meminfo and parses the number between ':' and 'k'.
        // For "MemTotal:  123456 kB" the substring "  123456 " trims to 123456, a count in
        // kilobytes.
        String line = null;
        BufferedReader reader = null;
        try
        {
            reader = new BufferedReader(new FileReader("/proc/meminfo"), 8);
            line = reader.readLine();
        }
        catch (FileNotFoundException e) 
        {
            e.printStackTrace();
        }
        catch (IOException e) 
        {
            e.printStackTrace();
        }
        finally
        {
            if(reader != null)
            {
                try 
                {
                    reader.close();
                } catch (IOException e) 
                {
                    e.printStackTrace();
                }
            }
        }      
        // first line looks like "MemTotal:  123456 kB"
        return Integer.parseInt(line.substring(line.indexOf(':')+1, line.indexOf('k')).trim());
    }
    
    public static String getVersionName()
	{
		// Returns the manifest versionName, or "0" when the package lookup fails.
		try
		{
			return mApp.getPackageManager().getPackageInfo(mApp.getPackageName(), 0).versionName;
		}
		catch(PackageManager.NameNotFoundException  e)   
		{    
			e.printStackTrace();   
		}
		return "0";
	}

	public static boolean hasNet()
	{
	     ConnectivityManager connectivityManager = (ConnectivityManager) mApp 
	                .getSystemService(Context.CONNECTIVITY_SERVICE); 
	    // This is null when no network is active, which gives false.
	    NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo(); 
	     if (activeNetInfo != null && activeNetInfo.isAvailable())
	  	{     
	    	 return true; 
	     } 
	      return false; 
	 }	
	
	public static void init(Activity activity)
    {
		// Replaced on every call, even after the first, so queries use the most recent activity's
		// Application.
		mApp = activity.getApplication();
		if(!inited)
		{
			// Runs before the directories are made, so the token is cached before the native side
			// starts.
			calcAndroidToken();		
			String dataPath		= mApp.getFilesDir().getAbsolutePath() + "/";
			// getDir with mode 0 (private) creates the directory if it is absent and returns it.
			String tempPath		= mApp.getDir(new String(BASE_DIR), 0).getAbsolutePath() + "/";
	        
			File dir = new File(tempPath);
			if(!dir.exists())
			{ 
				dir.mkdirs();
	        }
			
	        String appID = mApp.getPackageName();
	        String resPath = null;	        
	        String savePath = null;
	        // 查检sd卡状态
			boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); 
			// With a card mounted, resPath is the card root and saves go under it; otherwise
			// resPath stays null and saves go under the system data directory.
			if (sdCardExist)
			{
				resPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
				savePath =  Environment.getExternalStorageDirectory().getAbsolutePath() + "/Sonnenblume/docs/" + appID + "/";
			}
			else
			{
				savePath = Environment.getDataDirectory().getAbsolutePath() + "/Sonnenblume/docs/" + appID + "/";
			}
			dir = new File(savePath);
			if(!dir.exists())
			{ 
		        dir.mkdirs();
			}
	        // Every path passed here ends with "/", except resPath, which may be null.
	        init(mApp, mApp.getAssets(), resPath, dataPath, savePath, tempPath);
	        // Set only after the native init returns, so a throw from it leaves a later init free
	        // to retry the setup.
	        inited = true;
		}
    } 
	
	/**
	 * Implemented in native code; receives the context, the asset manager and the four directory
	 * paths built by init(Activity).
	 */
	private static native void init(final Context application, final AssetManager assets, final String resPath, final String dataPath, final String savePath, final String tempPath);
    
	// load bitmap 
	public static Bitmap loadBitmap(byte[] data, int offset, int length) 
	{				
		// Decodes the bytes, then draws them at 0,0 into a new ARGB_8888 bitmap of the same size
		// using sPaintCopy. The result therefore always has that config, whatever format decoding
		// chose. The decoded source is recycled and must not be used after this.
		Bitmap src = BitmapFactory.decodeByteArray(data, offset, length);			
		Bitmap dst = Bitmap.createBitmap(src.getWidth(),src.getHeight(), Bitmap.Config.ARGB_8888);					
		Canvas canvasDst = new Canvas(dst);			
		canvasDst.drawBitmap(src, 0, 0, sPaintCopy);																
		
		src.recycle();			
		return dst;					
	}
	
	public static void setFps(int fps)
	{
		AndroidHelper.mGameFps = fps;
	}
	
	public static boolean simValid()
	{
		TelephonyManager manager = (TelephonyManager) mApp.getSystemService(Context.TELEPHONY_SERVICE);
		// Only SIM_STATE_READY counts as valid; absent, locked or unknown states give false.
		switch (manager.getSimState()) 
		{
		case TelephonyManager.SIM_STATE_READY:
			return true;
		default:
			return false;
		}
	}

	public static void sleep(long milliseconds)
	{
		try
		{
			// An interrupt ends the wait early; the exception is printed and swallowed, so this
			// method returns normally and the thread's interrupt flag stays cleared.
			Thread.sleep(milliseconds);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
}
