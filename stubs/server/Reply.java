// Part of the backend stand-in (stubs/server): what a route answers.
package server;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** Either the JSON envelope {"success","message","data"} or a raw body (a page, an image). */
final class Reply {
  final int status;
  final Map<String, Object> envelope;
  final String contentType;
  final byte[] raw;

  private Reply(int status, Map<String, Object> envelope, String contentType, byte[] raw) {
    this.status = status;
    this.envelope = envelope;
    this.contentType = contentType;
    this.raw = raw;
  }

  private static Map<String, Object> envelope(boolean success, String message, Object data) {
    Map<String, Object> out = new LinkedHashMap<>();
    out.put("success", success);
    out.put("message", message == null ? "" : message);
    out.put("data", data);
    return out;
  }

  static Reply ok(Object data) {
    return ok(data, "ok");
  }

  static Reply ok(Object data, String message) {
    return new Reply(200, envelope(true, message, data), null, null);
  }

  static Reply fail(String message) {
    return fail(message, null);
  }

  static Reply fail(String message, Object data) {
    return new Reply(200, envelope(false, message, data), null, null);
  }

  static Reply notFound(String path) {
    return new Reply(404, envelope(false, "no such path: " + path, null), null, null);
  }

  static Reply html(String page) {
    return new Reply(200, null, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
  }

  static Reply png(byte[] image) {
    return new Reply(200, null, "image/png", image);
  }
}
