/*
 * Names two menu choices, PLAY and BOOKMARK; the constants carry no Gson annotations.
 */
package com.cynoro.pilot.speech.translator.dto;

public enum HistoryMenuType {

    PLAY,

    BOOKMARK
}
