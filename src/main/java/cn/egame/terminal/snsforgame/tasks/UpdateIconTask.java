/*
 * Uploads a bitmap as a multipart POST form on a background thread and reports the HTTP outcome
 * through an IResponse callback. doInBackground turns the six string params into form fields plus
 * one named image. postFile writes the request and stores 0 or -1 in resultCode. onPostExecute
 * passes that code, with the null String result, to the callback and dismisses the progress dialog
 * if one is set.
 */
package cn.egame.terminal.snsforgame.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;

import cn.egame.terminal.snsforgame.utils.ImageUtils;
import cn.egame.terminal.snsforgame.utils.Trace;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class UpdateIconTask extends BaseIconTask {

	private Bitmap bitmap = null;
	private ProgressDialog progressDialog = null;
	private int resultCode = 0;
	private Activity context = null;
	private IResponse iResponse = null;
	private String URL;

	public UpdateIconTask(Activity c, IResponse res, Bitmap btmp, String url) {
		this.context = c;
		this.iResponse = res;
		this.URL = url;
		this.bitmap = btmp;
	}

	@Override
	public void stop() {

	}

	// 上传文件
	private String postFile(String actionUrl, Map<String, String> keyValue,
			Map<String, byte[]> files) {
		// A fresh random UUID serves as the part boundary on each call. Every part starts with
		// "--" plus the boundary, and the body ends with "--" plus the boundary plus "--".
		String BOUNDARY = UUID.randomUUID().toString();
		String PREFIX = "--", LINE_END = "\r\n";
		String CONTENT_TYPE = "multipart/form-data"; // 内容类型
		String CHARSET = "UTF-8";
		HttpURLConnection conn = null;
		DataOutputStream requestStream = null;
		try {
			StringBuilder sb = null;
			URL uri = new URL(actionUrl);
			conn = (HttpURLConnection) uri.openConnection();
			conn.setReadTimeout(6 * 1000); // 读取超时时间
			conn.setDoInput(true);// 允许输入
			conn.setDoOutput(true);// 允许输出
			conn.setUseCaches(false); // 不允许使用缓存
			conn.setRequestMethod("POST");
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("Charsert", "UTF-8");
			conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary="
					+ BOUNDARY);
			conn.connect();
			sb = new StringBuilder();
			// Each text field becomes its own part; for example, gid 12 is written as a boundary
			// line, a form-data header naming gid, text/plain and 8bit headers, a blank line, then
			// 12.
			for (Map.Entry<String, String> entry : keyValue.entrySet()) {
				sb.append(PREFIX);
				sb.append(BOUNDARY);
				sb.append(LINE_END);
				sb.append("Content-Disposition: form-data; name=\""
						+ entry.getKey() + "\"" + LINE_END);
				sb.append("Content-Type: text/plain; charset=" + CHARSET
						+ LINE_END);
				sb.append("Content-Transfer-Encoding: 8bit" + LINE_END);
				sb.append(LINE_END);
				sb.append(entry.getValue());
				sb.append(LINE_END);
			}

			requestStream = new DataOutputStream(conn.getOutputStream());
			requestStream.write(sb.toString().getBytes());
			if (files != null) {
				Set<Map.Entry<String, byte[]>> fileSet = files.entrySet();
				for (Map.Entry<String, byte[]> entry : fileSet) {
					StringBuilder split = new StringBuilder();
					split.append(PREFIX);
					split.append(BOUNDARY);
					split.append(LINE_END);
					String fileKey = entry.getKey();
					split.append("Content-Disposition: form-data; name=\"img\"; filename=\""
							+ fileKey + "\"" + LINE_END);
					// The MIME subtype is the lower-cased extension of the file name: "shot.JPG"
					// gives image/jpeg and "a.png" gives image/png. A name with no dot uses the
					// whole name, because lastIndexOf returns -1.
					String filetype = fileKey.substring(
							fileKey.lastIndexOf(".") + 1).toLowerCase();
					if (filetype.equals("jpg")) {
						filetype = "jpeg";
					}
					split.append("Content-Type: image/" + filetype
							+ "; charset=" + CHARSET + "" + LINE_END);
					split.append(LINE_END);
					requestStream.write(split.toString().getBytes());
					byte[] vs = entry.getValue();
					requestStream.write(vs);
					requestStream.write(LINE_END.getBytes());
				}
				// The closing boundary, the flush and the response-code read all sit inside the
				// files check. With a null files map, resultCode keeps its previous value.
				StringBuilder endSb = new StringBuilder();
				endSb.append(PREFIX);
				endSb.append(BOUNDARY);
				endSb.append(PREFIX);
				endSb.append(LINE_END);
				requestStream.write(endSb.toString().getBytes());
				requestStream.flush();
				// 得到响应码
				int res = conn.getResponseCode();
				// Only HTTP 200 counts as success (0); any other status or any caught exception
				// sets -1.
				if (res == 200) {
					resultCode = 0;
				} else {
					resultCode = -1;
				}
			}
		} catch (MalformedURLException e) {
			resultCode = -1;
			Trace.e("SNS_SDK", e.getLocalizedMessage());
		} catch (ProtocolException e) {
			Trace.e("SNS_SDK", e.getLocalizedMessage());
			resultCode = -1;
		} catch (IOException e) {
			Trace.e("SNS_SDK", e.getLocalizedMessage());
			resultCode = -1;
		} finally {
			if (requestStream != null) {
				try {
					requestStream.close();
				} catch (IOException e) {
					Trace.e("SNS_SDK", e.getLocalizedMessage());
				}
			}
			if (conn != null) {
				conn.disconnect();
			}

		}

		return null;
	}

	@Override
	protected String doInBackground(String... params) {
		Map<String, String> filedsMap = new HashMap<String, String>();
		filedsMap.put("access_token", params[0]);
		filedsMap.put("gid", params[1]);
		filedsMap.put("msg_type", params[2]);
		filedsMap.put("content_type", params[3]);
		filedsMap.put("file_type", params[4]);
		Map<String, byte[]> contentsMap = new HashMap<String, byte[]>();
		contentsMap.put(params[5], ImageUtils.Bitmap2Bytes(bitmap));
		try {
			postFile(URL, filedsMap, contentsMap);
		} catch (Exception e) {
			Trace.w("SNS_SDK", e.getLocalizedMessage());
		}

		// Recycling runs after postFile returns or throws, so the bitmap cannot be drawn again
		// afterwards.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		return null;
	}

	/**
	 * Cancels the task and dismisses the dialog through runOnUiThread, so the dismissal happens on
	 * the UI thread whichever thread calls this.
	 */
	public void interrpt(boolean interrupt) {
		this.cancel(interrupt);
		if (progressDialog != null) {
			context.runOnUiThread(new Runnable() {
				public void run() {
					progressDialog.dismiss();
				}
			});
		}
	}

	@Override
	protected void onPostExecute(String result) {
		if (iResponse != null) {
			iResponse.response(null, resultCode, result);
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

}
