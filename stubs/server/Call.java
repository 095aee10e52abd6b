// Part of the backend stand-in (stubs/server): one incoming request, parsed.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A request: method, path, path parameters, query, the "token" header and the body (raw and as JSON). */
final class Call {
  final String method;
  final String path;
  final Map<String, String> query;
  final String token;
  final JsonObject body;
  final byte[] raw;
  Map<String, String> params = Collections.emptyMap();

  Call(String method, String path, String rawQuery, String token, byte[] rawBody) {
    this.method = method;
    this.path = path;
    this.query = parseQuery(rawQuery);
    this.token = token == null || token.isBlank() ? null : token.trim();
    this.raw = rawBody;
    this.body = parseBody(new String(rawBody, StandardCharsets.UTF_8));
  }

  private static Map<String, String> parseQuery(String raw) {
    Map<String, String> out = new HashMap<>();
    if (raw == null || raw.isEmpty()) {
      return out;
    }
    for (String pair : raw.split("&")) {
      if (pair.isEmpty()) {
        continue;
      }
      int eq = pair.indexOf('=');
      String key = eq < 0 ? pair : pair.substring(0, eq);
      String value = eq < 0 ? "" : pair.substring(eq + 1);
      out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
    }
    return out;
  }

  private static JsonObject parseBody(String raw) {
    if (raw == null || raw.isBlank()) {
      return new JsonObject();
    }
    try {
      JsonElement element = JsonParser.parseString(raw);
      return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    } catch (RuntimeException e) {
      return new JsonObject();
    }
  }

  String param(String name) {
    return params.get(name);
  }

  /** A query value, or null when absent or blank. */
  String q(String name) {
    String value = query.get(name);
    return value == null || value.isBlank() ? null : value;
  }

  int qInt(String name, int fallback) {
    try {
      return Integer.parseInt(query.get(name));
    } catch (RuntimeException e) {
      return fallback;
    }
  }

  boolean qBool(String name) {
    String value = query.get(name);
    return "true".equalsIgnoreCase(value) || "1".equals(value);
  }

  /** The first present body field of [names] as text, or null. */
  String b(String... names) {
    for (String name : names) {
      JsonElement value = body.get(name);
      if (value != null && !value.isJsonNull()) {
        String text = value.isJsonPrimitive() ? value.getAsString() : value.toString();
        if (!text.isBlank()) {
          return text.trim();
        }
      }
    }
    return null;
  }

  int bInt(String name, int fallback) {
    try {
      return Integer.parseInt(b(name));
    } catch (RuntimeException e) {
      return fallback;
    }
  }

  /** A body field read as a boolean ("true", 1, "Y"), or null when absent. */
  Boolean bBool(String name) {
    String text = b(name);
    if (text == null) {
      return null;
    }
    return "true".equalsIgnoreCase(text) || "1".equals(text) || "Y".equalsIgnoreCase(text);
  }

  /** A body array of strings, or an empty list. */
  List<String> bList(String name) {
    List<String> out = new ArrayList<>();
    JsonElement value = body.get(name);
    if (value != null && value.isJsonArray()) {
      JsonArray array = value.getAsJsonArray();
      for (JsonElement item : array) {
        if (item != null && item.isJsonPrimitive()) {
          out.add(item.getAsString());
        }
      }
    }
    return out;
  }
}
