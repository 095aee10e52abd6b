// Part of the backend stand-in (stubs/server): the web pages and pictures the server hands out.
package server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** Tiny HTML pages for the protocol and help links, and plain-colour PNG pictures. */
final class Pages {
  private static final Map<String, String> TITLES = Map.ofEntries(
      Map.entry("policy", "隐私政策"),
      Map.entry("user", "用户协议"),
      Map.entry("recharge", "充值协议"),
      Map.entry("behavior", "行为规范"),
      Map.entry("register", "注册协议"),
      Map.entry("about", "关于我们"),
      Map.entry("invitation-rule", "邀请规则"),
      Map.entry("invitation", "邀请好友"),
      Map.entry("nine-grid", "九宫格抽奖"),
      Map.entry("integral", "积分中心"),
      Map.entry("earnings", "收益说明"));

  private Pages() {}

  /** The page [name], or null when the server has no such page. */
  static String page(String name) {
    String title = TITLES.get(name);
    if (title == null && name.startsWith("help-")) {
      title = "帮助 " + name.substring("help-".length());
    }
    if (title == null && name.startsWith("pay-")) {
      title = "订单 " + name.substring("pay-".length()) + " 待支付";
    }
    if (title == null) {
      return null;
    }
    return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
        + "<body><h1>" + title + "</h1><p>" + title + "（本地测试服务器）</p></body></html>";
  }

  /** A 64x64 PNG of one colour picked from [name], so each user's picture differs. */
  static byte[] png(String name) {
    int size = 64;
    int hash = name.hashCode();
    byte r = (byte) (0x40 | (hash & 0xBF));
    byte g = (byte) (0x40 | ((hash >> 8) & 0xBF));
    byte b = (byte) (0x40 | ((hash >> 16) & 0xBF));
    byte[] rows = new byte[size * (1 + size * 3)];
    int at = 0;
    for (int y = 0; y < size; y++) {
      rows[at++] = 0;
      for (int x = 0; x < size; x++) {
        rows[at++] = r;
        rows[at++] = g;
        rows[at++] = b;
      }
    }
    Deflater deflater = new Deflater();
    deflater.setInput(rows);
    deflater.finish();
    ByteArrayOutputStream compressed = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    while (!deflater.finished()) {
      compressed.write(buffer, 0, deflater.deflate(buffer));
    }
    deflater.end();

    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
    ByteBuffer header = ByteBuffer.allocate(13);
    header.putInt(size).putInt(size).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
    chunk(out, "IHDR", header.array());
    chunk(out, "IDAT", compressed.toByteArray());
    chunk(out, "IEND", new byte[0]);
    return out.toByteArray();
  }

  private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
    byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
    out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
    out.writeBytes(typeBytes);
    out.writeBytes(data);
    CRC32 crc = new CRC32();
    crc.update(typeBytes);
    crc.update(data);
    out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
  }
}
