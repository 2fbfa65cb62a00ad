/*
 * Buffers analytics records as one JSON object per line in a log file and hands batches to
 * LogUploader. writeLog appends to the file held in the shared static currentLogFile, creating a
 * file named with the current time on first use. It calls uploadLogs when the file already holds
 * maxLine non-empty lines, or when the caller asks for an upload. uploadLogs parses each line into
 * a MobLog, serialises the list again as one JSON array and starts an asynchronous upload. After
 * starting an upload it points currentLogFile at a new file, so later writes never go into the
 * file being sent.
 */
package com.vallarex.analytics.logfile;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.vallarex.analytics.bean.MobLog;
import com.vallarex.framework.util.FileUtil;
import com.vallarex.framework.util.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class LogFileManager {
	/**
	 * 当前写日志文件
	 */
	public static File currentLogFile = null;

	/**
	 * 提交日志文件
	 * 
	 * @param context
	 * @param logFile
	 * @param startNewFile
	 * @return
	 */
	public static int uploadLogs(Context context,File logFile, boolean startNewFile) {
		// Returns how many lines parsed into a MobLog. It returns 0 when the file is missing or is
		// a directory, and on a read error it returns the count reached so far.
		int rec = 0;
		if (logFile.exists()) {
			if (logFile.isFile()) {
				int lineCount = 0;
				try (InputStream instream = new FileInputStream(logFile)) {
					InputStreamReader inputreader = new InputStreamReader(
							instream, "utf-8");
					BufferedReader buffreader = new BufferedReader(inputreader);
					String line = "";
					List<MobLog> mobLogs = new ArrayList<MobLog>();
					Gson gson = new Gson();
					while ((line = buffreader.readLine()) != null) {
						// Empty lines are skipped, and a line that fails to parse is printed and
						// left out without stopping the batch.
						if (line != null && !"".equals(line)) {
							// 跳过无法解析的行，其余照常提交
							try {
								MobLog mobLog = gson.fromJson(line, new LogTypeToken()
										.getType());
								mobLogs.add(mobLog);
								lineCount++;
							} catch (JsonParseException e) {
								System.out.println(e);
							}
						}
					}
					// A file with no parsable lines is deleted instead of uploaded; for example, a
					// file of three malformed lines gives lineCount 0 and is removed here.
					if (lineCount > 0) {
						String json = gson.toJson(mobLogs);
						if (StringUtils.isNotEmpty(json)) {
							// The upload runs asynchronously and returns before the request
							// completes. UploadTask deletes the file only after a successful post,
							// so after a failure the file stays on disk.
							LogUploader.upload(json,logFile,context);
							if (startNewFile) {
								// Rotation happens only when an upload was started, and the old
								// file keeps its name until its upload succeeds.
								currentLogFile = new File(FileUtil.getLogDir(context),"log_"+System.currentTimeMillis()+".txt");
							}
						}
					} else {
						LogFileManager.deleteLogFile(logFile);
					}
					buffreader.close();
					instream.close();// 关闭inputStream流
					rec = lineCount;
				} catch (Exception e) {
					System.out.println(e);
					rec = lineCount;
				}
			}
		}
		return rec;
	}

	/**
	 * 写日志
	 * @param context
	 * @param contentLogs
	 * @param maxLine 最大笔数,如果<=0,不拆分日志文件
	 * @param fileToUpload
	 * @return
	 */
	public static File writeLog(Context context, String contentLogs, int maxLine,boolean fileToUpload) {
		try {
			if (LogFileManager.currentLogFile == null) {
				LogFileManager.currentLogFile = new File(FileUtil.getLogDir(context),"log_"+System.currentTimeMillis()+".txt");
			}
			if (LogFileManager.currentLogFile != null) {
				//如果maxLine>0,则分拆日志文件
				if (maxLine > 0) {
					// The rotation check runs before the write. With maxLine 100 and a file
					// already holding 100 non-empty lines, that file is uploaded and the new
					// content goes into a new file. With maxLine 0 or less, files are never split
					// by size.
					if (countLines(currentLogFile) >= maxLine) {
						uploadLogs(context,currentLogFile, true);
					}
				}
				// Opened in append mode, and contentLogs is written exactly as given. Each record
				// must therefore end with a line break for uploadLogs to read it as its own line.
				try (FileOutputStream out = new FileOutputStream(currentLogFile, true)) {
					OutputStreamWriter writer = new OutputStreamWriter(out, "utf-8");
					writer.write(contentLogs);
					writer.flush();
					out.flush();
					out.close();
				}
				if(fileToUpload){
					// An immediate upload also rotates when any line parsed, so the returned file
					// is then the new empty one rather than the file just written.
					uploadLogs(context,currentLogFile, true);
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return LogFileManager.currentLogFile;
	}

	/**
	 * 删除记录日志文件
	 * 
	 * @param logFile
	 * @return
	 */
	public static boolean deleteLogFile(File logFile) {
		// Returns false for null, a directory or a missing file, and otherwise returns whether the
		// delete succeeded.
		boolean rec = false;
		if (logFile != null && logFile.isFile() && logFile.exists()) {
			rec = logFile.delete();
		}
		return rec;
	}

	/**
	 * 计算日志文件笔数
	 * 
	 * @param file
	 * @return
	 */
	private static int countLines(File file) {
		// Counts non-empty lines the same way uploadLogs does, and returns 0 when the file is
		// missing or cannot be read.
		int lineCount = 0;
		if (file.exists()) {
			if (file.isFile()) {
				try (InputStream instream = new FileInputStream(currentLogFile)) {
					InputStreamReader inputreader = new InputStreamReader(instream, "utf-8");
					BufferedReader buffreader = new BufferedReader(inputreader);
					String line = "";
					while ((line = buffreader.readLine()) != null) {
						if (line != null && !"".equals(line)) {
							lineCount++;
						}
					}
					buffreader.close();
					instream.close();// 关闭inputStream流
				} catch (Exception e) {
					System.out.println(e);
				}
			}
		}
		return lineCount;
	}
}
