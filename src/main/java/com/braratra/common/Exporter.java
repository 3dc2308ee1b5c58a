/*
 * Writes a title line, then one line per item from its outPut(), each ending in CRLF, and finally
 * closes the writer. The public entry points write only when the file name ends in .csv, in any
 * letter case. Otherwise nothing is written and the writer is left open. The isCoverage flag does
 * not change the output.
 */
package com.braratra.common;

import java.io.PrintWriter;
import java.util.List;

public class Exporter {
	public static void exportToCSV(List<? extends IOutPut> infos,String title, String fileName, PrintWriter pw) {
		exportToCSV(pw, infos,title,fileName, false);
	}
	public static void exportToCSV(PrintWriter pw,List<? extends IOutPut> infos,String title,String fileName, boolean isCoverage) {
		if (!StringUtil.isNil(fileName)
				&& fileName.toLowerCase().endsWith(".csv"))
			exportToCSV(infos,title,pw);
	}
	private static void exportToCSV(List<? extends IOutPut> infos,String title,PrintWriter pw){
		StringBuilder sb = new StringBuilder(150);
		sb.append(title + "\r\n");
		pw.write(sb.toString());
		for (int i = 0; i < infos.size(); i++) {
			// The builder is reused for each row, so it is cleared first to keep earlier rows from
			// being written again.
			sb.delete(0, sb.length());// 清空
			sb.ensureCapacity(150);
			sb.append(infos.get(i).outPut()+"\r\n");
			pw.write(sb.toString());
		}
		// After an export the writer is closed and cannot be used again.
		pw.close();//关闭以完成当前导出
	}
}
