package com.sydetec.photoeditor.utils;

/**
 * Configs infos for server
 */
public class ServerConfig {

  private static final String SERVER_URL_RELEASE = "https://photo-server.example/";

  /**
   * The system property photoeditor.serverUrl (e.g. http://127.0.0.1:8080/ for the local upgrade
   * server) when set, the release address otherwise. The URL must end with "/".
   */
  public static String getServerUrl() {
    return System.getProperty("photoeditor.serverUrl", SERVER_URL_RELEASE);
  }
}
