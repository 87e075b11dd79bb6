package com.dalrivio.publik.utils;

/**
 * Stand-in for the video SDK's contract of a screen that holds the edit's parameters.
 */
public interface IParamHandler {
    ParamData getParamData();
}
