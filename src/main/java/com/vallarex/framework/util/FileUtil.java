/*
 * Resolves and creates the app's storage directories, and provides helpers for file and directory
 * size and deletion. Every directory getter appends a fixed subfolder to getStorageRoot, and most
 * of them create the folder before returning its path. getStorageRoot uses external storage plus
 * the FILEDIR metadata value when external storage is mounted, and the app cache directory
 * otherwise. The fileDir value is read once, when the class is first loaded, from the application
 * instance.
 */
package com.vallarex.framework.util;

import android.content.Context;
import android.os.Environment;

import com.vallarex.general.Application;

import java.io.File;
import java.io.FileInputStream;

public class FileUtil {
	/**
	 * Evaluated when the class loads, so Application.getInstance() must already return the
	 * application before any FileUtil method is first used.
	 */
	private static String fileDir = DeviceInfo.getMetaData(Application.getInstance(),"FILEDIR").toString();
	/**
	 * 取得文件大小
	 * @param f
	 * @return
	 */
	public static long getFileSize(File f) {
		// Takes available() on a new stream as the size. A missing file is created empty and
		// reports 0, and any error also reports 0.
		long size = 0;
		try {
			if(f.exists()) {
				FileInputStream fis = new FileInputStream(f);
				size = fis.available();
				fis.close();
			}else{
				f.createNewFile();
			}
		} catch(Exception e) {
			LogUtil.error(" get file size errors ");
		}
		return size;
	}

	public static void initDirs(Context context){
		// Each getter already calls makeDir on its own path, so these outer calls only repeat the
		// existence check.
		makeDir(getPlayVideoCacheDir(context));
		makeDir(getImageCacheDir(context));
		makeDir(getDownloadDir(context));
		makeDir(getVersionDir(context));
		makeDir(getInitImgDir(context));
		makeDir(getDownloadImgDir(context));
	}

	/**
	 * 创建文件夹
	 * @param path
	 */
	public static void makeDir(String path){
		File file = new File(path);
		// mkdirs also creates any missing parent folders.
		if (!file.exists())
			file.mkdirs();
	}

	/**
	 * 得到图片缓存文件夹
	 * @param context
	 * @return
	 */
	public static String getImageCacheDir(Context context){
		String path = getStorageRoot(context) + "/images/";
		makeDir(path);
		return path;
	}

	/**
	 *
	 * 删除单个文件
	 *
	 * @param filePath
	 *            (String 文件路径)
	 * @return boolean 文件删除是否成功
	 */
	public static boolean deleteFile(String filePath) {
			boolean rec = false;
			File file = new File(filePath);
			if(file.isFile() && file.exists()) {
				rec = file.delete();
			}
		return rec;
	}

	/**
	 * 播放视频缓存文件夹
	 * @param context
	 * @return
	 */
	public static String getPlayVideoCacheDir(Context context) {
		String path = getStorageRoot(context) + "/playVideoCahce/";
		makeDir(path);
		return path;
	}

	/**
	 *
	 * 删除file文件夹 如果是删除单个文件 请使用 deleteFile,删除单个文件+性能较好
	 *
	 * @param dirPath
	 *            (String 文件夹路径)
	 * @return boolean 文件夹删除是否成功
	 */
	public static boolean deleteDir(String dirPath) {
		boolean flag = true;
		if (!dirPath.endsWith(File.separator)) {
			dirPath = dirPath + File.separator;
		}
		File dirFile = new File(dirPath);
		// Removes files and subfolders depth-first and stops at the first failure, returning false
		// and leaving the rest in place. A path that is missing or is a file returns false.
		if (dirFile.exists() && dirFile.isDirectory()) {
			File[] files = dirFile.listFiles();
			if (files == null)
				return false;
			for (int i = 0; i < files.length; i++) {
				if (files[i].isFile()) {
					flag = deleteFile(files[i].getAbsolutePath());
					if (!flag)
						break;
				} else {
					flag = deleteDir(files[i].getAbsolutePath());
					if (!flag)
						break;
				}
			}
			if (!flag)
				return false;
			// The directory itself is deleted only after all its contents are gone, since a
			// directory that is not empty cannot be deleted.
			if (dirFile.delete()) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * 清空文件夹（文件和子文件夹），保留文件夹本身
	 *
	 * @param dirPath
	 */
	public static void clearDir(String dirPath) {
		// Unlike deleteDir, this keeps the folder itself and ignores failures. A missing path or a
		// plain file returns without doing anything.
		File[] files = new File(dirPath).listFiles();
		if (files == null)
			return;
		for (File file : files) {
			if (file.isDirectory())
				deleteDir(file.getAbsolutePath());
			else
				deleteFile(file.getAbsolutePath());
		}
	}

	/**
	 * 获取目录文件大小
	 *
	 * @param dirPath
	 * @return
	 */
	public static long getDirSize(String dirPath) {
		long dirSize = 0;
		File dir = new File(dirPath);
		try {
			// Sums sizes recursively. For a path that is not a directory it returns that file's
			// own size, creating an empty file if the path does not exist. An exception stops the
			// walk and returns the total reached so far.
			if (dir.isDirectory()) {
				File[] files = dir.listFiles();
				for (int i = 0; i < files.length; i++) {
					if (files[i].isDirectory()) {
						dirSize = dirSize + getDirSize(files[i].getAbsolutePath());
					} else {
						dirSize = dirSize + getFileSize(files[i]);
					}
				}
			} else {
				dirSize = dirSize + getFileSize(dir);
			}
		} catch(Exception e) {
			LogUtil.error(" get dir size errors ");
		}
		return dirSize;
	}

	/**
	 * 获取下载目录
	 *
	 * @return
	 */
	public static String getDownloadDir(Context context) {
		String path = getStorageRoot(context) + "/download/";
		makeDir(path);
		return path;
	}

	/**
	 * 获取下载图片目录
	 *
	 * @return
	 */
	public static String getDownloadImgDir(Context context) {
		String path = getStorageRoot(context) + "/downloadImg/";
		makeDir(path);
		return path;
	}

	/**
	 * 获取版本目录
	 *
	 * @return
	 */
	public static String getVersionDir(Context context) {
		String path = getStorageRoot(context) + "/version/";
		makeDir(path);
		return path;
	}

	/**
	 * 获取APP初始化图片目录
	 *
	 * @param context
	 * @return
	 */
	public static String getInitImgDir(Context context) {
		String path = getStorageRoot(context) + "/initImg/";
		makeDir(path);
		return path;
	}

	/**
	 * 获取图片缓存目录
	 *
	 * @param context
	 * @return
	 */
	public static String getImgCacheDir(Context context) {
		// Unlike the other getters, this one does not create the folder.
		return getStorageRoot(context) + "/imgCache/";
	}
	/**
	 * 日志文件路径
	 * @param context
	 * @return
	 */
	public static String getLogDir(Context context) {
		String path = getStorageRoot(context) + "/log/";
		makeDir(path);
		return path;
	}

	/**
	 * 获取文件存放的跟路径
	 *
	 * @param context
	 * @return
	 */
	public static String getBaseDir(Context context) {
		return getStorageRoot(context);
	}

	/**
	 * 获取存储跟路径目录
	 * @param context
	 * @return
	 */
	public static String getStorageRoot(Context context) {

		// When storage is not mounted, the path falls back to the internal cache directory without
		// fileDir. For example, getLogDir then gives the cache path followed by /log/, so paths
		// can change as the storage state changes.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return context.getCacheDir().getPath();
		}
		return Environment.getExternalStorageDirectory().getPath() + fileDir;
	}

}
