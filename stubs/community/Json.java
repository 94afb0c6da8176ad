/*
 * Stand-in part: the tiny JSON writer of the local community server (CommunityServer). Objects keep
 * their key order; values are ints, longs, strings, nested Json objects and Lists. Everything past
 * ASCII is written as a \\uXXXX escape, so a client that reads the body as ISO-8859-1 still gets
 * the Chinese names right.
 */
package community;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {

	private final LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();

	static Json obj() {
		return new Json();
	}

	Json put(String key, Object value) {
		map.put(key, value);
		return this;
	}

	int size() {
		return map.size();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		write(sb, this);
		return sb.toString();
	}

	private static void write(StringBuilder sb, Object v) {
		if (v instanceof Json) {
			sb.append('{');
			boolean first = true;
			for (Map.Entry<String, Object> e : ((Json) v).map.entrySet()) {
				if (!first)
					sb.append(',');
				first = false;
				string(sb, e.getKey());
				sb.append(':');
				write(sb, e.getValue());
			}
			sb.append('}');
		} else if (v instanceof List) {
			sb.append('[');
			boolean first = true;
			for (Object o : (List<?>) v) {
				if (!first)
					sb.append(',');
				first = false;
				write(sb, o);
			}
			sb.append(']');
		} else if (v instanceof Number || v instanceof Boolean) {
			sb.append(v);
		} else if (v == null) {
			sb.append("null");
		} else {
			string(sb, v.toString());
		}
	}

	private static void string(StringBuilder sb, String s) {
		sb.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"' || c == '\\')
				sb.append('\\').append(c);
			else if (c < 0x20 || c > 0x7e)
				sb.append(String.format("\\u%04x", (int) c));
			else
				sb.append(c);
		}
		sb.append('"');
	}
}
