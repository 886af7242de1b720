/*
 * Copies a video, or re-encodes an image, into the external DCIM/Camera folder, then asks the
 * media scanner to index the new file and shows a short toast. The activity used for the broadcast
 * and the toast comes from getActivity. That method reads the static currentActivity field of the
 * Unity player class by reflection and caches the result weakly. Both save methods catch every
 * exception and only log it, so callers get no result or error back.
 */
package com.qd.photonalbum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

public class AlbumUtil {
	/**
	 * Held weakly so the cache never keeps a destroyed activity alive; once it is cleared,
	 * getActivity repeats the reflective lookup.
	 */
	private static WeakReference<Activity> sActivityWeak;

	public static Activity getActivity()
	{
		if (sActivityWeak == null || sActivityWeak.get() == null)
		{
			try
			{
				Class<?> playerClass = Class.forName("com.unity3d.player.UnityPlayer");
				// For a static field the object passed to get is ignored, so passing the class
				// itself works.
				Activity activity = (Activity) playerClass.getDeclaredField("currentActivity").get(playerClass);
				sActivityWeak = new WeakReference<Activity>(activity);
				return activity;
			}
			catch (ClassNotFoundException exception)
			{

			}
			catch (IllegalAccessException exception)
			{

			}
			catch (NoSuchFieldException exception)
			{

			}
		}
		// Reached when the cache was already valid, or when the lookup threw and its exception was
		// swallowed; in the latter case this may yield null.
		if (sActivityWeak != null)
		{
			return sActivityWeak.get();
		}
		return null;
	}

	/**
	 * Any exception, such as one from a null path, is treated the same as a missing file.
	 */
	private static boolean FileIsExist(String filePath)
	{
		try
		{
			if (!new File(filePath).exists())
			{
				return false;
			}
		}
		catch (Exception e)
		{
			return false;
		}

		return true;
	}

	public static void saveVideo(String strFilePath, String strFileName) {
		try{
			if (FileIsExist(strFilePath))
			{
			    // The caller's name is used as is, and FileOutputStream overwrites an existing
			    // file of that name.
			    File file=new File(Environment.getExternalStorageDirectory()+"/DCIM/Camera/",strFileName);
				Log.d("@@@@@@@@: ", "saveVideo 222: " );
			    InputStream inputStream = null;
			    OutputStream outputStream = null;
                try {
					inputStream=new FileInputStream(strFilePath);
                    outputStream=new FileOutputStream(file);
                    byte[] buffer=new byte[1024];
                    int length=-1;
                    // read returns -1 at end of stream, which stops the loop.
                    while ((length=inputStream.read(buffer))>0) {
                    	outputStream.write(buffer,0,length);
                    }
                } finally {
                    if (inputStream != null) inputStream.close();
                    if (outputStream != null) outputStream.close();
                }
		        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory()+"/DCIM/Camera/"+strFileName)));
				Toast.makeText(getActivity().getApplicationContext(), "视频已保存到相册", Toast.LENGTH_SHORT).show();
				Log.d("@@@@@@@@: ", "saveVideo 44444: " );
			}
			else
			{
				Log.d("@@@@@@@@: ", "File Not Exist" );
			}
		}catch(Exception e) {
			Log.d("@@@@@@@@ex : ", e.toString() );
		}
	}

	public static void savePng(String strFilePath, String strFileName) {
		try{
			Context context = getActivity().getApplicationContext();
			String strAppName = context.getPackageName();
			// Unlike saveVideo, the path here is relative to the app's external files folder; for
			// example, "a.png" becomes <external>/Android/data/<package>/files/a.png.
			String strImgPath = Environment.getExternalStorageDirectory() + "/Android/data/" + strAppName + "/files/" + strFilePath;

			if (FileIsExist(strImgPath)) {
				Log.d("@@@@@@@@: ", "savePng: FileIsExist" );
				Bitmap decodedBitmap = BitmapFactory.decodeFile(strImgPath);
				File file = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/", strFileName);
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(file);
				} catch (FileNotFoundException e) {
					Log.w("cat", e.toString() );
				}
				Log.d("@@@@@@@@: ", "savePng 222: " );
				// Output is always JPEG at quality 100, whatever extension strFileName carries.
				decodedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				try {
					fos.flush();
				} catch (IOException e) {
					Log.w("cat", e.toString() );
				}
				Log.d("@@@@@@@@: ", "savePng 3333: " );
				try {
					fos.close();
				} catch (IOException e) {
					Log.w("cat", e.toString() );
				}
				// Recycled only after compress has finished reading the pixels.
				decodedBitmap.recycle();
				//refresh the file,let photo album show this image
				getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory()+"/DCIM/Camera/" +strFileName)));
				Toast.makeText(getActivity().getApplicationContext(), "照片已保存到相册", Toast.LENGTH_SHORT).show();
				Log.d("@@@@@@@@: ", "savePng 44444: " );
			} else {
				Log.d("@@@@@@@@: ", "File Not Exist" );
			}
		} catch(Exception e) {
			Log.d("@@@@@@@@ex : ", e.toString() );
		}
	}
}
