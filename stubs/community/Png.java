/*
 * Stand-in part: makes the avatar and icon images the local community server (CommunityServer)
 * hands out as head_url / icon_url. Each is a small solid square PNG whose colour follows from
 * its id, users in one colour family and games in another, so rows are told apart at a glance.
 */
package community;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Png {

	private static final int SIZE = 48;

	/** A user's avatar: a warm colour from the user id. */
	static byte[] avatar(int userId) {
		return solid(200 + (userId * 37) % 56, 90 + (userId * 53) % 110, 40 + (userId * 29) % 60);
	}

	/** A game's icon: a cool colour from the game id. */
	static byte[] icon(int gid) {
		return solid(30 + (gid * 29) % 70, 110 + (gid * 53) % 100, 170 + (gid * 37) % 86);
	}

	static byte[] solid(int r, int g, int b) {
		try {
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			DeflaterOutputStream z = new DeflaterOutputStream(raw);
			for (int y = 0; y < SIZE; y++) {
				z.write(0); // filter: none
				for (int x = 0; x < SIZE; x++) {
					z.write(r);
					z.write(g);
					z.write(b);
				}
			}
			z.close();
			ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(ihdr);
			d.writeInt(SIZE);
			d.writeInt(SIZE);
			d.write(new byte[] { 8, 2, 0, 0, 0 }); // 8 bits, RGB
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
			chunk(out, "IHDR", ihdr.toByteArray());
			chunk(out, "IDAT", raw.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		DataOutputStream d = new DataOutputStream(out);
		byte[] t = type.getBytes("US-ASCII");
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		d.writeInt(data.length);
		d.write(t);
		d.write(data);
		d.writeInt((int) crc.getValue());
	}
}
