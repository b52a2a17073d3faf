/*
 * Keeps two kinds of network bookkeeping in one singleton. recordStat feeds per-type request
 * counts and byte totals, which toString renders as HTML-style lines. logEvent fills a log buffer
 * that is handed to a LogUploader thread whenever it reaches the configured batch size.
 */
package com.branelia.kingdoms2.http;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.config.GameSettings;
import com.branelia.kingdoms2.helper.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

//统计网络流量使用,按请求类型分别记录
public final class NetStat {

	private static NetStat instance = new NetStat();

	public static NetStat getInstance() {
		return instance;
	}

	private Map statsByType = new HashMap();
	private List logLines = new LinkedList();//发送前累积需log的数据
	private List pendingLines;

	public final void logEvent(int cf, long a, long b, long c) {
		if (!GameSettings.logEnabled)
			return;
		StringBuilder sb = new StringBuilder()
				.append(DateUtil.plainFormat.format(new Date())).append(",")
				.append(cf).append(",").append(a).append(",").append(b)
				.append(",").append(c).append("\n");
		logLines.add(sb.toString());
		
		// Swapping in a fresh list lets new events accumulate while the uploader thread owns the
		// full batch. With a batch size of 50, the 50th event sends those 50 lines plus one header
		// line.
		if (logLines.size() >= GameSettings.logBatchSize) {
			
			pendingLines = logLines;
			logLines = new LinkedList();

			new Thread(new LogUploader(this, pendingLines)).start();
		}
	}

	public final void recordStat(int cf, boolean success, int writeLen) {
		// Entries are created on first use for each type. Every call adds one to count and adds
		// writeLen to the success or failure total.
		if (!statsByType.containsKey(cf)) {
			statsByType.put(cf, new StatEntry(this, cf));
		}

		((StatEntry) statsByType.get(cf)).count++;

		if (success) {
			((StatEntry) statsByType.get(cf)).successBytes += writeLen;
		} else {
			((StatEntry) statsByType.get(cf)).failedBytes += writeLen;
		}
	}

	@Override
	public final String toString() {

		StringBuilder sb = new StringBuilder();
		List cacheList = new ArrayList(statsByType.values());
		Collections.sort(cacheList);

		int totalSuccess = 0;
		int totalFailed = 0;
		for (Object stat : cacheList) {
			StatEntry cter = (StatEntry) stat;
			sb.append("[")
					.append(cter.type)
					.append("*" +cter.count + "]")
					.append(",")
					.append(GameContext.getContext()
							.getString(R.string.NetStat_toString_2))
					.append(cter.successBytes)
					.append("B")
					.append(",")
					.append(GameContext.getContext()
							.getString(R.string.NetStat_toString_1))
					.append(cter.failedBytes).append("B").append("<br/>");
			totalSuccess += cter.successBytes;
			totalFailed += cter.failedBytes;
		}

		// The total line is inserted at the front after the loop, because the sums are only known
		// once every entry has been visited.
		sb.insert(0, "total:"
				+ (totalSuccess + totalFailed)
				+ "B"
				+ ","
				+ GameContext.getContext().getString(R.string.NetStat_toString_2)
				+ totalSuccess
				+ "B"
				+ ","
				+ GameContext.getContext().getString(R.string.NetStat_toString_1)
				+ totalFailed + "B" + "<br/>");

		return sb.toString();
	}


}
