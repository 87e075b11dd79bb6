package com.pelvovik.manager;

/**
 * Stand-in for the live SDK's UI configuration: the video SDK's (com.dalrivio.api.manager), which
 * keeps the resource catalogue addresses.
 */
public class UIConfiguration extends com.dalrivio.api.manager.UIConfiguration {
}
