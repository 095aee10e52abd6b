// Part of the backend stand-in (stubs/server): maps method and path to a handler.
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes by method and path pattern; a segment "{name}" matches any one segment and is handed to
 * the handler as a path parameter. Leading and doubled slashes do not matter.
 */
final class Router {
  interface Handler {
    Reply handle(Call call);
  }

  private static final class Route {
    final String method;
    final String[] segments;
    final Handler handler;

    Route(String method, String pattern, Handler handler) {
      this.method = method;
      this.segments = split(pattern);
      this.handler = handler;
    }
  }

  private final List<Route> routes = new ArrayList<>();

  void add(String method, String pattern, Handler handler) {
    routes.add(new Route(method, pattern, handler));
  }

  /** Every "METHOD pattern" this router answers. */
  List<String> paths() {
    List<String> out = new ArrayList<>();
    for (Route route : routes) {
      out.add(route.method + " /" + String.join("/", route.segments));
    }
    return out;
  }

  Reply dispatch(Call call) {
    String[] path = split(call.path);
    boolean pathKnown = false;
    for (Route route : routes) {
      Map<String, String> params = match(route.segments, path);
      if (params == null) {
        continue;
      }
      pathKnown = true;
      if (route.method.equals(call.method)) {
        call.params = params;
        return route.handler.handle(call);
      }
    }
    return pathKnown ? Reply.fail("method " + call.method + " not allowed") : Reply.notFound(call.path);
  }

  private static Map<String, String> match(String[] pattern, String[] path) {
    if (pattern.length != path.length) {
      return null;
    }
    Map<String, String> params = new HashMap<>();
    for (int i = 0; i < pattern.length; i++) {
      String segment = pattern[i];
      if (segment.startsWith("{") && segment.endsWith("}")) {
        params.put(segment.substring(1, segment.length() - 1), path[i]);
      } else if (!segment.equals(path[i])) {
        return null;
      }
    }
    return params;
  }

  private static String[] split(String path) {
    List<String> out = new ArrayList<>();
    for (String segment : path.split("/")) {
      if (!segment.isEmpty()) {
        out.add(segment);
      }
    }
    return out.toArray(new String[0]);
  }
}
