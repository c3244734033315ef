package com.sydetec.photoeditor.utils;

/**
 * Configs infos for server
 */
public class ServerConfig {

  private static final String SERVER_URL_RELEASE = "https://photo-server.example/";

  /**
   * Always returns the release address; no other server can be selected here.
   */
  public static String getServerUrl() {
    return SERVER_URL_RELEASE;
  }
}
