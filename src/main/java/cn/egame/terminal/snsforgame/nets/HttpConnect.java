/*
 * Performs blocking HTTP GET and POST calls through Apache HttpClient and returns the results as
 * strings, bitmaps or drawables. Each call builds a new DefaultHttpClient and applies the timeout
 * to both connect and socket reads only when it is positive. String calls throw an Exception whose
 * message is the status code on any non-200 response. Bitmap fetches check ImageCacheUtils first;
 * on a miss they download, cache the full-size image, then optionally scale it down. Short
 * overloads only fill in defaults and delegate to the fullest form.
 */
package cn.egame.terminal.snsforgame.nets;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import cn.egame.terminal.snsforgame.utils.ImageCacheUtils;
import cn.egame.terminal.snsforgame.utils.Trace;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class HttpConnect {

	/**
	 * Milliseconds; used for string GET and POST when the caller gives no timeout.
	 */
	private final static int DEFAULT_TIMEOUT = 15000;

	/**
	 * Milliseconds; the default for bitmap downloads.
	 */
	private final static int DEFAULT_BITMAP_TIMEOUT = 10000;

	/**
	 * Charset for POST form bodies only; string responses are not decoded with it.
	 */
	public final static String ENCODING = "UTF-8";

	/**
	 * 根据url获取图片
	 * 
	 * @param string
	 * @return Bitmap
	 * @throws Exception
	 */
	public static Bitmap getHttpBitmap(String string) throws Exception {
		// Passing -1 for width and height turns scaling off, since scaling needs both to be above
		// zero.
		return getHttpBitmap(string, DEFAULT_BITMAP_TIMEOUT, -1, -1);
	}

	/**
	 * 根据Url以及缩放宽高，设置获取图片
	 * 
	 * @param string
	 *            图片或者图片下载路径
	 * @param width
	 *            图片固定宽度
	 * @param height
	 *            图片固定高度
	 * @return Bitmap
	 * @throws Exception
	 */
	public static Bitmap getHttpBitmap(String string, int width, int height) throws Exception {
		return getHttpBitmap(string, DEFAULT_BITMAP_TIMEOUT, width, height);
	}

	/**
	 * 根据Url以及缩放宽高，设置获取图片
	 * 
	 * @param string
	 *            图片或者图片下载路径
	 * @param timeout
	 *            请求超时时间
	 * @param width
	 *            图片固定宽度
	 * @param height
	 *            图片固定高度
	 * @return Bitmap
	 * @throws Exception
	 */
	public static Bitmap getHttpBitmap(String string, int timeout, int width, int height) throws Exception {

		// Checked before the cache lookup, so a null or empty path fails without touching the
		// cache or the network.
		if (TextUtils.isEmpty(string))
			throw new Exception("The BitmapPath is null or empty!");

		// 尝试从缓存中获取图片
		Bitmap bitmap = ImageCacheUtils.getBitmapFormCache(string, width, height);

		// A cache hit is returned as is, with no scaling here; width and height only go to the
		// cache lookup.
		if (bitmap == null) {
			InputStream is = null;
			HttpGet httpGet = new HttpGet(string);// string为请求网络地址
			HttpClient httpClient = new DefaultHttpClient();
			// A timeout of zero or less leaves HttpClient's own defaults in place.
			if (timeout > 0) {
				httpClient.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, timeout);
				httpClient.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, timeout);
			}
			try {
				HttpResponse httpResponse = httpClient.execute(httpGet);
				// Buffering reads the whole body into memory before it is decoded.
				BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(httpResponse.getEntity());
				is = bufHttpEntity.getContent();
				// The body is read for every status but decoded only on 200; any other status
				// leaves bitmap null and ends in the bare Exception below.
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
					bitmap = BitmapFactory.decodeStream(is);
			} catch (ClientProtocolException e) {
				// Rethrown unchanged; the finally block still closes the stream first.
				throw e;
			} catch (IOException e) {
				throw e;
			} finally {
				if (is != null)
					try {
						is.close();
					} catch (IOException e) {
						// A failure to close is only logged, so it cannot replace the result or an
						// earlier exception.
						Trace.lazy(e.getLocalizedMessage());
					}
			}

			// Also reached when decodeStream returns null because the data is not a decodable
			// image.
			if (bitmap == null)
				// 当成功连接服务器返回无效数据时，会返回null，此时抛出异常
				throw new Exception();

			// 保存到本地缓存
			ImageCacheUtils.saveBitmapToCache(string, bitmap);

			// Scaling runs after the save, so the cache is handed the unscaled download.
			if (width > 0 && height > 0)
				bitmap = scaleBitmap(bitmap, width, height);
		}

		return bitmap;
	}

	/**
	 * 根据Url获取图片，返回背景Drawable对象
	 * 
	 * @param url
	 *            图片的Url
	 * @return Drawable 背景对象
	 * @throws Exception
	 */

	public static BitmapDrawable getHttpDrawable(String url) throws Exception {
		// No scaling, because this calls the one-argument getHttpBitmap, which passes -1 for both
		// sizes.
		return new BitmapDrawable(getHttpBitmap(url));
	}

	/**
	 * 根据Url以及缩放宽高获取图片，返回背景Drawable对象
	 * 
	 * @param url
	 * @param width
	 * @param height
	 * @return
	 * @throws Exception
	 */

	public static BitmapDrawable getHttpDrawable(String url, int width, int height) throws Exception {
		return new BitmapDrawable(getHttpBitmap(url, width, height));
	}

	/**
	 * 根据Url返回一个字符转。一般用于下载一个字符串。常用于下载一个WEB服务返回的JSON或XML
	 * 
	 * @param url
	 *            url，其中url中的参数应当进行Encoder(applicationUrl&message=msg&password=
	 *            pwd)
	 * @return 返回从服务器取到的字符串。getHttpString(url, 15000)的快捷方式
	 * @throws Exception
	 */

	public static String getHttpString(String url) throws Exception {
		// No default headers, no request headers, and DEFAULT_TIMEOUT of 15000 ms.
		return getHttpString(url, null, null, DEFAULT_TIMEOUT);
	}

	/**
	 * 根据Url返回一个字符转。一般用于下载一个字符串。常用于下载一个WEB服务返回的JSON或XML
	 * 
	 * @param url
	 *            url，其中url中的参数应当进行Encoder(applicationUrl&message=msg&password=
	 *            pwd)
	 * @param timeout
	 *            访问服务的最大超时事件，及Http请求
	 * @return 返回从服务器取到的字符串。
	 * @throws Exception
	 */

	public static String getHttpString(String url, int timeout) throws Exception {
		return getHttpString(url, null, null, timeout);
	}

	/**
	 * 根据Url返回一个字符转。一般用于下载一个字符串。常用于下载一个WEB服务返回的JSON或XML
	 * 
	 * @param url
	 *            要请求的Url，其中url中的参数应当进行Encoder(applicationUrl&message=msg&password=
	 *            pwd)
	 * @param headers
	 *            请求的Http Headers
	 * @return 返回从服务器取到的字符串
	 * @throws Exception
	 */
	public static String getHttpString(String url, HashMap<String, String> headers) throws Exception {
		return getHttpString(url, null, headers, DEFAULT_TIMEOUT);
	}

	/**
	 * 自定义url,连接时间,请求的HttpHeaders、以及缺省的HttpParams(包含缺省的HttpHeaders至Apache的http中)
	 * 
	 * @param url
	 *            要连接请求的URL
	 * @param defaultHeaders
	 *            要加入进Apache http的一部分HttpParams的域值对，该域值对会作为name,value的键值加入Apache
	 *            http中的defaultHttpParams中
	 * @param reqHeaders
	 *            在对url请求时添加的HttpHeaders
	 * @param timeout
	 *            请求超时时间
	 * @return 返回请求的服务器上的字符串，如果其中包含中文，程序中应当进行URLDecoder.decode(str,
	 *         encode)的解码操作。
	 * @throws Exception
	 */

	public static String getHttpString(String url, List<Header> defaultHeaders, HashMap<String, String> reqHeaders,
			int timeout) throws Exception {
		// 只记录不含参数的地址，避免token等信息写入日志
		int queryStart = url != null ? url.indexOf('?') : -1;
		Trace.lazy(queryStart >= 0 ? url.substring(0, queryStart) : url);
		HttpClient client = new DefaultHttpClient();
		if (timeout > 0) {
			client.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, timeout);
			client.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, timeout);
		}

		// 设置默认的HttpHeaders
		if (defaultHeaders != null) {
			// These headers are applied by the client as defaults, while reqHeaders below are
			// added to this request object itself.
			client.getParams().setParameter(ClientPNames.DEFAULT_HEADERS, defaultHeaders);
		}


		HttpGet request = new HttpGet(url);
		if (reqHeaders != null) {
			for (Map.Entry<String, String> obj : reqHeaders.entrySet()) {
				request.addHeader(obj.getKey(), obj.getValue());
			}
		}

		HttpResponse response = client.execute(request);

		int stateCode = response.getStatusLine().getStatusCode();
		// Any non-200 status, other 2xx codes included, throws with the code as the message, e.g.
		// a 404 gives "404"; the body is not read.
		if (stateCode != HttpStatus.SC_OK) {
			throw new Exception(String.valueOf(stateCode));
		}

		// EntityUtils.toString uses the charset declared in the response and falls back to
		// ISO-8859-1 when none is given, not ENCODING.
		return EntityUtils.toString(response.getEntity());
	}

	/**
	 * 以POSTStringEntity,ContentType="application/x-www-form-urlencoded"时使用，
	 * 在发送POST信息时，url中不要带任何的参数。
	 * 
	 * @param url
	 *            请求的服务器URL地址，url中不要带任何的参数
	 * @param parameter
	 *            POST请求服务器时用入的参数
	 * @return 返回请求的服务器上的字符串
	 * @throws Exception
	 **/

	public static String postHttpString(String url, List<NameValuePair> parameter) throws Exception {
		// Delegates with no extra headers and DEFAULT_TIMEOUT.
		return postHttpString(url, parameter, null, DEFAULT_TIMEOUT);
	}

	/**
	 * 以POSTStringEntity,ContentType="application/x-www-form-urlencoded"时使用，
	 * 在发送POST信息时，url中不要带任何的参数。
	 * 
	 * @param url
	 *            请求的服务器url，url中不要带任何的参数
	 * @param parameter
	 *            在POST请求时用入的参数
	 * @param timeout
	 *            联接的超时时间
	 * @return 返回请求的服务器上的字符串
	 * @throws Exception
	 **/

	public static String postHttpString(String url, List<NameValuePair> parameter, int timeout) throws Exception {
		return postHttpString(url, parameter, null, timeout);
	}

	/**
	 * 以POSTStringEntity,ContentType="application/x-www-form-urlencoded"时使用，
	 * 在发送POST信息时，url中不要带任何的参数。
	 * 
	 * @param url
	 *            请求的服务器url，url中不要带任何的参数
	 * @param parameter
	 *            在POST请求时用入的参数
	 * @param headers
	 *            在HttpClient请求时使用的HttpHeaders参数
	 * @param timeout
	 *            联接的超时时间
	 * @return 返回请求的服务器上的字符串
	 * @throws Exception
	 */

	public static String postHttpString(String url, List<NameValuePair> parameter, List<Header> headers, int timeout)
			throws Exception {

		HttpClient client = new DefaultHttpClient();
		if (timeout > 0) {
			client.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, timeout);
			client.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, timeout);
		}

		// 设置默认的HttpHeaders
		if (headers != null)
			client.getParams().setParameter(ClientPNames.DEFAULT_HEADERS, headers);

		HttpPost request = new HttpPost(url);
		// With a null list the POST goes out with no body; otherwise the form entity is sent as
		// application/x-www-form-urlencoded in UTF-8.
		if (parameter != null)
			request.setEntity(new UrlEncodedFormEntity(parameter, ENCODING));

		HttpResponse response = client.execute(request);

		int stateCode = response.getStatusLine().getStatusCode();
		// Same status rule as getHttpString: anything but 200 throws with the code as the message.
		if (stateCode != HttpStatus.SC_OK) {
			throw new Exception(String.valueOf(stateCode));
		}

		return EntityUtils.toString(response.getEntity());
	}

	/**
	 * 以固定比例缩放图片
	 * 
	 * @param bitmap
	 * @param width
	 * @param height
	 * @return
	 */
	private static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		float scale = 1.f;
		float scaleWidth = 1.f, scaleHeight = 1.f;

		if (bitmap.getWidth() > width)
			scaleWidth = (float) width / (float) bitmap.getWidth();

		if (bitmap.getHeight() > height)
			scaleHeight = (float) height / (float) bitmap.getHeight();

		// Each ratio stays 1 unless that side is larger than the target; taking the larger ratio
		// shrinks by the gentler factor, so one side may still exceed its target. Example: 400x200
		// into 100x100 gives 0.25 and 0.5, so scale is 0.5 and the result is 200x100.
		scale = Math.max(scaleWidth, scaleHeight);

		// scale is never above 1; at exactly 1 the original bitmap is returned untouched.
		if (scale < 1) {
			// The cast truncates, e.g. 333 * 0.5 = 166.5 becomes 166.
			int w = (int) (bitmap.getWidth() * scale);
			int h = (int) (bitmap.getHeight() * scale);
			Bitmap tmp = Bitmap.createScaledBitmap(bitmap, w, h, true);
			// The source is recycled once the scaled copy exists, so callers must not draw the
			// bitmap they passed in afterwards.
			if (bitmap != null && !bitmap.isRecycled())
				bitmap.recycle();

			bitmap = tmp;
		}

		return bitmap;
	}
}
