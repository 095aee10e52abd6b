// Stand-in for AndroidVideoCache's HttpProxyCacheServer: caches nothing, a video plays from its own url.
package com.danikula.videocache;

public class HttpProxyCacheServer {
  public String getProxyUrl(String url) {
    return url;
  }
}
