/*
 * Holds one shared integer constant, the socket port number.
 */
package com.nn.langsocket;

public class Constants {

    public static final int SOCKET_PORT = 6868;
}
